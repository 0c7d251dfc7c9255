/*
 * Wraps a single path string in a read-only property.
 */
package app.storage

class FilePath(val path : String)

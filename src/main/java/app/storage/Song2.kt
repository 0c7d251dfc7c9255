/*
 * Holds one song's metadata, with the same fields as PlaylistSong except playOrder, and every
 * field read-only.
 */
package app.storage

class Song2 (
    val id: Long,
    val title : String,
    val trackNumber: Int,
    val year: Int,
    val duration: Long,
    val data: String,
    val dateModified: Long,
    val dateAdded: Long,
    val albumName: String,
    val albumId: Long,
    val artistName : String,
    val composer : String?,
    val albumArtist : String?,
    val artistId: Long
        )

/*
 * Holds one song's file, album and artist metadata together with playOrder, the only field that
 * can change after construction.
 */
package app.storage

class PlaylistSong (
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
    val artistId: Long,
    var playOrder: Int
        )

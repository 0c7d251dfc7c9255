/*
 * Declares insert, update, delete and lookup of PlaylistSong records, including lookup by playlist
 * id, all as plain non-suspend calls.
 */
package app.storage

interface PlaylistSongDao {

    fun insert(playlistSong: PlaylistSong)

    fun getAll():List<PlaylistSong>

    fun update(playlistSong: PlaylistSong)

    fun delete(playlistSong: PlaylistSong)

    fun getByPlaylistId(playlistId: Long): List<PlaylistSong>

}

/*
 * Declares song storage operations; only getSongs and removeSongById are not suspend functions.
 */
package app.storage

interface SongDao {

    fun getSongs(): List<Song2>

    suspend fun insertSong(song: Song2)

    suspend fun getSong(id: Long): Song2?

    suspend fun deleteSong(song: Song2)

    fun removeSongById(id: Long)

}

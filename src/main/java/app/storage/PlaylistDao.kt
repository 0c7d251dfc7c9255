/*
 * Declares the playlist data operations: inserting, listing, finding by name, renaming and
 * deleting playlists, adding songs, reading a playlist's songs once or as observable LiveData,
 * reading songs between two Long bounds and moving a song. Most calls are suspend functions;
 * getPlaylistsByName, getSongsForPlaylist and the two LiveData methods are plain calls.
 */
package app.storage

import androidx.lifecycle.LiveData
import code.name.monkey.retromusic.db.PlaylistEntity
import code.name.monkey.retromusic.db.PlaylistWithSongs
import code.name.monkey.retromusic.db.SongEntity

interface PlaylistDao {

    suspend fun insertPlaylist(playlistEntity: PlaylistEntity): Long

    suspend fun getAllPlaylists(): List<PlaylistEntity>

    fun getPlaylistsByName(name: String): List<PlaylistEntity>

    suspend fun deletePlaylist(id: Long)

    suspend fun getPlaylistsWithSongs(): List<PlaylistWithSongs>

    fun getSongsForPlaylist(playlistId: Long): List<SongEntity>

    fun observeSongsForPlaylist(playlistId: Long): LiveData<List<SongEntity>>

    suspend fun getSongsInRange(from: Long, to: Long): List<SongEntity>

    suspend fun deletePlaylists(playlists: List<PlaylistEntity>)

    fun observeSongs(id: Long): LiveData<List<SongEntity>>

    suspend fun insertSongs(songs: List<SongEntity>)

    suspend fun renamePlaylist(id: Long, name: String)

    suspend fun moveSong(from: Long, to: Long)

}

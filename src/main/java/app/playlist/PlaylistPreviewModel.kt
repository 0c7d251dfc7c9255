/*
 * Wraps a playlist and its songs as a Glide model whose identity is the playlist id plus the song
 * count. A change in song count gives a new cache key, while reordering songs keeps the old one.
 */
package app.playlist

import code.name.monkey.retromusic.db.PlaylistWithSongs
import code.name.monkey.retromusic.model.Song
import util.toSongs

class PlaylistPreviewModel(playlistWithSongs: PlaylistWithSongs) {

    val playlist: PlaylistWithSongs = playlistWithSongs

    /**
     * The conversion runs again on every access; no result is kept.
     */
    val songs: List<Song>
        get() = playlist.songs.toSongs()

    override fun equals(other: Any?): Boolean {
        if (other !is PlaylistPreviewModel) return false
        if (other.playlist.playlistEntity.playListId != playlist.playlistEntity.playListId) return false

        return other.songs.size == songs.size
    }

    override fun hashCode(): Int {
        // For id 7 with 3 songs: 7 * 31 + 3 = 220.
        return playlist.playlistEntity.playListId.hashCode() * 31 + playlist.songs.size
    }
}

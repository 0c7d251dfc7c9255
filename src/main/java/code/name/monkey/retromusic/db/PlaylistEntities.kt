/*
 * Plain data holders for stored playlists: a playlist row, the songs tied to a playlist through
 * playlistCreatorId, and a pairing of one playlist with its list of songs.
 */
package code.name.monkey.retromusic.db

/**
 * A playlist row; playListId is 0 until the store assigns one.
 */
class PlaylistEntity(val playListId: Long = 0, val playlistName: String)

/**
 * A song held in a playlist: the song's own fields plus the playlist that holds it, with its own key.
 */
class SongEntity(
    val songPrimaryKey: Long = 0,
    val playlistCreatorId: Long,
    val id: Long,
    val title: String,
    val trackNumber: Int,
    val duration: Long,
    val data: String,
    val albumId: Long,
    val albumName: String,
    val artistName: String
)

/**
 * Pairs a playlist with its songs; nothing here checks that each song's playlistCreatorId matches
 * the playlist's playListId.
 */
class PlaylistWithSongs(val playlistEntity: PlaylistEntity, val songs: List<SongEntity>)

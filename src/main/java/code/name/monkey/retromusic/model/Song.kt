package code.name.monkey.retromusic.model

/**
 * A song as the screens and the cast queue show it; data is the audio file's path.
 */
class Song(
    val id: Long,
    val title: String,
    val trackNumber: Int,
    val duration: Long,
    val data: String,
    val albumId: Long,
    val albumName: String,
    val artistName: String
)

/*
 * Turns stored song rows into Song models, one per row, keeping their order.
 */
package util

import code.name.monkey.retromusic.db.SongEntity
import code.name.monkey.retromusic.model.Song

fun List<SongEntity>.toSongs(): List<Song> =
    map { Song(it.id, it.title, it.trackNumber, it.duration, it.data, it.albumId, it.albumName, it.artistName) }

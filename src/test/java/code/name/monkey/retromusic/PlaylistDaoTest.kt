/*
 * Runs the playlist DAOs against the app database. It covers inserting playlists and their song
 * rows, reading them back per playlist and joined, renaming and deleting. It also covers observing
 * through LiveData and reordering with moveSong. DAO calls run inside runBlocking, and LiveData
 * observers are attached forever with the main looper idled after each write, so their values
 * reflect it. The last test uses a separate DAO whose rows carry their own play order.
 */
package code.name.monkey.retromusic

import app.storage.PlaylistSong
import code.name.monkey.retromusic.db.PlaylistEntity
import code.name.monkey.retromusic.db.SongEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PlaylistDaoTest {

    private val dao = App.getDatabase().playlistDao()

    /**
     * The first argument is 0, and distinct primary keys are read back later, so the key is
     * assigned on insert.
     */
    private fun entry(playlist: Long, id: Long, title: String) =
        SongEntity(0, playlist, id, title, 1, 1000, "/music/$title.mp3", 4, "Album", "Artist")

    /**
     * !! makes a LiveData value that is still null fail here.
     */
    private fun titles(songs: List<SongEntity>?) = songs!!.map { it.title }

    @Test
    fun playlistsWithTheirSongs() = runBlocking {
        // insertPlaylist returns the new playlist's ID, which the entries use as their playlist
        // reference.
        val rock = dao.insertPlaylist(PlaylistEntity(playlistName = "Rock"))
        val jazz = dao.insertPlaylist(PlaylistEntity(playlistName = "Jazz"))
        dao.insertSongs(listOf(entry(rock, 10, "A"), entry(jazz, 11, "B"), entry(rock, 12, "C")))
        // Playlists come back in insertion order, and each playlist's songs come back in insertion
        // order without the other playlist's rows.
        assertEquals(listOf("Rock", "Jazz"), dao.getAllPlaylists().map { it.playlistName })
        assertEquals(listOf("A", "C"), titles(dao.getSongsForPlaylist(rock)))
        assertEquals(listOf(rock to listOf("A", "C"), jazz to listOf("B")),
            dao.getPlaylistsWithSongs().map { it.playlistEntity.playListId to titles(it.songs) })

        // Name lookup matches whole names only, so both the old name and a prefix give empty
        // lists.
        dao.renamePlaylist(jazz, "Blues")
        assertEquals(listOf(jazz), dao.getPlaylistsByName("Blues").map { it.playListId })
        assertEquals(emptyList<PlaylistEntity>(), dao.getPlaylistsByName("Jazz"))
        assertEquals(emptyList<PlaylistEntity>(), dao.getPlaylistsByName("Blu"))

        // Deleting a playlist also removes its song rows.
        dao.deletePlaylist(rock)
        assertEquals(listOf("Blues"), dao.getAllPlaylists().map { it.playlistName })
        assertEquals(emptyList<SongEntity>(), dao.getSongsForPlaylist(rock))
    }

    @Test
    fun observedSongsFollowEachChange() = runBlocking {
        val mix = dao.insertPlaylist(PlaylistEntity(playlistName = "Mix"))
        // The empty observers keep the LiveData active so that it queries; idling the looper
        // delivers the first value.
        val ofPlaylist = dao.observeSongsForPlaylist(mix).apply { observeForever {} }
        // This follows rows whose song ID is 7, whatever playlist they belong to.
        val ofSong = dao.observeSongs(7).apply { observeForever {} }
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<String>(), titles(ofPlaylist.value))

        dao.insertSongs(listOf(entry(mix, 7, "Seven"), entry(mix, 8, "Eight")))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Seven", "Eight"), titles(ofPlaylist.value))
        assertEquals(listOf("Seven"), titles(ofSong.value))

        // Deleting by an entity with the matching ID removes the playlist and its rows, and both
        // observers then see empty lists.
        dao.deletePlaylists(listOf(PlaylistEntity(mix, "Mix")))
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<String>(), titles(ofPlaylist.value))
        assertEquals(emptyList<String>(), titles(ofSong.value))
    }

    @Test
    fun moveSongShiftsTheSongsBetweenAndRangesKeepThatOrder() = runBlocking {
        val list = dao.insertPlaylist(PlaylistEntity(playlistName = "List"))
        dao.insertSongs(listOf("A", "B", "C", "D").mapIndexed { i, title -> entry(list, i.toLong(), title) })
        // The primary keys, in insertion order A, B, C, D, act as ordered slots for moving.
        val keys = dao.getSongsForPlaylist(list).map { it.songPrimaryKey }

        // moveSong(from, to) puts the song from slot from into slot to and shifts the songs
        // between by one, so A moving to C's slot gives B, C, A, D.
        dao.moveSong(keys[0], keys[2])
        assertEquals(listOf("B", "C", "A", "D"), titles(dao.getSongsInRange(keys[0], keys[3])))
        // D moves from slot 3 to slot 1, and C and A move down, so slots 1 to 2 then hold D and C.
        dao.moveSong(keys[3], keys[1])
        assertEquals(listOf("B", "D", "C", "A"), titles(dao.getSongsForPlaylist(list)))
        assertEquals(listOf("D", "C"), titles(dao.getSongsInRange(keys[1], keys[2])))
    }

    @Test
    fun deletePlaylistsRemovesOnlyThoseGiven() = runBlocking {
        val ids = listOf("One", "Two", "Three").map { dao.insertPlaylist(PlaylistEntity(playlistName = it)) }
        // Each playlist gets one song whose ID equals the playlist's ID.
        dao.insertSongs(ids.map { entry(it, it, "Song $it") })
        dao.deletePlaylists(listOf(PlaylistEntity(ids[0], "One"), PlaylistEntity(ids[2], "Three")))
        assertEquals(listOf("Two"), dao.getAllPlaylists().map { it.playlistName })
        // The range 0 to Long.MAX_VALUE covers every song row, and only Two's row remains.
        assertEquals(listOf("Song ${ids[1]}"), titles(dao.getSongsInRange(0, Long.MAX_VALUE)))
    }

    @Test
    fun playlistSongsInPlayOrder() {
        val songs = App.getDatabase().playlistSongDao()
        fun song(id: Long, order: Int) =
            PlaylistSong(id, "Song $id", 1, 2001, 1000, "/music/$id.mp3", 0, 0, "Album", 2, "Artist", null, null, 3, order)
        // getAll sorts by play order rather than insertion: song 2 with order 1 comes before song
        // 1 with order 2.
        songs.insert(song(1, 2))
        songs.insert(song(2, 1))
        assertEquals(listOf(2L, 1L), songs.getAll().map { it.id })

        // After its play order is set to 0 and the row is updated, song 1 sorts first.
        val first = songs.getByPlaylistId(1).single()
        first.playOrder = 0
        songs.update(first)
        assertEquals(listOf(1L, 2L), songs.getAll().map { it.id })

        // After the row is deleted, the lookup by ID 1 returns an empty list.
        songs.delete(first)
        assertEquals(listOf(2L), songs.getAll().map { it.id })
        assertEquals(emptyList<PlaylistSong>(), songs.getByPlaylistId(1))
    }
}

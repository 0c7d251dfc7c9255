/*
 * Runs the song DAO of the app's database through one ordered scenario, in which each assertion
 * relies on the rows that earlier calls left.
 */
package code.name.monkey.retromusic

import app.storage.Song2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SongDaoTest {

    private val dao = App.getDatabase().songDao()

    /**
     * Only id, title and composer vary, and the id also sets the path, so song(2, ...) stores
     * /music/2.mp3.
     */
    private fun song(id: Long, title: String, composer: String?) =
        Song2(id, title, 3, 1999, 240000, "/music/$id.mp3", 11, 12, "Album", 5, "Artist", composer, "Band", 9)

    @Test
    fun insertGetListDeleteAndRemove() = runBlocking {
        dao.insertSong(song(1, "One", null))
        dao.insertSong(song(2, "Two", "Composer"))
        val two = dao.getSong(2)!!
        assertEquals(listOf("Two", "Composer", "Band", "/music/2.mp3", 240000L, 9L),
            listOf(two.title, two.composer, two.albumArtist, two.data, two.duration, two.artistId))
        assertNull(dao.getSong(1)!!.composer)
        assertEquals(listOf(1L, 2L), dao.getSongs().map { it.id })

        // This id matches an existing row, and the list still has two entries afterwards, so the
        // insert must replace that row rather than add one.
        dao.insertSong(song(1, "One again", null))
        assertEquals(listOf("One again", "Two"), dao.getSongs().map { it.title })

        dao.deleteSong(two)
        assertNull(dao.getSong(2))
        dao.removeSongById(1)
        assertEquals(emptyList<Song2>(), dao.getSongs())
    }
}

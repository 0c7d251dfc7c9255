/*
 * Tests the shortcut and cast helpers in AppShortcutCastUtils. The first test tints a shortcut
 * icon and reads its centre pixel to check which colour was used, under two preference states. The
 * second turns songs into queue items and checks the URLs, stream fields and metadata they carry.
 * The third covers host resolution and checks that the created executor runs its tasks one after
 * another on a single named worker.
 */
package app

import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.util.TypedValue
import app.prefs.PrefsHolder
import app.shortcut.AppShortcutCastUtils
import code.name.monkey.retromusic.model.Song
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.hifi.musicplayer.R
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import util.PreferenceUtil
import util.TintUtils

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShortcutCastTest {

    /**
     * The app theme has to be set so that colorAccent resolves when the test reads the expected
     * accent colour.
     */
    private val context = RuntimeEnvironment.getApplication().apply { setTheme(R.style.AppTheme) }

    /**
     * Returns the colour at the middle of the icon's bitmap. This only works if loadDrawable
     * yields a BitmapDrawable; any other drawable makes the cast throw.
     */
    private fun centre(icon: Icon): Int {
        val bitmap = icon.loadDrawable(context)!!.let { it as android.graphics.drawable.BitmapDrawable }.bitmap
        return bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
    }

    @Test
    fun shortcutIconTakesTheAccentOrTheDefaultColours() {
        // PrefsHolder.instance is reset so the first icon is drawn with no stored
        // colored_app_shortcuts value. The test expects that state to produce the theme accent.
        PrefsHolder.instance = null
        val accent = TypedValue().also { context.theme.resolveAttribute(androidx.appcompat.R.attr.colorAccent, it, true) }.data
        assertEquals(accent, centre(AppShortcutCastUtils.createShortcutIcon(context, R.drawable.ic_app_shortcut_background)))
        // commit() writes synchronously, so the second createShortcutIcon call sees
        // colored_app_shortcuts set to false and uses the default foreground colour.
        PreferenceUtil.sharedPreferences.edit().putBoolean("colored_app_shortcuts", false).commit()
        assertEquals(context.getColor(R.color.app_shortcut_default_foreground),
            centre(AppShortcutCastUtils.createShortcutIcon(context, R.drawable.ic_app_shortcut_background)))
    }

    @Test
    fun queueItemsPointAtTheSongServerOnThisMachine() {
        // The assertions below show how the constructor is read: song 5 has title "One", track
        // number 3, duration 215000 ms and album id 8.
        val songs = listOf(Song(5, "One", 3, 215000, "/m/1.mp3", 8, "Album", "Artist"), Song(6, "Two", 4, 1000, "/m/2.mp3", 9, "B", "C"))
        val items = AppShortcutCastUtils.songsToQueueItems(songs)
        assertEquals(2, items.size)
        val media: MediaInfo = items[0].media
        // The host in contentId must equal TintUtils.getLocalHostAddress(true) and must belong to
        // a real network interface on this machine, not merely be some name that resolves.
        val url = URL(media.contentId)
        assertEquals(url.host, TintUtils.getLocalHostAddress(true))
        assertNotNull(NetworkInterface.getByInetAddress(InetAddress.getByName(url.host)))
        // Song URLs use port 9090 and the song's id, for example song?id=5. The cover art URL
        // below uses the album id, for example coverart?id=8.
        assertEquals("http://${url.host}:9090/song?id=5", media.contentId)
        // Each item is a buffered stream of type audio/mp3, and its stream duration is the song's
        // duration copied unchanged (215000).
        assertEquals(listOf(MediaInfo.STREAM_TYPE_BUFFERED, "audio/mp3", 215000L), listOf(media.streamType, media.contentType, media.streamDuration))
        val metadata = media.metadata
        assertEquals(listOf("One", "Artist", "Album"), listOf(MediaMetadata.KEY_TITLE, MediaMetadata.KEY_ARTIST, MediaMetadata.KEY_ALBUM_TITLE).map { metadata.values.getString(it) })
        // Besides the standard track number key, the song id and album id are stored as ints under
        // the custom keys metadata_id and metadata_album_id.
        assertEquals(listOf(3, 5, 8), listOf(MediaMetadata.KEY_TRACK_NUMBER, "metadata_id", "metadata_album_id").map { metadata.values.getInt(it) })
        assertEquals("http://${url.host}:9090/coverart?id=8", metadata.images.single().url.toString())
        assertEquals("http://${url.host}:9090/song?id=6", items[1].media.contentId)
    }

    @Test
    fun hostsResolveAndTasksRunInOrderOnOneWorker() {
        val utils = AppShortcutCastUtils()
        // resolveHost returns the addresses for a name, and for localhost at least one of them is
        // a loopback address. Names in the reserved .invalid domain never resolve, so
        // UnknownHostException reaches the caller.
        assertTrue(utils.resolveHost("localhost").any { it.isLoopbackAddress })
        assertThrows(UnknownHostException::class.java) { utils.resolveHost("no-such-host.invalid") }
        // Three tasks are submitted. The recorded list shows them in submission order, each on a
        // thread named AssetPackBackgroundExecutor. shutdown followed by awaitTermination makes
        // sure every task has finished before the list is read.
        val executor = utils.createExecutor() as ExecutorService
        val seen = mutableListOf<String>()
        (1..3).forEach { n -> executor.execute { seen.add("$n ${Thread.currentThread().name}") } }
        executor.shutdown()
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS))
        assertEquals((1..3).map { "$it AssetPackBackgroundExecutor" }, seen)
    }
}

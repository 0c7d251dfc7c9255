/*
 * Checks two things about the playlist preview model: that Glide renders it into a bitmap through
 * the app's fetcher, and how two models compare as equal. The first test uses Robolectric's shadow
 * content resolver. It registers album art for album id 1 only, loads a four-song playlist, and
 * then samples pixels of the result. The second test compares models directly.
 */
package app

import android.content.ContentUris
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import app.playlist.PlaylistPreviewModel
import code.name.monkey.retromusic.db.PlaylistEntity
import code.name.monkey.retromusic.db.PlaylistWithSongs
import code.name.monkey.retromusic.db.SongEntity
import code.name.monkey.retromusic.glide.playlistPreview.PlaylistPreviewFetcher
import com.bumptech.glide.Glide
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlaylistPreviewTest {

    /**
     * Builds a playlist model from a playlist id and album ids. Each album id fills two of the
     * song's fields, its title and its path, so model(9, 1, 2, 3, 4) yields four songs in playlist
     * 9.
     */
    private fun model(playlistId: Long, vararg albumIds: Long) = PlaylistPreviewModel(PlaylistWithSongs(
        PlaylistEntity(playlistId, "Mix"),
        albumIds.map { SongEntity(0, playlistId, it, "Song $it", 1, 1000, "/music/$it.mp3", it, "Album", "Artist") }
    ))

    @Test
    fun glideDrawsThePreviewThroughTheAppsLoader() {
        val context = RuntimeEnvironment.getApplication()
        // Encodes a 4x4 solid blue bitmap as PNG and serves it for ALBUM_ART with id 1, so album 1
        // is the only one the resolver can open.
        val art = ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        shadowOf(context.contentResolver).registerInputStream(
            ContentUris.withAppendedId(PlaylistPreviewFetcher.ALBUM_ART, 1), ByteArrayInputStream(art))

        // The loop keeps draining the main looper until the future completes, so that any work
        // Glide posts to the main thread still runs under Robolectric.
        val future = Glide.with(context).asBitmap().load(model(9, 1, 2, 3, 4)).submit()
        while (!future.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val preview = future.get()
        // The preview is SIZE pixels wide. Pixel (10, 10) is expected to come from album 1's blue
        // art. Pixels at x = 300 are expected to show PLACEHOLDER_COLOR, since albums 2 to 4 have
        // no registered art.
        assertEquals(PlaylistPreviewFetcher.SIZE, preview.width)
        assertEquals(Color.BLUE, preview.getPixel(10, 10))
        assertEquals(PlaylistPreviewFetcher.PLACEHOLDER_COLOR, preview.getPixel(300, 10))
        assertEquals(PlaylistPreviewFetcher.PLACEHOLDER_COLOR, preview.getPixel(300, 300))
    }

    @Test
    fun modelsAreEqualByPlaylistIdAndSongCount() {
        // Album ids play no part in equality: playlist 1 with two songs equals playlist 1 with two
        // other songs, and the hash codes agree as well. A different song count or a different
        // playlist id makes the models unequal.
        assertEquals(model(1, 5, 6), model(1, 7, 8))
        assertEquals(model(1, 5, 6).hashCode(), model(1, 7, 8).hashCode())
        assertNotEquals(model(1, 5, 6), model(1, 5))
        assertNotEquals(model(1, 5), model(2, 5))
    }
}

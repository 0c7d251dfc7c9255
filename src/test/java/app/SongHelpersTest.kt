/*
 * Tests the helpers in app.transcode.MiscUtils. These cover a song description read from the audio
 * header, repeat-mode names, purchase signature checks, startUndispatched, and a few small
 * utilities. The file-level suppression lets the test reach the internal kotlinx ScopeCoroutine.
 * That class gives startUndispatched a scope to run in, both directly and through a local
 * coroutineScope-like wrapper whose child behaviour the later tests check. The WAV builder writes
 * a real PCM header, so the description test has a readable file to work from.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app

import android.util.Base64
import android.view.View
import app.transcode.MiscUtils
import code.name.monkey.retromusic.model.Song
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.KeyPairGenerator
import java.security.Signature
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import r8.Handle

@RunWith(RobolectricTestRunner::class)
class SongHelpersTest {

    @get:Rule
    val folder = TemporaryFolder()

    private fun song(path: String) = Song(1, "Title", 1, 1000, path, 2, "Album", "Artist")

    /** A tenth of a second of 16-bit stereo silence at 44.1 kHz. */
    private fun wav(file: File): File {
        // The size of the sample data in bytes: 4410 frames (a tenth of 44100) times 2 channels
        // times 2 bytes per sample gives 17640.
        val data = 17640
        // Fills the 44-byte little-endian RIFF header. The RIFF size is 36 plus the data size. The
        // format is PCM (1) with 2 channels at 44100 Hz. The byte rate is 176400, that is 44100
        // times 4, and the block align is 4 bytes at 16 bits per sample.
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVE".toByteArray())
            .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(2).putInt(44100).putInt(176400)
            .putShort(4).putShort(16).put("data".toByteArray()).putInt(data)
        // The header is followed by zero bytes, which are the silent samples.
        file.writeBytes(header.array() + ByteArray(data))
        return file
    }

    @Test
    fun songDescriptionComesFromTheAudioHeader() {
        // The bitrate comes from 44100 × 16 bits × 2 channels = 1,411,200 bit/s, shown as 1411
        // kb/s. A missing file gives "-", while a file that exists but cannot be parsed gives " -
        // ".
        assertEquals("WAV • 1411 kb/s • 44.1 kHz", MiscUtils.getSongDescription(song(wav(folder.newFile("tone.wav")).path)))
        assertEquals("-", MiscUtils.getSongDescription(song(File(folder.root, "gone.mp3").path)))
        val broken = folder.newFile("broken.mp3").apply { writeText("not audio") }
        assertEquals(" - ", MiscUtils.getSongDescription(song(broken.path)))
    }

    @Test
    fun repeatModesRoundTrip() {
        // Modes 0 to 3 survive a round trip through their names. Mode 4 has no name, so it gives
        // null. Parsing null gives null, and so does a lower-case name.
        for (mode in 0..3) assertEquals(mode, MiscUtils.parseRepeatMode(MiscUtils.repeatModeToString(mode)))
        assertEquals("REPEAT_ALL_AND_SHUFFLE", MiscUtils.repeatModeToString(3))
        assertEquals(null, MiscUtils.repeatModeToString(4))
        assertEquals(null, MiscUtils.parseRepeatMode("repeat_off"))
        assertEquals(null, MiscUtils.parseRepeatMode(null))
    }

    @Test
    fun purchaseSignatureMustMatchTheCallersKey() {
        // Uses a fresh RSA key pair to sign the exact JSON bytes with SHA1withRSA. Verification
        // passes only for those same bytes: a trailing space, an empty signature or a signature
        // that is not base64 all return false. A public key that does not decode as an RSA key
        // throws IllegalArgumentException instead of returning false.
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
        val data = """{"productId":"pro_version"}"""
        val signature = Base64.encodeToString(Signature.getInstance("SHA1withRSA").run {
            initSign(keys.private)
            update(data.toByteArray())
            sign()
        }, Base64.DEFAULT)
        val publicKey = Base64.encodeToString(keys.public.encoded, Base64.DEFAULT)
        assertTrue(MiscUtils.verifyPurchase("pro", publicKey, data, signature))
        assertFalse(MiscUtils.verifyPurchase("pro", publicKey, "$data ", signature))
        assertFalse(MiscUtils.verifyPurchase("pro", publicKey, data, ""))
        assertFalse(MiscUtils.verifyPurchase("pro", publicKey, data, "!!"))
        assertThrows(IllegalArgumentException::class.java) {
            MiscUtils.verifyPurchase("pro", Base64.encodeToString(ByteArray(8), Base64.DEFAULT), data, signature)
        }
    }

    /**
     * A scope with a completion that ignores its result, so startUndispatched can run without a
     * real caller to resume.
     */
    private fun scope() = ScopeCoroutine<Any?>(EmptyCoroutineContext, object : Continuation<Any?> {
        override val context = EmptyCoroutineContext
        override fun resumeWith(result: Result<Any?>) {}
    })

    /** A suspend block as the Function2 (argument, continuation) it compiles to. */
    @Suppress("UNCHECKED_CAST")
    private fun block(body: suspend (Int) -> Int) = body as Function2<Any?, Any?, Any?>

    @Test
    fun startUndispatchedReturnsThrowsOrSuspends() {
        // startUndispatched runs the block in the calling thread. A finished block's value comes
        // back directly, a thrown exception is rethrown as the same instance, and a block that
        // suspends yields the COROUTINE_SUSPENDED marker.
        assertEquals(42, MiscUtils.startUndispatched(scope(), 21, block { it * 2 }))
        val failure = IllegalStateException("boom")
        assertSame(failure, assertThrows(IllegalStateException::class.java) {
            MiscUtils.startUndispatched(scope(), 1, block { throw failure })
        })
        assertSame(COROUTINE_SUSPENDED, MiscUtils.startUndispatched(scope(), 1,
            block { suspendCoroutineUninterceptedOrReturn { COROUTINE_SUSPENDED } }))
    }

    /** kotlinx's coroutineScope, built on startUndispatched. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun scoped(body: suspend CoroutineScope.() -> Int): Int = suspendCoroutineUninterceptedOrReturn {
        // The scope wraps the caller's continuation, so the caller is resumed only once the block
        // and its children have finished.
        val scope = ScopeCoroutine(it.context, it)
        // The scope is passed both as the coroutine the block runs in and as the block's receiver,
        // which is the first argument of the Function2.
        MiscUtils.startUndispatched(scope, scope, body as Function2<Any?, Any?, Any?>)
    }

    @Test
    fun scopeOnStartUndispatchedWaitsForItsChild() = runBlocking {
        var childDone = false
        // The launched child has to complete before scoped returns 7, which is why childDone is
        // already true when it is checked.
        assertEquals(7, scoped { launch { childDone = true }; 7 })
        assertTrue(childDone)
    }

    @Test
    fun scopeOnStartUndispatchedRethrowsItsChildsFailure() {
        val failure = IllegalStateException("child")
        assertSame(failure, assertThrows(IllegalStateException::class.java) {
            // With UNDISPATCHED the child throws at once inside the scope. The scope fails, and
            // scoped rethrows that same exception out of runBlocking.
            runBlocking { scoped { launch(start = CoroutineStart.UNDISPATCHED) { throw failure }; 7 } }
        })
    }

    @Test
    fun smallHelpers() {
        // joinPath places the platform File.separator between its two parts.
        assertEquals("/music" + File.separator + "a.mp3", MiscUtils.joinPath("/music", "a.mp3"))
        // signum maps NaN to 1, both -0.0 and 0.0 to 0, and negative numbers to -1.
        assertEquals(listOf(1, 0, 0, -1), listOf(Double.NaN, -0.0, 0.0, -3.0).map { MiscUtils.signum(it) })
        // An angle of -90 is brought up by 360, giving 270.
        assertEquals(270.0, MiscUtils.normalizeAngle(-90.0), 0.0)

        val context = RuntimeEnvironment.getApplication()
        val first = View(context)
        val second = View(context)
        // A repeated view keeps its first position but takes the later name. first is given "a"
        // and then "c", so the result is (first, "c") followed by (second, "b").
        val extras = MiscUtils.sharedElements(kotlin.Pair(first, "a"), kotlin.Pair(second, "b"), kotlin.Pair(first, "c"))
        assertEquals(listOf(first to "c", second to "b"), extras.sharedElements.toList())

        val error = RuntimeException()
        // Adding an exception to itself as suppressed is ignored without throwing, so only the
        // IllegalStateException is recorded.
        MiscUtils.addSuppressed(error, error)
        MiscUtils.addSuppressed(error, IllegalStateException())
        assertEquals(1, error.suppressed.size)

        var ran = false
        // The task has to run before onCompleted returns, because ran is checked immediately
        // afterwards.
        MiscUtils.INSTANCE.onCompleted(Handle.Task { ran = true })
        assertTrue(ran)
    }
}

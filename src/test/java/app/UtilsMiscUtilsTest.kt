/*
 * Checks MiscUtils helpers: permission checks against the permissions Robolectric grants, packing
 * booleans and alpha into ints, a one-shot atomic set, character scanning and CSS selectors, and
 * dp conversion at xhdpi. Two instance methods build the extractor list and release a Releasable.
 * Only the permission test changes shared state, through the shadow application.
 */
package app

import android.Manifest
import android.view.View
import app.utils.MiscUtils
import java.util.concurrent.atomic.AtomicReference
import media.FlagExtractor
import media.ModeExtractor
import media.Releasable
import media.SimpleExtractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class UtilsMiscUtilsTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun appPermissionIsGrantedOnlyWithThePermissionAndItsOp() {
        // A permission not granted gives -1 (PERMISSION_DENIED); once granted, the result is 0
        // (PERMISSION_GRANTED).
        assertEquals(-1, MiscUtils.checkAppPermission(context, Manifest.permission.READ_CONTACTS))
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.INTERNET)
        assertEquals(0, MiscUtils.checkAppPermission(context, Manifest.permission.READ_CONTACTS))
        assertEquals(0, MiscUtils.checkAppPermission(context, Manifest.permission.INTERNET))
    }

    @Test
    fun flagsAndAlphaPackTheirBits() {
        // Each case pins the bits of its arguments: the fifth alone gives 5 (bits 0 and 2), the
        // sixth alone gives 10 (bits 1 and 3), and the first with the fourth gives 9.
        assertEquals(5, MiscUtils.buildFlags(false, false, false, false, true, false))
        assertEquals(10, MiscUtils.buildFlags(false, false, false, false, false, true))
        assertEquals(9, MiscUtils.buildFlags(true, false, false, true, false, false))
        // The alpha byte is replaced while the RGB bytes stay: 0.5×255=127.5 truncates to 0x7F, 2f
        // clamps to 0xFF and -1f clamps to 0x00.
        assertEquals(0x7F123456, MiscUtils.withAlpha(0xFF123456.toInt(), 0.5f))
        assertEquals(0xFF123456.toInt(), MiscUtils.withAlpha(0x123456, 2f))
        assertEquals(0x00123456, MiscUtils.withAlpha(0x123456, -1f))
        // 0x12, 0x34 and 0x56 become 18, 52 and 86; alpha 0x80 is 128, and 128/255 ≈ 0.50196 is
        // printed with three decimals as 0.502.
        assertEquals("rgba(18,52,86,0.502)", MiscUtils.rgbaString(0x80123456.toInt()))
    }

    @Test
    fun referenceIsSetOnlyWhileEmpty() {
        val reference = AtomicReference<Any>()
        // The set succeeds only while the reference is null; the second call fails and "first"
        // stays.
        assertTrue(MiscUtils.compareAndSetOnce(reference, "first"))
        assertFalse(MiscUtils.compareAndSetOnce(reference, "second"))
        assertEquals("first", reference.get())
    }

    @Test
    fun textHelpers() {
        // indexOfAny returns the first index at or after start of any character in the set; if
        // none is found, or start is past the end, it returns the string length, 5.
        assertEquals(1, MiscUtils.indexOfAny("a,b;c", ";,", 0))
        assertEquals(3, MiscUtils.indexOfAny("a,b;c", ";", 2))
        assertEquals(5, MiscUtils.indexOfAny("a,b;c", "x", 0))
        assertEquals(5, MiscUtils.indexOfAny("a,b;c", ",", 9))
        assertEquals(".foo,.foo *", MiscUtils.descendantSelector("foo"))
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun dpBecomePixelsAtTheViewsDensity() {
        // xhdpi has density 2, so 8dp becomes 16px.
        assertEquals(16f, MiscUtils.dpToPx(View(context), 8), 0f)
    }

    @Test
    fun extractorsAndReleases() {
        // The extractors come back in a fixed order: SimpleExtractor, then FlagExtractor, then
        // ModeExtractor.
        val components = MiscUtils().createComponents()
        assertEquals(listOf(SimpleExtractor::class.java, FlagExtractor::class.java, ModeExtractor::class.java),
            components.map { it.javaClass })
        var released = false
        MiscUtils().recycle(object : Releasable {
            override fun release() {
                released = true
            }
        })
        assertTrue(released)
    }
}

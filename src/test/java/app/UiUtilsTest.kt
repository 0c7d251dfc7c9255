/*
 * Exercises the UI helper singleton and its static companions under Robolectric, with the app
 * theme applied so that theme attributes resolve to real values. The colour checks compare against
 * the theme accent, which is read once per test instance. The banner checks choose among candidate
 * sizes at xhdpi and change global flags, which a finally block resets to zero. The coroutine
 * checks drive suspension through the main looper's fake clock and confirm that completions
 * receive success and failure results unchanged. The file-level suppression lets the test reach
 * internal kotlinx coroutine types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app

import ads.BannerSize
import android.graphics.Color
import android.widget.TextView
import app.oblanex.UiUtils
import app.ui.ViewUtilsImpl
import coroutines.IncompleteState
import coroutines.IncompleteWrapper
import com.hifi.musicplayer.R
import flags.Flags
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import settings.ClientSettings

@RunWith(RobolectricTestRunner::class)
class UiUtilsTest {

    /**
     * The theme is set while the field is initialised, before the fields below use the context, so
     * colorAccent and listDivider resolve through it.
     */
    private val context = RuntimeEnvironment.getApplication().apply { setTheme(R.style.AppTheme) }
    private val ui = UiUtils.instance
    /**
     * The expected accent comes from the same themed context, so the colour assertions follow
     * whatever the theme defines rather than a literal.
     */
    private val accent = activity.ActivityThemeUtils.getAccentColor(context)

    @Test
    fun coloursResolveFromAttributesResourcesAndFallbacks() {
        // When both a resource and an attribute are given, the attribute's value (the accent) is
        // returned, not the resource colour.
        assertEquals(accent, ui.resolveColor(context, R.color.app_shortcut_default_foreground, androidx.appcompat.R.attr.colorAccent, null))
        // With no attribute, the result is the resource colour as Context.getColor returns it.
        assertEquals(context.getColor(R.color.app_shortcut_default_background), ui.resolveColor(context, R.color.app_shortcut_default_background, null, null))
        // With no resource and an attribute that gives no colour here, the fallback lambda's value
        // is returned.
        assertEquals(Color.CYAN, ui.resolveColor(context, null, R.attr.yodo1_mas_rsb_step_color) { Color.CYAN })
        // The same inputs through the defaults entry point with mask 8 do not use the fallback,
        // and the result is 0.
        assertEquals(0, UiUtils.resolveColorWithDefaults(ui, context, null, R.attr.yodo1_mas_rsb_step_color, { Color.CYAN }, 8))

        val text = TextView(context).apply { setTextColor(Color.RED) }
        // The first attribute resolves to the accent, which replaces the red set just above.
        ui.applyTextColors(text, context, androidx.appcompat.R.attr.colorAccent, R.attr.yodo1_mas_rsb_step_color)
        assertEquals(accent, text.currentTextColor)
        // When the first attribute gives no colour and there is no second one, the text keeps its
        // current colour, which is the accent from the previous call.
        ui.applyTextColors(text, context, R.attr.yodo1_mas_rsb_step_color, null)
        assertEquals(accent, text.currentTextColor)

        // These assertions fix the direction of the comparison: at threshold 0.5, black gives true
        // and white gives false, and colour 0 with threshold 0 gives false.
        assertFalse(ui.isLightColor(0, 0.0))
        assertTrue(ui.isLightColor(Color.BLACK, 0.5))
        assertFalse(ui.isLightColor(Color.WHITE, 0.5))

        // With mask 0 the theme's listDivider drawable resolves, while mask 4 makes the same call
        // return null.
        assertNotNull(UiUtils.resolveDrawableWithDefaults(ui, context, null, android.R.attr.listDivider, null, 0))
        assertNull(UiUtils.resolveDrawableWithDefaults(ui, context, null, android.R.attr.listDivider, null, 4))
    }

    @Test
    fun smallHelpers() {
        val state = object : IncompleteState {}
        // unwrap takes the state out of an IncompleteWrapper and passes any other value through as
        // it is.
        assertSame(state, UiUtils.unwrap(IncompleteWrapper(state)))
        assertEquals("done", UiUtils.unwrap("done"))
        // With start 10, change 20 and duration 10, t=0 gives 10, the midpoint t=5 gives
        // 10+20/2=20, and t=10 gives start+change=30.
        assertEquals(listOf(10f, 20f, 30f), listOf(0f, 5f, 10f).map { UiUtils.easeInOutCubic(it, 10f, 20f, 10f) })
        // A literal or a resource ID alone is enough; only when both are null does it throw, with
        // the label put before the message.
        ui.requireResource("icon", "literal", null)
        ui.requireResource("icon", null, 5)
        assertEquals("icon: You must specify a resource ID or literal value",
            assertThrows(IllegalArgumentException::class.java) { ui.requireResource("icon", null, null) }.message)
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun bannerSizeIsTheLargestThatFits() {
        // The null entry must be skipped, and the sizes mix ones that fit a 320x50 request with
        // ones that are too wide or too tall.
        val candidates = listOf(BannerSize(320, 50), BannerSize(468, 60), BannerSize(300, 50), BannerSize(320, 100),
            BannerSize(320, 30), BannerSize(100, 50), null, BannerSize(160, 100))
        // Of the candidates at most 320 wide and 50 tall (320x50, 300x50, 320x30, 100x50), the
        // largest, 320x50, is chosen.
        assertEquals(320 to 50, UiUtils.findBestSize(context, BannerSize(320, 50), candidates)?.let { it.width to it.height })
        assertNull(UiUtils.findBestSize(context, null, candidates))
        // No candidate is 10 or less tall, so nothing fits and the result is null.
        assertNull(UiUtils.findBestSize(context, BannerSize(100, 10), candidates))

        // With the height capped at 100, 320x100 (area 32000) is chosen over 320x50 and 160x100.
        val capped = BannerSize(320, 0).apply { heightCapped = true; maxHeight = 100 }
        assertEquals(320 to 100, UiUtils.findBestSize(context, capped, candidates)?.let { it.width to it.height })

        val adaptive = BannerSize(320, 0).apply { isAdaptive = true; adaptiveMaxHeight = 60 }
        // 300x50 and 250x60 have the same area, 15000, and the tie goes to 250x60.
        val equalArea = listOf(BannerSize(300, 50), BannerSize(250, 60))
        assertEquals(250, UiUtils.findBestSize(context, adaptive, equalArea)!!.width)
        // A minimum height of 55 rules out 300x50, and 320x70 is taller than the adaptive maximum
        // of 60, so 250x60 still wins; adding a minimum width of 260 then rules out 250x60 too.
        ClientSettings.INSTANCE.flags.set(Flags.ADAPTIVE_MIN_HEIGHT, 55)
        try {
            assertEquals(250, UiUtils.findBestSize(context, adaptive, listOf(BannerSize(300, 50), BannerSize(250, 60), BannerSize(320, 70)))!!.width)
            ClientSettings.INSTANCE.flags.set(Flags.ADAPTIVE_MIN_WIDTH, 260)
            assertNull(UiUtils.findBestSize(context, adaptive, equalArea))
        } finally {
            // These flags live in shared client settings, so they are set back to 0 here to keep
            // other tests unaffected.
            ClientSettings.INSTANCE.flags.set(Flags.ADAPTIVE_MIN_HEIGHT, 0)
            ClientSettings.INSTANCE.flags.set(Flags.ADAPTIVE_MIN_WIDTH, 0)
        }
    }

    @Test
    fun delayFollowsTheMainLooperClockOrReturnsAtOnce() {
        var resumed = false
        // UNDISPATCHED runs the body on the test thread up to the suspension, so delay has already
        // scheduled its resume before the looper is advanced.
        CoroutineScope(Dispatchers.Main).launch(start = CoroutineStart.UNDISPATCHED) {
            // delay gets the raw continuation and either schedules its resume on the main looper
            // or returns a value that completes at once.
            suspendCoroutineUninterceptedOrReturn<Unit> { UiUtils.delay(1000, it) }
            resumed = true
        }
        // The paused looper clock at 999ms is one short; the extra 1ms reaches 1000 and runs the
        // resume.
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS)
        assertFalse(resumed)
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS)
        assertTrue(resumed)
        // A zero delay returns Unit directly instead of suspending.
        assertSame(Unit, UiUtils.delay(0, Continuation<Unit>(EmptyCoroutineContext) {}))
    }

    @Test
    fun coroutinesResumeWithTheirResult() {
        var received: Result<Int>? = null
        val completion = Continuation<Int>(EmptyCoroutineContext) { received = it }
        // The block is applied to the receiver "abc", and completion resumes with the result, its
        // length 3.
        ViewUtilsImpl.resumeCoroutine<String, Int>({ length }, "abc", completion, null, 0)
        assertEquals(Result.success(3), received)

        // This continuation has already been resumed with 5, and resumeWithResult forwards that
        // stored result to the completion.
        val done = CancellableContinuationImpl<Int>(completion, 1).apply { resumeWith(Result.success(5)) }
        ViewUtilsImpl.resumeWithResult(done, completion, false)
        assertEquals(Result.success(5), received)
        val failure = IllegalStateException()
        val failed = CancellableContinuationImpl<Int>(completion, 1).apply { resumeWith(Result.failure(failure)) }
        // A stored failure reaches the completion as the same exception instance, even when the
        // completion is wrapped in a DispatchedContinuation on Unconfined, which runs it at once.
        ViewUtilsImpl.resumeWithResult(failed, DispatchedContinuation(Dispatchers.Unconfined, completion), true)
        assertSame(failure, received!!.exceptionOrNull())
    }
}

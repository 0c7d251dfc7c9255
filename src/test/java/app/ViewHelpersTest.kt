/*
 * Covers the view helpers split across ViewUtilsImpl, ViewUtils and UiUtils. These include
 * argument checks and their messages, theme mode derived from stored preferences and power state,
 * direct geometry and layout-param edits, dp and dimension conversion at hdpi, card shadow
 * padding, fragment and view lookup, and listeners. Tests that need a real fragment manager build
 * an AppCompatActivity through Robolectric and commit fragments with commitNow, so lookups see
 * them at once. Preference and purchase state is global, so tests clear it first or restore it in
 * finally.
 */
package app

import android.content.res.Configuration
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.prefs.PrefsHolder
import app.ui.ViewUtilsImpl
import app.ui2.OnWidthChangedListener
import app.ui2.TextChangeListener
import app.ui2.ViewUtils
import billing.PurchaseStore
import code.name.monkey.retromusic.App
import code.name.monkey.retromusic.fragments.NowPlayingScreen
import code.name.monkey.retromusic.util.theme.ThemeMode
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import r.CardViewDelegateImpl
import r.RoundRectDrawable

@RunWith(RobolectricTestRunner::class)
class ViewHelpersTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun indexChecksNameTheBadBound() {
        // The index comes back when 0 ≤ index < size, and each failure message names the bound
        // that was broken.
        assertEquals(2, ViewUtilsImpl.checkElementIndex(2, 3))
        assertEquals("index (3) must be less than size (3)",
            assertThrows(IndexOutOfBoundsException::class.java) { ViewUtilsImpl.checkElementIndex(3, 3) }.message)
        // With both values negative, the negative index is reported as IndexOutOfBoundsException
        // rather than the size being rejected.
        assertEquals("index (-1) must not be negative",
            assertThrows(IndexOutOfBoundsException::class.java) { ViewUtilsImpl.checkElementIndex(-1, -1) }.message)
        // A negative size with a non-negative index is rejected as IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { ViewUtilsImpl.checkElementIndex(0, -1) }
        assertEquals("count cannot be negative but was: -2",
            assertThrows(IllegalArgumentException::class.java) { ViewUtilsImpl.checkNonNegative(-2, "count") }.message)
        // start == end == size is allowed, giving an empty range at the end.
        ViewUtilsImpl.checkStartEnd(3, 3, 3)
        assertEquals("end index (1) must not be less than start index (2)",
            assertThrows(IndexOutOfBoundsException::class.java) { ViewUtilsImpl.checkStartEnd(2, 1, 5) }.message)
        assertEquals("start index (6) must not be greater than size (5)",
            assertThrows(IndexOutOfBoundsException::class.java) { ViewUtilsImpl.checkStartEnd(6, 6, 5) }.message)
    }

    @Test
    fun themeModeFollowsTheSettings() {
        // Clearing the holder makes the next preference read reload from the context, so values
        // left by other tests don't count.
        PrefsHolder.instance = null
        val prefs = util.PreferenceUtil.sharedPreferences
        assertEquals(ThemeMode.AUTO, ViewUtilsImpl.getThemeMode(context))
        // Each row holds general_theme, black_theme and the expected mode: black_theme turns only
        // "dark" into BLACK, "auto" and "light" ignore it, and unknown strings give AUTO.
        val table = listOf(
            Triple("light", false, ThemeMode.LIGHT), Triple("dark", false, ThemeMode.DARK), Triple("other", false, ThemeMode.AUTO),
            Triple("dark", true, ThemeMode.BLACK), Triple("auto", true, ThemeMode.AUTO), Triple("light", true, ThemeMode.LIGHT)
        )
        for ((theme, black, mode) in table) {
            prefs.edit().putString("general_theme", theme).putBoolean("black_theme", black).commit()
            assertEquals("$theme $black", mode, ViewUtilsImpl.getThemeMode(context))
        }
        // With power saving on and black_theme still true from the last row, "auto" now resolves
        // to BLACK.
        shadowOf(context.getSystemService(android.os.PowerManager::class.java)).setIsPowerSaveMode(true)
        assertTrue(ViewUtilsImpl.isBatterySaverOn(context))
        prefs.edit().putString("general_theme", "auto").commit()
        assertEquals(ThemeMode.BLACK, ViewUtilsImpl.getThemeMode(context))
    }

    @Test
    @Config(qualifiers = "night")
    fun nightModeCountsAsPowerSaving() {
        // The night qualifier puts the configuration in night mode, and isBatterySaverOn then
        // returns true without power saving being set.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        assertTrue(ViewUtilsImpl.isBatterySaverOn(context))
    }

    @Test
    fun viewGeometry() {
        val view = View(context)
        // setFrame sets left, top, right and bottom directly, without a layout pass.
        ViewUtilsImpl().setFrame(view, 1, 2, 30, 40)
        assertEquals(listOf(1, 2, 30, 40), listOf(view.left, view.top, view.right, view.bottom))
        ViewUtilsImpl().setViewVisibility(view, View.GONE)
        assertEquals(View.GONE, view.visibility)

        // The points are read as x,y pairs (1.04,5) and (-2,3.36), and the trailing odd value 9 is
        // ignored; the bounds come out rounded to one decimal, with left -2, top 3.4, right 1 and
        // bottom 5.
        assertEquals(RectF(-2f, 3.4f, 1f, 5f), ViewUtilsImpl.boundsOfPoints(floatArrayOf(1.04f, 5f, -2f, 3.36f, 9f)))
        // The corners are listed clockwise from top-left: (1,2), (3,2), (3,4), (1,4); the centre
        // is ((1+3)/2, (2+4)/2) = (2,3).
        assertArrayEquals(floatArrayOf(1f, 2f, 3f, 2f, 3f, 4f, 1f, 4f), ViewUtilsImpl.rectToPoints(RectF(1f, 2f, 3f, 4f)), 0f)
        assertArrayEquals(floatArrayOf(2f, 3f), ViewUtilsImpl.centerPoint(RectF(1f, 2f, 3f, 4f)), 0f)

        val parent = FrameLayout(context)
        val child = View(context)
        parent.addView(child, FrameLayout.LayoutParams(10, 10).apply { topMargin = 7 })
        // A height of 0 also makes the view INVISIBLE.
        ViewUtilsImpl.changeHeight(child, 0)
        assertEquals(View.INVISIBLE to 0, child.visibility to child.layoutParams.height)
        ViewUtilsImpl.clearTopMargin(child)
        assertEquals(0, (child.layoutParams as ViewGroup.MarginLayoutParams).topMargin)

        child.setPadding(1, 2, 3, 4)
        // Mask bits 1 and 8 leave left and bottom at their current 1 and 4, while top and right
        // take the passed 20 and 30.
        app.oblanex.UiUtils.setPaddingWithDefaults(null, child, 10, 20, 30, 40, 1 or 8)
        assertEquals(listOf(1, 20, 30, 4), listOf(child.paddingLeft, child.paddingTop, child.paddingRight, child.paddingBottom))
    }

    @Test
    @Config(qualifiers = "hdpi")
    fun pixelSizesAndToasts() {
        val activity = activity()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        // hdpi has density 1.5, so 3dp gives 4.5, which comes back as 5.0.
        assertEquals(5.0f, app.oblanex.UiUtils.dpToPx(fragment, 3f), 0f)
        val dimen = androidx.appcompat.R.dimen.abc_action_bar_default_height_material
        // The same dimension converts to 84px through a fragment, an activity or a view, because
        // all three use the hdpi resources.
        assertEquals(84, ViewUtilsImpl.getDimensionPixels(fragment, dimen))
        assertEquals(84, ViewUtils.getDimensionPixelSize(activity, dimen))
        assertEquals(84, app.oblanex.UiUtils.instance.getPixelSize(View(activity), dimen))
        ViewUtilsImpl.showToast(fragment, "Saved")
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cardPaddingFollowsElevationAndCompatPadding() {
        // Compat padding makes the delegate add shadow padding around the card content.
        val card = CardView(context).apply { useCompatPadding = true }
        val background = RoundRectDrawable(0xFF112233.toInt(), 8f)
        val delegate = CardViewDelegateImpl(card, background)
        // 7 and 9 match ceil(4 + 0.29×8) and ceil(4×1.5 + 0.29×8), where 0.29 is 1 - cos 45°, and
        // both inset flags are set on the background.
        ViewUtils().setMaxElevation(delegate, 4f)
        assertEquals(listOf(4f, 8f), listOf(ViewUtils().getMaxElevation(delegate), ViewUtils().getRadius(delegate)))
        assertTrue(background.insetForPadding && background.insetForRadius)
        assertEquals(android.graphics.Rect(7, 9, 7, 9), delegate.shadowPadding)
        // With compat padding turned off, updatePadding clears the shadow padding to zero.
        card.useCompatPadding = false
        ViewUtils().updatePadding(delegate)
        assertEquals(android.graphics.Rect(0, 0, 0, 0), delegate.shadowPadding)
    }

    @Test
    fun findingFragmentsAndViews() {
        val activity = activity()
        val host = NavHostFragment()
        val container = FrameLayout(activity).apply { id = 42 }
        activity.setContentView(container)
        // commitNow attaches the NavHostFragment to container 42 before the next line runs.
        activity.supportFragmentManager.beginTransaction().add(42, host).commitNow()
        assertSame(host, ViewUtilsImpl.findSupportFragment(activity, 42))
        // findNavHost throws while the host has no child fragment; once a child is added, it
        // returns that child rather than the host.
        assertThrows(NoSuchElementException::class.java) { ViewUtilsImpl.findNavHost(activity, 42) }
        val child = Fragment()
        host.childFragmentManager.beginTransaction().add(child, "child").commitNow()
        assertSame(child, ViewUtilsImpl.findNavHost(activity, 42))
        assertNull(ViewUtilsImpl.findChildFragment(host, 43))

        val inner = View(activity).apply { id = 7 }
        val root = FrameLayout(activity).apply { addView(FrameLayout(activity).apply { addView(inner) }) }
        // The search runs below the root, through nested groups; a view with no children, even one
        // with the matching ID, gives null, as does a null root.
        assertSame(inner, ViewUtils.findViewInChildren(root, 7))
        assertNull(ViewUtils.findViewInChildren(inner, 7))
        assertNull(ViewUtils.findViewInChildren(null, 7))
    }

    @Test
    fun widthAndTextListeners() {
        val view = View(context)
        val widths = mutableListOf<Int>()
        // The callback runs only when the measured width changes: the first call at the unmeasured
        // width 0 reports nothing, the call after measuring to 50 reports 50, and the repeated
        // call is skipped.
        val listener = OnWidthChangedListener(view) { widths.add(it.measuredWidth) }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        listener.onGlobalLayout()
        view.measure(View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY))
        listener.onGlobalLayout()
        listener.onGlobalLayout()
        assertEquals(listOf(50), widths)

        val texts = mutableListOf<String>()
        // setText("ab") is a single change, so the listener receives the new text once.
        EditText(context).apply { addTextChangedListener(TextChangeListener { texts.add(it.toString()) }); setText("ab") }
        assertEquals(listOf("ab"), texts)
    }

    @Test
    fun proOnlyScreensNeedThePurchase() {
        // No purchase is recorded at the start, so this is not the pro version.
        assertFalse(App.isProVersion())
        assertTrue(ViewUtils.isProOnlyScreen(NowPlayingScreen.Adaptive))
        assertFalse(ViewUtils.isProOnlyScreen(NowPlayingScreen.Normal))
        // Purchase state is global, so it is set back to false in finally; with the pro product
        // bought, Full is no longer treated as pro-only.
        PurchaseStore.setPurchasedForTest(App.PRO_VERSION_PRODUCT_ID, true)
        try {
            assertFalse(ViewUtils.isProOnlyScreen(NowPlayingScreen.Full))
        } finally {
            PurchaseStore.setPurchasedForTest(App.PRO_VERSION_PRODUCT_ID, false)
        }
    }
}

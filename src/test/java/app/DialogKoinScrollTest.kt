/*
 * Robolectric tests for UI helpers: the fast scroller builder, dialog text and text-input tinting,
 * and view model lookup through Koin. The activity uses the app theme, and its accent colour is
 * read once into a field; each helper below is expected to resolve that same accent.
 */
package app

import activity.ActivityThemeUtils
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.oblanex.UiUtils
import app.ui.ViewUtilsImpl
import app.ui2.ViewUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.textfield.TextInputLayout
import com.hifi.musicplayer.R
import me.zhanghai.android.fastscroll.FastScroller
import me.zhanghai.android.fastscroll.ViewHelperProvider
import me.zhanghai.android.fastscroll.Predicate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * CountingViewModel needs no arguments; SavedViewModel takes a SavedStateHandle, so the test can
 * check that default arguments reach the handle.
 */
class CountingViewModel : ViewModel()
class SavedViewModel(val handle: SavedStateHandle) : ViewModel()

@RunWith(RobolectricTestRunner::class)
class DialogKoinScrollTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        .apply { setTheme(R.style.AppTheme) }
    private val accent = ActivityThemeUtils.getAccentColor(activity)

    @Test
    fun fastScrollerTakesTheGivenOrTheRecyclerHelper() {
        val scroller = ViewUtils.createFastScroller(RecyclerView(activity))
        // The popup view is private to FastScroller, so it is read by reflection.
        val popup = FastScroller::class.java.getDeclaredField("mPopupView").apply { isAccessible = true }.get(scroller) as TextView
        // The expected text colour is what ContrastHelper.pickContrast gives for the negated
        // isLightColor result at 0.4, so it follows the accent's lightness.
        assertEquals(color.ContrastHelper.pickContrast(activity, UiUtils.instance.isLightColor(accent, 0.4).not()), popup.currentTextColor)

        val calls = mutableListOf<String>()
        // A parent that supplies its own ViewHelper. createFastScroller must use this helper
        // rather than build one, which shows in all three listener hooks being called on it.
        val group = object : FrameLayout(activity), ViewHelperProvider {
            override fun getViewHelper() = object : FastScroller.ViewHelper {
                override fun addOnPreDrawListener(onPreDraw: Runnable) { calls.add("preDraw") }
                override fun addOnScrollChangedListener(onScrollChanged: Runnable) { calls.add("scroll") }
                override fun addOnTouchEventListener(onTouchEvent: Predicate<MotionEvent>) { calls.add("touch") }
                override fun getScrollRange() = 0
                override fun getScrollOffset() = 0
                override fun scrollTo(offset: Int) {}
            }
        }
        ViewUtils.createFastScroller(group)
        assertEquals(setOf("preDraw", "scroll", "touch"), calls.toSet())
    }

    @Test
    fun dialogTextAndInputTint() {
        val dialog = MaterialDialog(activity).apply { show() }
        val text = TextView(activity)
        // The text's parent starts GONE; setting text must make both the parent and the text
        // visible.
        FrameLayout(activity).apply { visibility = View.GONE; addView(text) }
        with(ViewUtils) {
            // The text, typeface and colour attribute passed here show up as the text, the
            // typeface and the accent colour checked below.
            dialog.setDialogText(text, null, "Hello", 0, Typeface.MONOSPACE, androidx.appcompat.R.attr.colorAccent)
        }
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf((text.parent as View).visibility, text.visibility))
        assertEquals("Hello" to Typeface.MONOSPACE, text.text.toString() to text.typeface)
        assertEquals(accent, text.currentTextColor)
        // With no text, the string resource supplies it.
        with(ViewUtils) { dialog.setDialogText(text, null, null, R.string.app_name, null) }
        assertEquals(activity.getString(R.string.app_name), text.text.toString())
        // With neither text nor a resource, the view is hidden.
        with(ViewUtils) { dialog.setDialogText(text, null, null, 0, null) }
        assertEquals(View.GONE, text.visibility)

        val input = TextInputLayout(activity)
        // Tinting with true colours the background and the hint with the accent; with false, the
        // box stroke takes the accent and the hint animation stays on.
        with(ViewUtils) { input.tintTextInputLayout(true) }
        assertEquals(ColorStateList.valueOf(accent), input.backgroundTintList)
        assertEquals(accent, input.defaultHintTextColor!!.defaultColor)
        with(ViewUtils) { input.tintTextInputLayout(false) }
        assertEquals(accent, input.boxStrokeColor)
        assertTrue(input.isHintAnimationEnabled)
    }

    @Test
    fun viewModelsComeFromKoin() {
        // Before Koin starts, asking for a scope fails with Koin's own message.
        assertEquals("KoinApplication has not been started",
            assertThrows(IllegalStateException::class.java) { with(ViewUtils) { activity.getKoinScope() } }.message)
        val koin = startKoin { modules(module { viewModel { CountingViewModel() }; viewModel(named("saved")) { SavedViewModel(get()) } }) }.koin
        try {
            assertSame(koin.scopeRegistry.rootScope, with(ViewUtils) { activity.getKoinScope() })
            // Any KoinComponent that is not an activity also gets the root scope.
            assertSame(koin.scopeRegistry.rootScope, with(ViewUtils) { object : android.content.ComponentCallbacks by activity, KoinComponent {}.getKoinScope() })
            val fragment = Fragment()
            // commitNow attaches the fragment at once, so its view model store exists before the
            // lookups.
            activity.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
            val first = UiUtils.getViewModel(fragment, null, CountingViewModel::class, { fragment }, null)
            assertTrue(first is CountingViewModel)
            // Both lookups go through the fragment's store, so the second returns the instance the
            // first created.
            assertSame(first, ViewUtilsImpl.getViewModelStore(fragment, null, CountingViewModel::class, { fragment }, null))
            // The qualifier picks the saved-state definition, and the bundle lambda's values
            // appear in its handle.
            val saved = ViewUtilsImpl.getViewModelStore(fragment, named("saved"), SavedViewModel::class, { fragment }) { bundleOf("song" to 5) }
            assertEquals(5, (saved as SavedViewModel).handle.get<Int>("song"))
            assertSame(saved, UiUtils.getViewModel(fragment, named("saved"), SavedViewModel::class, { fragment }, null))
            // Even with a factory supplied, the lazy lookup finds the instance already in the
            // store, so that factory makes nothing.
            val lazy = ViewUtilsImpl.createViewModel(fragment, CountingViewModel::class, { fragment.viewModelStore }) {
                ViewModelProvider.NewInstanceFactory()
            }
            assertSame(first, lazy.value)
        } finally {
            // Stops Koin even when an assertion fails; otherwise the global context stays started,
            // and the next startKoin would throw.
            stopKoin()
        }
    }
}

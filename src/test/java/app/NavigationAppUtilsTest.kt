/*
 * Robolectric tests for NavigationHelper, AppUtils and several small view callbacks. The file-wide
 * Suppress lets the test reach library internals such as Module.mappings and the
 * DispatchedContinuation constructor. Each test uses a themed activity from the controller field,
 * and one test drives that controller to destroyed to check the lifecycle scope. The tests cover
 * page transforms, UTF-8 checks, text and colour helpers, dialog callbacks, Koin bindings,
 * navigation lookup, coroutine dispatch, delayed view actions, a file-writing result callback, and
 * transport and remote calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app

import activity.ActivityThemeUtils
import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.navigation.NavigationHelper
import app.ui2.ViewUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onShow
import com.google.android.datatransport.Priority
import com.google.android.gms.internal.cast.zzoe
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.datatransport.runtime.TransportContext
import com.hifi.musicplayer.R
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.internal.DispatchedContinuation
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.instance.InstanceFactory
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import remote.RemoteClient
import remote.RemoteService
import utils.AppUtils
import utils.DialogShowListener
import view.AlertButtonColorizer
import view.DelayedViewAction
import view.FileWriteResultCallback
import view.WindowInsetsCallbacks

@RunWith(RobolectricTestRunner::class)
class NavigationAppUtilsTest {

    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    private val activity = controller.get().apply { setTheme(R.style.AppTheme) }
    private val accent = ActivityThemeUtils.getAccentColor(activity)
    /**
     * Used both as the pager's page transformer and for its UTF-8 check.
     */
    private val helper = NavigationHelper()

    @Test
    fun pagesTurnAwayAsTheyLeave() {
        val pager = ViewPager(activity).apply { setPageTransformer(false, helper) }
        val pages = List(3) { View(activity) }
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = 3
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int) = pages[position].also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
        }
        activity.setContentView(pager)
        // At 100 by 100 pixels, a page's position maps straight to pixels: -1 is one full width to
        // the left.
        pager.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 100, 100)
        pager.setCurrentItem(1, false)
        // Laying out again after the jump applies the transformer at the new positions.
        pager.layout(0, 0, 100, 100)
        // Page 0 is now at position -1: turned 90 degrees, fully transparent and moved right by
        // its width, 100, so it stays in place while it turns away.
        assertEquals(listOf(90f, 0f, 100f), listOf(pages[0].rotation, pages[0].alpha, pages[0].translationX))
        // Adding 0f turns a negative zero into plain zero; boxed floats compare the sign, so -0f
        // would not equal 0f in the list.
        assertEquals(listOf(0f, 1f, 0f), listOf(pages[1].rotation, pages[1].alpha, pages[1].translationX + 0f))
        helper.transformPage(pages[1], -0.5f)
        // Halfway out to the left: rotation -position times 90 is 45, alpha 1 plus position is
        // 0.5, translation -position times width is 50.
        assertEquals(listOf(45f, 0.5f, 50f, View.VISIBLE), listOf(pages[1].rotation, pages[1].alpha, pages[1].translationX, pages[1].visibility))
        helper.transformPage(pages[1], 0.5f)
        // To the right there is no rotation or fade, only the same -position times width shift,
        // here -50.
        assertEquals(listOf(0f, 1f, -50f), listOf(pages[1].rotation, pages[1].alpha, pages[1].translationX))
        helper.transformPage(pages[0], -1.5f)
        helper.transformPage(pages[1], 1.5f)
        // More than one page away on either side, a page is hidden and transparent.
        assertEquals(listOf(View.GONE, View.GONE, 0f), listOf(pages[0].visibility, pages[1].visibility, pages[1].alpha))
    }

    private fun utf8(vararg bytes: Int) = helper.isValidUtf8(ByteArray(bytes.size) { bytes[it].toByte() }, 0, bytes.size)

    @Test
    fun utf8Validation() {
        val text = "aé€😀".toByteArray()
        assertTrue(helper.isValidUtf8(text, 0, text.size))
        // Dropping the last byte cuts the emoji's four-byte sequence short.
        assertFalse(helper.isValidUtf8(text, 0, text.size - 1))
        // C0 80 is an overlong two-byte form, which UTF-8 forbids.
        assertFalse(utf8(0xC0, 0x80))
        // E0 80 80 is an overlong three-byte form.
        assertFalse(utf8(0xE0, 0x80, 0x80))
        // ED A0 starts a UTF-16 surrogate code point, which UTF-8 forbids.
        assertFalse(utf8(0xED, 0xA0, 0x80))
        // F4 90 begins a value above U+10FFFF.
        assertFalse(utf8(0xF4, 0x90, 0x80, 0x80))
        // A three-byte sequence with only two bytes present.
        assertFalse(utf8(0xE2, 0x82))
        // Starting at index 1 leaves out the invalid 0xFF in front, so only "a" is checked.
        assertTrue(helper.isValidUtf8(byteArrayOf(0xFF.toByte(), 'a'.code.toByte()), 1, 2))
    }

    @Test
    fun textHelpers() {
        // The third argument turns on case-insensitive comparison.
        assertTrue(NavigationHelper.equals('a', 'A', true))
        assertFalse(NavigationHelper.equals('a', 'A', false))
        // A no-break space counts as whitespace.
        assertTrue(NavigationHelper.isWhitespace('\u00A0'))
        // Radixes 2 to 36 come back unchanged; anything else throws with the range in the message.
        assertEquals(36, NavigationHelper.checkRadix(36))
        assertEquals("radix 37 was not in valid range 2..36",
            assertThrows(IllegalArgumentException::class.java) { NavigationHelper.checkRadix(37) }.message)
        assertEquals(listOf(1, "b"), NavigationHelper.listOf(1, "b"))
        // Printable ASCII stays as is, quote and newline get backslash escapes, and other bytes
        // become three octal digits, so 200 is \310.
        assertEquals("a\\\"\\n\\310", ViewUtils.escapeBytes(zzoe(byteArrayOf('a'.code.toByte(), '"'.code.toByte(), 10, 200.toByte()))))
        // Two lowercase hex digits per byte, so -1 is ff.
        assertEquals("00ff0a", with(AppUtils) { byteArrayOf(0, -1, 10).toHexString() })
    }

    @Test
    fun colourHelpers() {
        assertEquals(accent, AppUtils.resolveThemeColor(activity, androidx.appcompat.R.attr.colorAccent, 1))
        // The given fallback, 1, comes back when the theme lacks the attribute.
        assertEquals(1, AppUtils.resolveThemeColor(activity, R.attr.fel_edge, 1))
        assertEquals(accent, AppUtils.resolveColorAttr(activity, androidx.appcompat.R.attr.colorAccent, "x"))
        // The view variant throws instead of falling back when the attribute does not resolve.
        assertThrows(IllegalArgumentException::class.java) { AppUtils.resolveViewColor(View(activity), R.attr.fel_edge) }
        // The alpha argument scales the existing alpha rather than replacing it: 0x80 with 128
        // gives 0x40, and the colour bits are kept.
        assertEquals(0x40FF0000, AppUtils.applyAlpha(0x80FF0000.toInt(), 128))
        assertEquals(listOf(true, false, false), listOf(-1, 0xFF000000.toInt(), 0).map { AppUtils.isOpaque(it) })
        // Halfway between black and white (-1) gives 0x80 in each channel.
        assertEquals(0xFF808080.toInt(), AppUtils.blendAlpha(0xFF000000.toInt(), -1, 0.5f))
    }

    @Test
    fun dialogCallbacksAndButtonColours() {
        val dialog = MaterialDialog(activity)
        val seen = mutableListOf<String>()
        // Callbacks added with onShow run in the order added when DialogShowListener fires.
        dialog.onShow { seen.add("first") }.onShow { seen.add("second") }
        DialogShowListener(dialog).onShow(dialog)
        assertEquals(listOf("first", "second"), seen)
        val failing = listOf<(MaterialDialog) -> Unit>({ throw IllegalStateException() }, { seen.add("never") })
        // A throwing callback stops the ones after it: seen stays at two entries, so "never" was
        // not added.
        assertThrows(IllegalStateException::class.java) { with(AppUtils) { failing.invokeShowCallbacks(dialog) } }
        assertEquals(2, seen.size)
        // The expected colour comes from the dialog's own window context theme.
        val dialogAccent = android.util.TypedValue().also { dialog.windowContext.theme.resolveAttribute(androidx.appcompat.R.attr.colorAccent, it, true) }.data
        assertEquals(dialogAccent, with(AppUtils) { dialog.resolveDialogColor(null, androidx.appcompat.R.attr.colorAccent) })
        // When the attribute does not resolve, the fallback lambda supplies 7.
        assertEquals(7, with(AppUtils) { dialog.resolveDialogColor(null, R.attr.fel_edge) { 7 } })
        // An explicit colour is returned without any attribute lookup.
        assertEquals(0xFF123456.toInt(), with(AppUtils) { dialog.resolveDialogColor(0xFF123456.toInt()) })

        val alert = AlertDialog.Builder(activity).setPositiveButton("OK", null).setNegativeButton("No", null).create()
        // Set as the show listener, the colorizer colours both buttons; idling the main looper
        // lets the show callback run.
        alert.setOnShowListener(AlertButtonColorizer(alert))
        alert.show()
        ShadowLooper.idleMainLooper()
        // The accent of the dialog's context, which may differ from the activity's, is the colour
        // expected on both buttons.
        val buttonAccent = ActivityThemeUtils.getAccentColor(alert.context)
        assertEquals(buttonAccent, alert.getButton(AlertDialog.BUTTON_POSITIVE).currentTextColor)
        assertEquals(buttonAccent, alert.getButton(AlertDialog.BUTTON_NEGATIVE).currentTextColor)
    }

    @Test
    fun definitionIsBoundToAnotherType() {
        val module = module { single { StringBuilder("bound") } }
        @Suppress("UNCHECKED_CAST")
        val factory = module.mappings.values.single() as InstanceFactory<StringBuilder>
        val definition = module to factory
        // registerDefinition returns the same pair it was given; after that, the instance can also
        // be fetched as a CharSequence.
        assertSame(definition, AppUtils.registerDefinition(definition, CharSequence::class))
        val koin = startKoin { modules(module) }.koin
        try {
            assertEquals("bound", koin.get<CharSequence>().toString())
        } finally {
            stopKoin()
        }
    }

    @Test
    fun navControllerIsFoundFromTheView() {
        val root = FrameLayout(activity).apply { id = 5 }
        val child = View(activity).apply { id = 6 }
        root.addView(child)
        activity.setContentView(root)
        val navController = NavController(activity)
        // The controller is set on the root only; the lookup by the child's id must walk up to it.
        Navigation.setViewNavController(root, navController)
        assertSame(navController, with(AppUtils) { activity.findNavController(6) })
        // With the controller cleared, lookup throws IllegalStateException; an id with no view
        // throws IllegalArgumentException instead.
        Navigation.setViewNavController(root, null)
        assertThrows(IllegalStateException::class.java) { with(AppUtils) { activity.findNavController(6) } }
        assertThrows(IllegalArgumentException::class.java) { with(AppUtils) { activity.findNavController(99) } }
    }

    @Test
    fun jobsAndDispatch() {
        val job = Job()
        // An active job passes without throwing.
        NavigationHelper.ensureActive(job)
        NavigationHelper.cancel(job, null, 1, null)
        assertTrue(job.isCancelled)
        // Once the job is cancelled, ensureActive throws CancellationException.
        assertThrows(java.util.concurrent.CancellationException::class.java) { NavigationHelper.ensureActive(job) }
        // A context with no Job in it is accepted without throwing.
        NavigationHelper.cancel(EmptyCoroutineContext, null)

        val received = mutableListOf<Result<Int>>()
        // Records every result it is resumed with, in order.
        val completion = Continuation<Int>(EmptyCoroutineContext) { received.add(it) }
        with(AppUtils) { completion.dispatchResume(Result.success(1)) }
        // Unconfined dispatch resumes on the calling thread, so 2 is recorded before the next line
        // runs.
        with(AppUtils) { DispatchedContinuation(Dispatchers.Unconfined, completion).dispatchResume(Result.success(2)) }
        var cancelledWith: Throwable? = null
        val cancelled = Continuation<Int>(job) { received.add(it) }
        // The continuation's context holds the cancelled job, so instead of 3 it receives a
        // CancellationException, and the same exception goes to the callback.
        with(AppUtils) { DispatchedContinuation(Dispatchers.Unconfined, cancelled).dispatchResume(Result.success(3)) { cancelledWith = it } }
        val executor = Executors.newSingleThreadExecutor()
        // Resumes on the executor's thread; shutting down and awaiting termination lets that
        // resume finish before the checks.
        with(AppUtils) { DispatchedContinuation(executor.asCoroutineDispatcher(), completion).dispatchResume(Result.success(4)) }
        executor.shutdown()
        executor.awaitTermination(5, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(listOf(1, 2), received.take(2).map { it.getOrThrow() })
        assertTrue(received[2].exceptionOrNull() is java.util.concurrent.CancellationException)
        assertSame(received[2].exceptionOrNull(), cancelledWith)
        assertEquals(4, received[3].getOrThrow())

        val scope = with(AppUtils) { activity.getLifecycleScope() }
        // Repeat calls give one scope tied to the activity's lifecycle.
        assertSame(scope, with(AppUtils) { activity.getLifecycleScope() })
        controller.pause().stop().destroy()
        // Destroying the activity cancels the scope's Job.
        assertFalse(scope.coroutineContext[Job]!!.isActive)
    }

    @Test
    fun delayedActionsInsetsAndResultCallback() {
        val input = EditText(activity).also { activity.setContentView(it) }
        // Action 0 on a focused text field shows the soft keyboard.
        DelayedViewAction(input, 0).run()
        assertTrue(shadowOf(activity.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
        input.alpha = 0f
        // Action 1 fades the view back to full alpha over time, so the looper is advanced a second
        // before the check.
        DelayedViewAction(input, 1).run()
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(1f, input.alpha, 0f)
        var ran = false
        // Given a Runnable, action 2 simply runs it.
        DelayedViewAction(Runnable { ran = true }, 2).run()
        assertTrue(ran)

        // The insets callback consumes all insets.
        assertSame(WindowInsetsCompat.CONSUMED, WindowInsetsCallbacks.insetsInstance.onApplyWindowInsets(input, WindowInsetsCompat.Builder().build()))
        assertTrue(WindowInsetsCallbacks.evaluatorInstance.evaluate(3, 'T'.code, 'I'.code, 'T'.code, '2'.code))
        // The bundle factory wraps the given bundle, so its values read back.
        assertEquals("v", WindowInsetsCallbacks.bundleFactoryInstance.fromBundle(Bundle().apply { putString("k", "v") }).bundle.getString("k"))

        val fragment = WritingFragment()
        val written = fragment.written
        activity.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        // The launcher was registered in the fragment's field initialiser, before the fragment was
        // added, as the Activity Result API requires.
        fragment.launcher.launch(Intent(Intent.ACTION_CREATE_DOCUMENT).setType("text/plain").putExtra(Intent.EXTRA_TITLE, "notes.txt"))
        val document = Uri.parse("content://documents/notes.txt")
        val file = ByteArrayOutputStream()
        // Routes the document's output stream into file, so the callback's write can be read back.
        shadowOf(activity.contentResolver).registerOutputStream(document, file)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
        // An OK result with a uri opens that uri and hands the stream to the lambda, which writes
        // "saved" and records the uri.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(document))
        assertEquals(listOf(document), written)
        assertEquals("saved", file.toString())
        // A cancelled result with no data leaves the lambda uncalled.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertEquals(1, written.size)
    }

    @Test
    fun executorRoutesRemoteCallAndStreams() {
        val executor = AppUtils.get() as ExecutorService
        // Tasks run on a thread with this exact name.
        assertEquals("AssetPackBackgroundExecutor", executor.submit<String> { Thread.currentThread().name }.get())
        executor.shutdown()

        val db = SQLiteDatabase.create(null)
        // Rows map to transport contexts: priority 2 becomes HIGHEST and 0 DEFAULT, the first
        // row's extras text becomes the two bytes checked below, and rows come out in query order.
        db.execSQL("CREATE TABLE t (id INTEGER, backend TEXT, priority INTEGER, extras TEXT)")
        db.execSQL("INSERT INTO t VALUES (1, 'cct', 2, 'AQI='), (2, 'fl', 0, NULL)")
        @Suppress("UNCHECKED_CAST")
        val routes = db.rawQuery("SELECT * FROM t ORDER BY id", null).use { AppUtils.apply(it) } as List<TransportContext>
        assertEquals(listOf("cct" to Priority.HIGHEST, "fl" to Priority.DEFAULT), routes.map { it.backendName to it.priority })
        assertArrayEquals(byteArrayOf(1, 2), routes[0].extras)

        val codes = mutableListOf<Int>()
        val binder = object : Binder() {
            // codes.add always returns true, so every transaction reports success.
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean = codes.add(code)
        }
        val source = TaskCompletionSource<Boolean>()
        AppUtils.accept(RemoteClient(RemoteService(binder, "remote")), source)
        // The remote call sends one transaction with the listed code and completes the task with
        // true.
        assertEquals(listOf(19) to true, codes to source.task.result)

        assertEquals(1 to "", AppUtils.getAmount() to AppUtils.getType())
        val out = ByteArrayOutputStream()
        // Even with 2 as the last argument, all five bytes are copied and the total is returned.
        assertEquals(5L, AppUtils.copyStream(ByteArrayInputStream("12345".toByteArray()), out, 2))
        assertEquals("12345", out.toString())
    }
}

/**
 * Fragment whose result launcher writes fixed text to the chosen document and records each uri it
 * was given.
 */
class WritingFragment : Fragment() {
    val written = mutableListOf<Uri?>()

    /**
     * The callback is cast to the callback type that the StartActivityForResult contract expects.
     */
    @Suppress("UNCHECKED_CAST")
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        FileWriteResultCallback({ stream: java.io.OutputStream?, uri: Uri? ->
            stream!!.use { it.write("saved".toByteArray()) }
            // Runs only after the stream has been written and closed by use, so the bytes are
            // already in the registered output.
            written.add(uri)
        }, this) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>)
}

/*
 * Collects view, fragment, theme, precondition and coroutine helpers. setFrame and
 * setViewVisibility reach hidden View members by reflection. The Method and Field they find are
 * cached in companion fields shared by all instances, and a fetched flag set after the first
 * attempt stops further lookups even when that attempt failed; later calls then return with no
 * effect. The index checks build their messages through badSizeMessage, and getThemeMode relies on
 * isBatterySaverOn. The suppressions at the top let the coroutine helpers call internal
 * kotlinx.coroutines members such as takeState and updateThreadContext.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.ui

import android.content.Context
import android.content.res.Configuration
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Build
import android.os.PowerManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.getSystemService
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import app.ui2.ViewUtils
import code.name.monkey.retromusic.util.theme.ThemeMode
import com.applovin.sdk.R
import core.EmptyIterable
import core.EmptyIterator
import core.Transcoder
import extensions.getStringOrDefault
import factory.ConstructorFactory
import factory.ViewUtilsApi
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion
import org.koin.core.qualifier.Qualifier
import util.PreferenceUtil
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.reflect.KClass

class ViewUtilsImpl() : Transcoder, ViewUtilsApi {

    constructor(factory: ConstructorFactory) : this()

    /**
     * Looks up View.setFrame once and then calls it with the given edges. Access failures are
     * ignored. An exception thrown inside setFrame is rethrown as a RuntimeException that keeps
     * the original cause.
     */
    fun setFrame(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (!setFrameMethodFetched) {
            try {
                setFrameMethod = View::class.java.getDeclaredMethod("setFrame", Int::class.java, Int::class.java, Int::class.java, Int::class.java).apply { isAccessible = true }
            } catch (ex: NoSuchMethodException) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", ex)
            }
            // Set even when the lookup failed, so a missing method is not searched for again.
            setFrameMethodFetched = true
        }
        val method = setFrameMethod ?: return
        try {
            method.invoke(view, left, top, right, bottom)
        } catch (ex: IllegalAccessException) {
            /* ignore */
        } catch (ex: InvocationTargetException) {
            throw RuntimeException(ex.cause)
        }
    }

    /**
     * Writes visibility bits straight into mViewFlags, bypassing the normal setter. The bits in 12
     * (bits 2 and 3) are cleared and visibility is ORed in. Example: flags 0x18 with visibility 4
     * become 0x10 | 4 = 0x14. Any bits of visibility outside that mask are ORed in as well.
     */
    fun setViewVisibility(view: View, visibility: Int) {
        if (!viewFlagsFetched) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags").apply { isAccessible = true }
            } catch (ex: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFetched = true
        }
        val field = viewFlagsField ?: return
        try {
            field.setInt(view, visibility or (field.getInt(view) and 12.inv()))
        } catch (ex: IllegalAccessException) {
            /* ignore */
        }
    }

    /**
     * ConcurrentHashMap rejects null keys and null values, so everything stored in this map must
     * be non-null.
     */
    override fun createMap(): Any = ConcurrentHashMap<Any, Any>()

    fun setTransitionAlpha(view: View, alpha: Float) {
        throw NullPointerException()
    }

    fun setAnimationMatrix(view: View, matrix: Matrix) {
        throw NullPointerException()
    }

    fun getInverseMatrix(view: View, outMatrix: Matrix) {
        throw NullPointerException()
    }

    fun clearAnimationMatrix(view: View) {
        throw NullPointerException()
    }

    fun getTransitionAlpha(view: View): Float {
        throw NullPointerException()
    }

    fun resetTransform(view: View) {
        throw NullPointerException()
    }

    companion object {
        /**
         * boundsOfPoints rounds each coordinate to a multiple of 1/accuracyFactor, which is one
         * decimal place.
         */
        private const val accuracyFactor = 10.0f

        /**
         * setFrameMethod and setFrameMethodFetched form the shared cache for setFrame.
         * viewFlagsField and viewFlagsFetched do the same for mViewFlags.
         */
        @JvmField
        var setFrameMethod: Method? = null

        @JvmField
        var setFrameMethodFetched: Boolean = false

        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var viewFlagsFetched: Boolean = false

        @JvmField
        var instance: ViewUtilsImpl? = null

        /**
         * Two distinct instances, both created when the companion is initialised.
         */
        @JvmField
        val primaryTranscoder: Transcoder = ViewUtilsImpl()

        @JvmField
        val secondaryTranscoder: Transcoder = ViewUtilsImpl()

        @JvmField
        val emptyIterator: Iterator<*> = EmptyIterator()

        @JvmField
        val emptyIterable: Iterable<*> = EmptyIterable()

        /**
         * Each attribute's position in this array is the index under which its value is read back
         * from a TypedArray obtained with the array.
         */
        @JvmField
        val attrsRecyclerView = intArrayOf(android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd)

        @JvmStatic
        fun showToast(fragment: Fragment, text: String) {
            // requireContext throws IllegalStateException if the fragment is not attached.
            Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_SHORT).show()
        }

        /**
         * Starts block on receiver with completion as its continuation. The coroutine is created
         * without interception, then wrapped by its context's interceptor and resumed with Unit
         * through the cancellable path, which is handed onCancellation.
         */
        @JvmStatic
        fun <R, T> resumeCoroutine(
            block: suspend R.() -> T,
            receiver: R,
            completion: Continuation<T>,
            onCancellation: ((Throwable) -> Unit)?,
            mask: Int
        ) {
            try {
                block.createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
            } catch (t: Throwable) {
                // failContinuation passes the error to completion and then rethrows the same
                // throwable.
                failContinuation(completion, t)
                throw NullPointerException()
            }
        }

        /**
         * Reads points as x, y pairs, rounds each coordinate to one decimal and grows the box
         * around them; a trailing unpaired value is skipped. Example: [1.04, 2.06, 3.0, 0.5] gives
         * left 1.0, top 0.5, right 3.0, bottom 2.1. With fewer than two values the infinite start
         * values stay, and sort() swaps them to left and top −∞, right and bottom +∞.
         */
        @JvmStatic
        fun boundsOfPoints(points: FloatArray): RectF {
            val bounds = RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
            var index = 1
            while (index < points.size) {
                val x = Math.round(points[index - 1] * accuracyFactor) / accuracyFactor
                val y = Math.round(points[index] * accuracyFactor) / accuracyFactor
                if (x < bounds.left) bounds.left = x
                if (y < bounds.top) bounds.top = y
                if (x > bounds.right) bounds.right = x
                if (y > bounds.bottom) bounds.bottom = y
                index += 2
            }
            bounds.sort()
            return bounds
        }

        /**
         * Both lookups return null when the manager holds no fragment with that id.
         */
        @JvmStatic
        fun findSupportFragment(activity: AppCompatActivity, id: Int): Any? = activity.supportFragmentManager.findFragmentById(id)

        @JvmStatic
        fun findChildFragment(fragment: Fragment, id: Int): Any? = fragment.childFragmentManager.findFragmentById(id)

        /**
         * A negative index is reported first. Otherwise a negative size throws
         * IllegalArgumentException instead of returning a message. Example: (5, 3, "start index")
         * returns "start index (5) must not be greater than size (3)".
         */
        @JvmStatic
        fun badSizeMessage(index: Int, size: Int, desc: String): String {
            if (index < 0) return "$desc ($index) must not be negative"
            if (size < 0) throw IllegalArgumentException("negative size: $size")
            return "$desc ($index) must not be greater than size ($size)"
        }

        /**
         * Appends "null" for null. Otherwise it appends the simple class name, an opening brace
         * and the identity hash in hex. Anonymous classes have an empty simple name, so the text
         * after the last dot of the full name is used, for example Outer$1 from a.b.Outer$1.
         */
        @JvmStatic
        fun appendObjectSummary(o: Any?, sb: StringBuilder) {
            if (o == null) { sb.append("null"); return }
            var name: String = o.javaClass.simpleName
            if (name.length <= 0) { name = o.javaClass.name; val i = name.lastIndexOf('.'); if (i > 0) name = name.substring(i + 1) }
            sb.append(name); sb.append('{'); sb.append(Integer.toHexString(System.identityHashCode(o)))
        }

        @JvmStatic
        fun changeHeight(view: View, height: Int) {
            // Only a height of zero changes visibility; any other height leaves it as it is.
            if (height == 0) view.visibility = View.INVISIBLE
            // Throws ClassCastException if the layout params are not MarginLayoutParams. Assigning
            // them back makes the view request a new layout.
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.height = height; view.layoutParams = layoutParams
        }

        /**
         * The valid range is 0 until size. Example: (3, 3) throws with "index (3) must be less
         * than size (3)", and (-1, 3) gets the negative-index message.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int): Int {
            if (index < 0 || index >= size) {
                val desc = if (index < 0) badSizeMessage(index, size, "index") else { if (size < 0) throw IllegalArgumentException("negative size: $size"); "index ($index) must be less than size ($size)" }
                throw IndexOutOfBoundsException(desc)
            }
            return index
        }

        @JvmStatic
        fun checkNonNegative(value: Int, name: String): Int {
            // The builder is sized for the name plus about 40 characters of fixed text and number.
            if (value < 0) throw IllegalArgumentException(StringBuilder(name.length + 40).append(name).append(" cannot be negative but was: ").append(value).toString())
            return value
        }

        @JvmStatic
        fun checkStartEnd(start: Int, end: Int, size: Int) {
            // Messages are chosen in this order: start outside 0..size, then end outside 0..size,
            // then end before start. Example: (2, 1, 5) gives "end index (1) must not be less than
            // start index (2)".
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(if (start < 0 || start > size) badSizeMessage(start, size, "start index") else if (end < 0 || end > size) badSizeMessage(end, size, "end index") else "end index ($end) must not be less than start index ($start)")
            }
        }

        @JvmStatic
        fun clearTopMargin(view: View) {
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            // The parent is also asked to lay out again, so it measures with the new margin.
            layoutParams.topMargin = 0; view.layoutParams = layoutParams; view.parent.requestLayout()
        }

        /**
         * Returns a Lazy. On first access the ViewModel is taken from storeProducer's store, or
         * created there by the factory.
         */
        @JvmStatic
        fun <VM : ViewModel> createViewModel(fragment: Fragment, viewModelClass: KClass<VM>, storeProducer: () -> ViewModelStore, factoryProducer: () -> ViewModelProvider.Factory): Lazy<VM> = ViewModelLazy(viewModelClass, storeProducer, factoryProducer)

        @JvmStatic
        fun findNavHost(activity: AppCompatActivity, id: Int): Fragment {
            // A missing fragment makes this cast throw NullPointerException, and a fragment of
            // another type makes it throw ClassCastException. first() throws
            // NoSuchElementException when the host has no child fragment.
            val root = activity.supportFragmentManager.findFragmentById(id) as NavHostFragment
            return root.childFragmentManager.fragments.first()
        }

        @JvmStatic
        fun getDimensionPixels(fragment: Fragment, id: Int): Int = fragment.resources.getDimensionPixelSize(id)

        @JvmStatic
        fun failContinuation(continuation: Continuation<*>, error: Throwable) {
            continuation.resumeWith(Result.failure(error))
            throw error
        }

        /**
         * Midpoint of the rectangle; for example, (0, 0, 4, 2) gives [2, 1].
         */
        @JvmStatic
        fun centerPoint(rect: RectF): FloatArray = floatArrayOf((rect.left + rect.right) / 2.0f, (rect.top + rect.bottom) / 2.0f)

        /**
         * Corners as x, y pairs in the order left-top, right-top, right-bottom, left-bottom.
         * boundsOfPoints on this array gives back the rectangle rounded to one decimal.
         */
        @JvmStatic
        fun rectToPoints(bounds: RectF): FloatArray = floatArrayOf(bounds.left, bounds.top, bounds.right, bounds.top, bounds.right, bounds.bottom, bounds.left, bounds.bottom)

        /**
         * BLACK wins when black_theme is on and either isBatterySaverOn is true with any theme but
         * light, or the theme is dark. Otherwise light, dark and auto map directly, and any other
         * value falls back to AUTO. Example: with black_theme on and theme auto, the result is
         * BLACK when isBatterySaverOn is true and AUTO otherwise.
         */
        @JvmStatic
        fun getThemeMode(context: Context): ThemeMode {
            val prefs = PreferenceUtil.sharedPreferences
            val savePower = isBatterySaverOn(context)
            val themeKey = prefs.getStringOrDefault("general_theme", "auto")
            return if (prefs.getBoolean("black_theme", false) && savePower && themeKey != "light") ThemeMode.BLACK
            else if (prefs.getBoolean("black_theme", false) && themeKey == "dark") ThemeMode.BLACK
            else when (themeKey) { "light" -> ThemeMode.LIGHT; "dark" -> ThemeMode.DARK; "auto" -> ThemeMode.AUTO; else -> ThemeMode.AUTO }
        }

        @JvmStatic
        fun getIntegerRes(context: Context, id: Int): Int = context.resources.getInteger(id)

        /**
         * Resolves the ViewModel through KoinViewModels with the fragment's Koin scope, the
         * qualifier, the owner producer and the optional state.
         */
        @JvmStatic
        fun getViewModelStore(fragment: Fragment, qualifier: Qualifier?, viewModelClass: KClass<out ViewModel>, ownerProducer: () -> ViewModelStoreOwner, state: (() -> Any?)?): ViewModel {
            return KoinViewModels.resolve(with(ViewUtils) { fragment.getKoinScope() }, qualifier, ownerProducer, viewModelClass, state, null, 0)
        }

        @JvmStatic
        fun isAndroidQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

        @JvmStatic
        fun isAndroidR(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

        @JvmStatic
        fun isAndroidS(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

        /**
         * Only 1 and 2 pass; 0 and every other value fail.
         */
        @JvmStatic
        fun isValidOrientation(orientation: Int): Boolean = orientation == 1 || orientation == 2

        /**
         * True when the power manager reports power-save mode or when the current configuration is
         * in night UI mode. A missing PowerManager counts as not saving power, but night mode
         * alone still gives true.
         */
        @JvmStatic
        fun isBatterySaverOn(context: Context): Boolean {
            val pm = context.getSystemService<PowerManager>()
            return (pm?.isPowerSaveMode ?: false) or ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
        }

        /**
         * Takes the task's state once and makes it a failure result if it holds an exception,
         * otherwise a success. The success flag picks the resume path, not the outcome. When it is
         * true, the continuation must be a DispatchedContinuation, and its inner continuation is
         * resumed under that continuation's thread context. When it is false, the result goes
         * straight to resumeWith.
         */
        @JvmStatic
        fun <T> resumeWithResult(state: DispatchedTask<T>, continuation: Continuation<T>, success: Boolean) {
            val stateValue = state.takeState()
            val value = state.getExceptionalResult(stateValue)
            val result = if (value != null) Result.failure(value) else Result.success(state.getSuccessfulResult<T>(stateValue))
            if (success) {
                val context = continuation as DispatchedContinuation<T>
                val continuationValue = context.continuation
                val contextValue = context.countOrElement
                val newContext = continuationValue.context
                // Installs the context's thread elements and returns the previous values.
                // NO_THREAD_ELEMENTS means nothing was installed, so no undispatched completion is
                // tracked.
                val oldValue = updateThreadContext(newContext, contextValue)
                val updatedContext = if (oldValue !== NO_THREAD_ELEMENTS) continuationValue.updateUndispatchedCompletion(newContext, oldValue) else null
                // The finally block restores the previous thread context even if resuming throws.
                // It skips the restore only when a tracked completion's clearThreadContext returns
                // false.
                try { context.continuation.resumeWith(result) } finally { if (updatedContext == null || updatedContext.clearThreadContext()) restoreThreadContext(newContext, oldValue) }
            } else continuation.resumeWith(result)
        }
    }
}

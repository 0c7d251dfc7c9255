/*
 * Gathers unrelated helpers in one singleton object that also implements several callback and
 * factory interfaces, so the object itself is handed out wherever those interfaces are expected,
 * as the default fields show. The overridden members build a single-thread executor, turn cursor
 * rows into RouteInfo entries, report fixed values and complete a task after a binder transaction.
 * The remaining members are stateless utilities for colour and theme-attribute resolution, stream
 * copying, hex encoding, Koin definition binding, navigation lookup, lifecycle scopes, dialog
 * callbacks and resuming coroutines through their dispatcher. Every field is a val;
 * getLifecycleScope keeps its scope on the lifecycle, not here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package utils

import ads.AdCallback
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Color
import android.os.Build
import android.os.RemoteException
import android.util.Base64
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.annotation.IntRange
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.Navigation
import api.ServiceCall
import app.oblanex.ExecutorThreads
import app.oblanex.StateMapper
import clients.BaseClient
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.resources.MaterialAttributes
import core.ValueFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ThreadLocalEventLoop
import eventstore.EventStore
import gms.BinderProxy
import gms.Transcoder
import gms.ValueSource
import inject.InstanceSource
import java.io.InputStream
import java.io.OutputStream
import java.util.Objects
import java.util.concurrent.Executors
import kotlin.coroutines.Continuation
import kotlin.reflect.KClass
import kotlinx.coroutines.updateUndispatchedCompletion
import kotlinx.coroutines.CompletedWithCancellation
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import org.koin.core.definition.indexKey
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module
import remote.RemoteClient
import remote.RemoteService
import transport.RouteInfo
import transport.RouteInfoValue
import zf.Symbol

object AppUtils:EventStore.Function, Transcoder,
    ServiceCall,AdCallback, ValueSource, InstanceSource, ValueFactory {

    /**
     * Creates a new single-thread executor on every call, with threads from
     * ExecutorThreads.factory; nothing here shuts it down, so the caller owns it.
     */
    override fun get(): Any {
        val a = Executors.newSingleThreadExecutor(ExecutorThreads.factory)
        Objects.requireNonNull(a, "Cannot return null from a non-@Nullable @Provides method")
        return a
    }
    /**
     * Reads every remaining row of the cursor, starting from its current position, into a
     * RouteInfo: column 1 is the backend name, column 2 an int passed to PriorityMapping.valueOf,
     * and column 3 optional Base64 extras, while column 0 is not read. The cursor is neither reset
     * nor closed here, and a cursor with no remaining rows gives an empty list.
     */
    override fun apply(input: Any?): Any {
        val cursor = input as Cursor
        val dataSet: MutableList<RouteInfo?> =
            ArrayList()
        while (cursor.moveToNext()) {
            val builder = RouteInfo.builder()
            builder.setBackendName(cursor.getString(1))
            builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
            val extras = cursor.getString(3)
            // A null column leaves extras null instead of decoding, and a malformed Base64 string
            // makes Base64.decode throw IllegalArgumentException.
            val bytes = if (extras == null) null else Base64.decode(extras, Base64.DEFAULT)
            // The cast requires RouteInfo.builder() to return a RouteInfoValue.Builder; any other
            // builder type throws ClassCastException before extras are set.
            val valueBuilder = builder as RouteInfoValue.Builder
            valueBuilder.extras = bytes
            dataSet.add(valueBuilder.build())

        }

        return dataSet
    }

    override fun getAmount(): Int {
       return 1
    }

    override fun getType(): String {
       return ""
    }

     /**
      * Throws an IllegalArgumentException with no message when the condition is false, and does
      * nothing otherwise.
      */
     fun checkArgument(expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException()
        }
    }
    /**
     * Treats task as a RemoteClient and taskCompletionSource as a TaskCompletionSource<Boolean>,
     * and either cast throws ClassCastException on other types. The source is completed with true
     * only after transact returns, so a RemoteException from the binder call propagates and the
     * source is not completed here.
     */
    @Throws(RemoteException::class)
    override fun accept(
        task: Any?,
        taskCompletionSource: Any?
    ) {

        val client: BaseClient = task as RemoteClient
        @Suppress("UNCHECKED_CAST")
        val source = taskCompletionSource as TaskCompletionSource<Boolean>

        val service: BinderProxy = client.getService() as RemoteService
        service.transact(19, service.obtainParcel())
        source.setResult(true)
    }
    /**
     * Scales the colour's existing alpha by alpha/255 instead of replacing it, using integer
     * division: alpha 200 with alpha 128 gives 200*128/255 = 100. RGB is unchanged, and alpha 255
     * returns the colour as it is.
     */
    fun applyAlpha(color: Int, @IntRange(from = 0, to = 255) alpha: Int): Int {
        return ColorUtils.setAlphaComponent(color, Color.alpha(color) * alpha / 255)
    }
    /**
     * Copies until read returns -1 and returns the total byte count; neither stream is closed or
     * flushed. With the default 8192-byte buffer, a 20000-byte input may be read as 8192, 8192 and
     * 3616 bytes, returning 20000.
     */
    fun copyStream(inputStream: InputStream, byteArrayOutputStream: OutputStream, bufferSize: Int=8192): Long {
        val buffer = ByteArray(bufferSize)

        var bytesCopied =0L
        var bytes = inputStream.read(buffer)
        while (bytes >= 0) {

            byteArrayOutputStream.write(buffer, 0, bytes)
            bytesCopied += bytes
            bytes = inputStream.read(buffer)
        }
        return bytesCopied
    }
    /**
     * All four fields refer to this same object, each typed as the class or interface its users
     * expect.
     */
    val defaultBuilder: AppUtils = AppUtils
    val defaultSupplier: Transcoder = AppUtils
    val defaultProvider: Transcoder = AppUtils
    val defaultInstance: AppUtils = AppUtils
    val undefinedMarker = Symbol("UNDEFINED")
    val reusableClaimedMarker = Symbol("REUSABLE_CLAIMED")

    /**
     * Adds scopeQualifier to the bean definition's secondary types, then registers the factory in
     * the module under the index key built from scopeQualifier and the definition's qualifier and
     * scope qualifier, allowing an existing mapping under that key to be overridden. The pair is
     * returned unchanged through also, so the call can be chained.
     */
    fun <T : Any> registerDefinition(it: Pair<Module, InstanceFactory<T>>, scopeQualifier: KClass<*>) = it.also {
        val definition = it.second.beanDefinition
        val newDefs = definition.secondaryTypes + (scopeQualifier)
        definition.secondaryTypes = newDefs

        val boundDefinition = it.second.beanDefinition
        it.first.saveMapping(indexKey(scopeQualifier, boundDefinition.qualifier, boundDefinition.scopeQualifier), it.second, true)
    }
    /**
     * Finds the view first and then its NavController. From API 28, ActivityCompat.requireViewById
     * throws IllegalArgumentException for a missing id; on older versions the null from
     * findViewById is turned into the same exception type. A view with no NavController found by
     * findNavControllerOrNull ends in IllegalStateException.
     */
    fun Activity.findNavController(@IdRes viewId: Int): NavController {
        val view: View
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view = ActivityCompat.requireViewById(this, viewId)
        } else {
            view = findViewById<View>(viewId)
                ?: throw IllegalArgumentException("ID does not reference a View inside this Activity")
        }
        return Navigation.findNavControllerOrNull(view)
            ?: throw IllegalStateException("Activity $this does not have a NavController set on $viewId")
    }
    /**
     * Returns the color for the [context]'s theme attribute and falls back to [defaultColor] if
     * not present.
     */
    fun resolveThemeColor(
        context: Context,
        themeRes: Int,
        @ColorInt defaultColor: Int
    ): Int {
        val typedValue = MaterialAttributes.resolve(context, themeRes)
        return if (typedValue != null) {
            // A nonzero resourceId means the attribute points at a colour resource, which
            // ContextCompat loads; otherwise the attribute holds an inline colour in data.
            if (typedValue.resourceId != Resources.ID_NULL) {
                ContextCompat.getColor(context, typedValue.resourceId)
            } else {
                typedValue.data
            }
        } else {
            defaultColor
        }
    }

    /**
     * Works like resolveThemeColor but takes no default colour: fallbackRes goes to
     * resolveTypedValueOrThrow as its third argument, and the result depends on that call
     * returning a value. The choice between a resource colour and an inline colour is the same.
     */
    fun resolveColorAttr(
        context: Context,
        @AttrRes attr: Int,
        fallbackRes: String
    ): Int {
        val colorAttr = MaterialAttributes.resolveTypedValueOrThrow(
            context, attr, fallbackRes
        )
        return if (colorAttr.resourceId != Resources.ID_NULL) {
            ContextCompat.getColor(context, colorAttr.resourceId)
        } else {
            colorAttr.data
        }
    }
    /**
     * Resolves the colour the same way as resolveColorAttr, using the view's context and passing
     * the view class's canonical name as the third argument.
     */
    fun resolveViewColor(view: View, @AttrRes attr: Int): Int {
        val context = view.context
        val colorAttr = MaterialAttributes.resolveTypedValueOrThrow(
            view.context, attr, view.javaClass.canonicalName
        )
        return if (colorAttr.resourceId != Resources.ID_NULL) {
            ContextCompat.getColor(context, colorAttr.resourceId)
        } else {
            colorAttr.data
        }
    }
    /**
     * Returns the scope stored on the lifecycle, creating one when none exists. Two threads may
     * both build a scope, but compareAndSet from null lets only one be stored; the other loops
     * back and returns the stored scope, so all callers for one lifecycle get the same instance.
     */
    fun LifecycleOwner.getLifecycleScope() : LifecycleCoroutineScope {
        val lifecycle = lifecycle
        while (true) {
            val existing = lifecycle.internalScopeRef.get() as LifecycleCoroutineScopeImpl?
            if (existing != null) {
                return existing
            }
            // SupervisorJob keeps one failing child from cancelling the others, and Main.immediate
            // runs work at once when already on the main thread instead of posting it.
            val newScope =  LifecycleCoroutineScopeImpl(lifecycle, SupervisorJob() + Dispatchers.Main.immediate)
            if (lifecycle.internalScopeRef.compareAndSet(null, newScope)) {
                // Only the installed scope reaches register(); a losing scope is dropped.
                newScope.register()
                return newScope
            }
        }
    }
    fun List<(MaterialDialog) -> Unit>.invokeShowCallbacks(
        dialog: MaterialDialog
    ) {
        // Runs the callbacks in list order on the same dialog; an exception from one callback
        // stops the rest.
        for (element in this) {
            element.invoke(dialog)
        }
    }

    fun isOpaque(color: Int): Boolean {
        // Returns true only for a colour other than Color.TRANSPARENT whose luminance, computed
        // from RGB alone, exceeds 0.5. For example, opaque white (luminance 1.0) gives true and
        // opaque black (0.0) gives false.
        return color != Color.TRANSPARENT && ColorUtils.calculateLuminance(color) > 0.5
    }

    /**
     * Multiplies the foreground's alpha by alphaMultiplier, rounds it and composites the result
     * over dialogColor. For an opaque foreground and a multiplier of 0.5, alpha 255 becomes
     * round(127.5) = 128 before compositing. The product must stay within 0..255, or
     * setAlphaComponent throws IllegalArgumentException.
     */
    fun blendAlpha(
        @ColorInt dialogColor: Int,
        @ColorInt foreground: Int,
        alphaMultiplier: Float
    ): Int {
        val alpha = Color.alpha(foreground)
        val adjustedForeground = ColorUtils.setAlphaComponent(foreground, Math.round(alpha * alphaMultiplier))
        return ColorUtils.compositeColors(adjustedForeground, dialogColor)
    }

    /**
     * Resolves [attr] from the dialog's theme, using [fallbackColorRes] when it resolves to 0;
     * with no attribute, the [fallback] colour.
     */
    fun MaterialDialog.resolveDialogColor(
        @ColorInt fallback: Int?,
        @AttrRes attr: Int? = null,
        fallbackColorRes: (() -> Int)? = null
    ): Int = if(attr == null) fallback ?: ContextCompat.getColor(windowContext, 0)
    else {
        // The attribute array has one entry, so the colour is at index 0. getColor defaults to 0,
        // so a missing attribute and one set to fully transparent black both give 0 and switch to
        // fallbackColorRes when it is supplied.
        val typedArray = windowContext.theme.obtainStyledAttributes(intArrayOf(attr))
        try {
            typedArray.getColor(0, 0)
                .let {
                    if (it == 0 && fallbackColorRes != null) fallbackColorRes.invoke()
                    else it
                }
        } finally {
            // The TypedArray is recycled in finally, so it is released even if fallbackColorRes
            // throws.
            typedArray.recycle()
        }
    }

    /**
     * A continuation that is not a DispatchedContinuation is simply resumed with value. Otherwise
     * the mapped state is handed to the dispatcher, queued on an unconfined loop already running
     * on this thread, or resumed right here on the current thread.
     */
    fun <T> Continuation<T>.dispatchResume(value: Result<T>, exception: ((cause: Throwable) -> Unit)? = null) {
        if (this !is DispatchedContinuation<T>) {
            resumeWith(value)
            return
        }
        val _state = StateMapper.toState(value, exception)
        // If the dispatcher requires a dispatch, the state is stored in pendingState with
        // resumeMode 1, and the continuation itself is handed to the dispatcher to be resumed
        // later.
        if (dispatcher.isDispatchNeeded(context)) {
            this.pendingState = _state
            resumeMode = 1
            dispatcher.dispatch(context, this)
            return
        }
        val eventLoop =  ThreadLocalEventLoop.eventLoop
        // A resume that arrives while an unconfined loop is running on this thread is queued on
        // that loop instead of running in place, so nested resumes do not deepen the stack.
        if (eventLoop.isUnconfinedLoopActive) {
            pendingState = _state
            resumeMode = 1
            eventLoop.dispatchUnconfined(this)
            return
        }
        // Marks an unconfined loop as active, so any resume made during delegate.resumeWith takes
        // the queued branch above.
        eventLoop.incrementUseCount(true)
        try {
            var handled = false
            val job = context[Job]
            // An inactive job turns the resume into a failure with its cancellation cause; a
            // CompletedWithCancellation handler runs first.
            if (job != null && !job.isActive) {
                val cause = job.getCancellationException()
                if (_state is CompletedWithCancellation) {
                    _state.onCancellation.invoke(cause)
                }
                resumeWith(Result.failure(cause))
                handled = true
            }
            if (!handled) {
                val delegate = delegate
                val context = delegate.context
                // restoreThreadContext gets this result back in finally unless clearThreadContext
                // returns false.
                val result = updateThreadContext(context, threadState)
                val undispatchedCompletion = if (result !== NO_THREAD_ELEMENTS) delegate.updateUndispatchedCompletion(context, result) else null
                try {
                    // The original value is passed on here, not the mapped state.
                    delegate.resumeWith(value)
                } finally {
                    if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                        restoreThreadContext(context, result)
                    }
                }
            }
            // Drains the tasks queued during the resume on this thread before the use count is
            // released.
            while (eventLoop.processUnconfinedEvent()) {
                // runs the queued unconfined tasks
            }
        } catch (error: Throwable) {
            // If handleFatalException returns, execution falls through to the decrement at the
            // end; if it throws, the count is decremented here before rethrowing, so the count is
            // released exactly once on every exit path.
            try {
                handleFatalException(error, null)
            } catch (fatal: Throwable) {
                eventLoop.decrementUseCount(true)
                throw fatal
            }
        }
        eventLoop.decrementUseCount(true)
    }
    /**
     * Encodes each byte as two lowercase hex digits, high nibble first, so the builder is sized to
     * twice the byte count.
     */
    fun ByteArray.toHexString(): String {
        val builder = StringBuilder(size + size)
        forEach {
            val i = it.toInt()
            // toInt() sign-extends the byte, so masking with 0xf keeps only the nibble: byte -85
            // (0xAB) gives (-85 shr 4) and 0xf = 10, which is 'a', and then -85 and 0xF = 11,
            // which is 'b'.
            builder.append("0123456789abcdef"[i shr 4 and 0xf])
            builder.append("0123456789abcdef"[i and 0xF])
        }
        return builder.toString()
    }
}

/*
 * Bundles view and platform helpers. Instance methods manage a card's r.RoundRectDrawable
 * background through an r.CardViewDelegate: setMaxElevation writes the elevation and inset flags
 * into the background, getMaxElevation and getRadius read it, and updatePadding derives the
 * delegate's shadow padding from the background's elevation and radius. The companion holds
 * helpers for fast scrollers, dialog text, text inputs, Koin scopes, API exceptions, system
 * properties and byte escaping. It also holds shared attribute arrays, Symbol constants, a
 * settable executor and a default instance.
 */
package app.ui2

import activity.ActivityThemeUtils

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import b9.d_2

import app.oblanex.UiUtils

import code.name.monkey.retromusic.App
import code.name.monkey.retromusic.fragments.NowPlayingScreen

import color.ContrastHelper
import color.Tint

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.cast.zzoe
import com.google.android.material.textfield.TextInputLayout
import com.hifi.musicplayer.R

import ga.l20
import ga.ua2

import java.util.concurrent.ThreadPoolExecutor

import ka.e3_2
import ka.f3_2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

import me.zhanghai.android.fastscroll.DefaultAnimationHelper
import me.zhanghai.android.fastscroll.FastScroller
import me.zhanghai.android.fastscroll.PackageAccess
import me.zhanghai.android.fastscroll.ViewHelperProvider

import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

import theme.ThemeSeekBarColors

import zf.Symbol

class ViewUtils() : l20, ua2, e3_2, d_2, f3_2, r.CardViewImpl {

    constructor(adapter: CustomEventAdapter?, listener: a9.v_2?) : this()

    fun getCardBackground(cardView: r.CardViewDelegate): r.RoundRectDrawable {
        // cardView must be an r.CardViewDelegateImpl whose cardBackground is an
        // r.RoundRectDrawable, or the casts throw ClassCastException.
        return (cardView as r.CardViewDelegateImpl).cardBackground as r.RoundRectDrawable
    }

    /**
     * Reads the background's padding, the field setMaxElevation stores maxElevation into.
     */
    fun getMaxElevation(cardView: r.CardViewDelegate): Float {
        return getCardBackground(cardView).padding
    }

    fun getRadius(cardView: r.CardViewDelegate): Float {
        return getCardBackground(cardView).radius
    }

    /**
     * Copies maxElevation and the delegate's compat-padding and corner-overlap flags into the
     * background, then recomputes the delegate's shadow padding.
     */
    fun setMaxElevation(cardView: r.CardViewDelegate, maxElevation: Float) {
        val background = getCardBackground(cardView)
        val delegate = cardView as r.CardViewDelegateImpl
        val useCompatPadding = delegate.cardView.useCompatPadding
        val preventCornerOverlap = delegate.preventCornerOverlap
        // Bounds are recomputed and the drawable redrawn only when one of the three values
        // differs, so repeated calls with the same settings skip the redraw.
        if (maxElevation != background.padding || background.insetForPadding != useCompatPadding || background.insetForRadius != preventCornerOverlap) {
            background.padding = maxElevation
            background.insetForPadding = useCompatPadding
            background.insetForRadius = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        updatePadding(cardView)
    }

    fun updatePadding(cardView: r.CardViewDelegate) {
        val delegate = cardView as r.CardViewDelegateImpl
        // Without compat padding the card gets no shadow padding at all, whatever the elevation or
        // radius.
        if (!delegate.cardView.useCompatPadding) {
            delegate.setShadowPadding(0, 0, 0, 0)
            return
        }
        val maxElevation = getCardBackground(cardView).padding
        val radius = getCardBackground(cardView).radius
        // Paddings are rounded up to whole pixels, e.g. a computed 4.2 becomes 5 and 4.0 stays 4;
        // left and right share one value, top and bottom the other.
        val horizontalPadding = Math.ceil(r.RoundRectDrawableWithShadow.calculateHorizontalPadding(maxElevation, radius, delegate.preventCornerOverlap).toDouble()).toInt()
        val verticalPadding = Math.ceil(r.RoundRectDrawableWithShadow.calculateVerticalPadding(maxElevation, radius, delegate.preventCornerOverlap).toDouble()).toInt()
        delegate.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    /**
     * Both a and b have empty bodies, so calls to them do nothing.
     */
    override fun a(e: Throwable?, message: String?) {
    }

    override fun b(e: Throwable?, message: String?, value: Float) {
    }

    companion object {
        /**
         * Shared mutable slot with no default; it stays null until some caller assigns it.
         */
        @JvmField
        var threadPoolExecutor: ThreadPoolExecutor? = null

        @JvmField
        val fadingEdgeLayoutAttrs = intArrayOf(
            R.attr.fel_edge,
            R.attr.fel_size_bottom,
            R.attr.fel_size_left,
            R.attr.fel_size_right,
            R.attr.fel_size_top
        )

        /**
         * One ViewUtils built with the no-argument constructor and shared as an f3_2.
         */
        @JvmField
        val defaultInstance: f3_2 = ViewUtils()

        @JvmField
        val activityNavigatorAttrs = intArrayOf(
            android.R.attr.name,
            R.attr.action,
            R.attr.data,
            R.attr.dataPattern,
            R.attr.targetPackage
        )

        @JvmField
        val navGraphAttrs = intArrayOf(R.attr.navGraph)

        @JvmField
        val graphAttrs = intArrayOf(R.attr.graph)

        @JvmField
        val EMPTY = Symbol("EMPTY")

        @JvmField
        val OFFER_SUCCESS = Symbol("OFFER_SUCCESS")

        @JvmField
        val OFFER_FAILED = Symbol("OFFER_FAILED")

        @JvmField
        val POLL_FAILED = Symbol("POLL_FAILED")

        /**
         * True only when the screen is one of the nine listed and App.isProVersion() is false; any
         * other screen, or a pro install, gives false.
         */
        @JvmStatic
        fun isProOnlyScreen(screen: NowPlayingScreen): Boolean {
            return (screen == NowPlayingScreen.Full || screen == NowPlayingScreen.Card || screen == NowPlayingScreen.Plain
                    || screen == NowPlayingScreen.Blur || screen == NowPlayingScreen.Color
                    || screen == NowPlayingScreen.Simple || screen == NowPlayingScreen.BlurCard
                    || screen == NowPlayingScreen.Circle || screen == NowPlayingScreen.Adaptive) && !App.isProVersion()
        }

        @JvmStatic
        fun createFastScroller(group: ViewGroup): FastScroller {
            // Builds a FastScroller for group themed from the accent color: the thumb is tinted
            // with the accent, and the popup's text color is picked for contrast against it.
            val context = group.context
            val accentColor = ActivityThemeUtils.getAccentColor(context)
            // Weights 0.299, 0.587 and 0.114 for red, green and blue sum to one, giving a
            // brightness from 0 to 255.
            val red = Color.red(accentColor) * 0.299
            // Darkness is one minus brightness over 255. A white accent gives 0 and passes true.
            // Mid gray 128,128,128 gives about 0.498 and passes false. Black gives 1.
            val redAndGreen = Color.green(accentColor) * 0.587 + red
            // The accent counts as light when its darkness stays below 0.4
            val textColor = ContrastHelper.pickContrast(
                context,
                1 - (Color.blue(accentColor) * 0.114 + redAndGreen) / 255 < 0.4
            )
            val defaultStyleContext = group.context
            PackageAccess.tintedDrawable(R.drawable.afs_track, com.applovin.sdk.R.attr.colorControlNormal, defaultStyleContext)
            PackageAccess.tintedDrawable(R.drawable.afs_thumb, com.applovin.sdk.R.attr.colorControlActivated, defaultStyleContext)
            val md2StyleContext = group.context
            val trackDrawable =
                PackageAccess.tintedDrawable(R.drawable.afs_md2_track, com.applovin.sdk.R.attr.colorControlNormal, md2StyleContext)
            PackageAccess.tintedDrawable(R.drawable.afs_md2_thumb, com.applovin.sdk.R.attr.colorControlActivated, md2StyleContext)
            val popupStyle = ThemeSeekBarColors(context, accentColor, textColor)
            // The thumb is the md2 thumb drawable passed through Tint.createTintedDrawable with
            // the accent color.
            val thumbDrawable = Tint.createTintedDrawable(
                ContextCompat.getDrawable(context, R.drawable.afs_md2_thumb),
                accentColor
            )
            // group must either provide its own view helper or be a RecyclerView; any other
            // ViewGroup fails the cast with ClassCastException.
            return FastScroller(
                group,
                if (group is ViewHelperProvider) group.viewHelper else PackageAccess.recyclerViewHelper(group as RecyclerView, null),
                null,
                trackDrawable,
                thumbDrawable,
                popupStyle,
                DefaultAnimationHelper(group)
            )
        }

        // Same as the standard library's createCoroutineUnintercepted
        @JvmStatic
        fun <T> (suspend () -> T).createUninterceptedCoroutine(completion: Continuation<T>): Continuation<Unit> {
            return createCoroutineUnintercepted(completion)
        }

        // Same as the standard library's createCoroutineUnintercepted with a receiver
        @JvmStatic
        fun <Receiver, T> (suspend Receiver.() -> T).createUninterceptedCoroutineWithReceiver(
            receiver: Receiver,
            completion: Continuation<T>
        ): Continuation<Unit> {
            return createCoroutineUnintercepted(receiver, completion)
        }

        @JvmStatic
        fun getDimensionPixelSize(activity: Activity, resId: Int): Int {
            return activity.resources.getDimensionPixelSize(resId)
        }

        /**
         * Searches the subtrees of view's direct children in order and returns the first match;
         * view itself is not matched. Null comes back for a null or non-ViewGroup view, or when no
         * child subtree holds the id.
         */
        @JvmStatic
        fun findViewInChildren(view: View?, id: Int): View? {
            if (view !is ViewGroup) {
                return null
            }
            val childCount = view.childCount
            for (index in 0 until childCount) {
                val child = view.getChildAt(index).findViewById<View>(id)
                if (child != null) {
                    return child
                }
            }
            return null
        }

        @JvmStatic
        fun fromStatus(status: Status): ApiException {
            // A status whose resolution is set becomes a ResolvableApiException.
            if (status.resolution != null) {
                return ResolvableApiException(status)
            }
            // Without a resolution the status is wrapped in a plain ApiException.
            return ApiException(status)
        }

        @JvmStatic
        fun ComponentCallbacks.getKoinScope(): Scope {
            // Branch order matters: a component that is both an AndroidScopeComponent and a
            // KoinComponent gets its own scope, not the root one.
            return when (this) {
                is AndroidScopeComponent -> scope
                is KoinScopeComponent -> scope
                is KoinComponent -> getKoin().scopeRegistry.rootScope
                else -> {
                    // Other callbacks fall back to the global Koin instance; if Koin has not been
                    // started this throws IllegalStateException instead of returning a scope.
                    val koin = GlobalContext.getOrNull()
                        ?: throw IllegalStateException("KoinApplication has not been started")
                    koin.scopeRegistry.rootScope
                }
            }
        }

        @JvmStatic
        fun getSystemProperty(key: String?): String? {
            // Reads android.os.SystemProperties by reflection; any exception, such as a missing
            // class or method, yields null.
            return try {
                val systemProperties = Class.forName("android.os.SystemProperties")
                systemProperties.getMethod("get", String::class.java).invoke(systemProperties, key) as String?
            } catch (e: Exception) {
                null
            }
        }

        // Same as the standard library's intercepted
        @JvmStatic
        fun <T> Continuation<T>.interceptedOrSelf(): Continuation<T> {
            return intercepted()
        }

        /**
         * Fills textView from label, labelRes or fallbackRes and shows it with its parent, or
         * hides textView when none of them yields text.
         */
        @JvmStatic
        fun MaterialDialog.setDialogText(
            textView: TextView,
            @StringRes labelRes: Int? = null,
            label: CharSequence? = null,
            fallbackRes: Int = 0,
            typeface: Typeface?,
            textColor: Int? = null
        ) {
            // label wins over labelRes, which wins over fallbackRes, and a resolved id of 0 means
            // no text; e.g. a null label, null labelRes and fallbackRes 0 give null and hide the
            // view.
            val labelToUse = label ?: (labelRes ?: fallbackRes).let { resourceId ->
                if (resourceId == 0) null else windowContext.resources.getText(resourceId)
            }

            // Showing requires textView's parent to be a View, since it is made visible too; the
            // hide branch leaves the parent's visibility unchanged.
            if (labelToUse != null) {
                (textView.parent as View).visibility = View.VISIBLE
                textView.visibility = View.VISIBLE
                textView.text = labelToUse

                typeface?.let { textView.typeface = it }

                // Colors are applied through UiUtils.instance with the dialog's window context;
                // textColor may be null.
                UiUtils.instance.applyTextColors(textView, windowContext, textColor, null)
            } else {
                textView.visibility = View.GONE
            }
        }

        @JvmStatic
        fun TextInputLayout.tintTextInputLayout(shouldUseOutlineStyle: Boolean) {
            // The tint comes from the accent color for the layout's own context.
            val accentColor = ActivityThemeUtils.getAccentColor(context)
            val accentColorList = ColorStateList.valueOf(accentColor)

            // Outline style tints the background and the hint. Otherwise the box stroke takes the
            // accent, the hint is tinted and hint animation is turned on.
            if (shouldUseOutlineStyle) {
                backgroundTintList = accentColorList
                defaultHintTextColor = accentColorList
            } else {
                boxStrokeColor = accentColor
                defaultHintTextColor = accentColorList
                isHintAnimationEnabled = true
            }
        }

        @JvmStatic
        fun escapeBytes(bytes: zzoe): String {
            // The builder starts sized to bytes.e(), the same bound the loop index stops at;
            // escapes can make the result longer.
            val builder = StringBuilder(bytes.e())
            var index = 0
            while (index < bytes.e()) {
                val value = bytes.a(index).toInt()
                // Listed codes map to backslash escapes, other values from 32 to 126 are copied as
                // one char, and the rest become a backslash plus three octal digits.
                when (value) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> if (value in 32..126) {
                        builder.append(value.toChar())
                    } else {
                        // Octal escape of the byte
                        builder.append('\\')
                        // The masks keep the digits to 0..3, 0..7 and 0..7, and adding 48 turns
                        // each into its digit character: value 200 gives 3, 1, 0, written \310,
                        // and a sign-extended -56 gives the same digits.
                        builder.append(((value ushr 6 and 3) + 48).toChar())
                        builder.append(((value ushr 3 and 7) + 48).toChar())
                        builder.append(((value and 7) + 48).toChar())
                    }
                }
                index++
            }
            return builder.toString()
        }
    }
}

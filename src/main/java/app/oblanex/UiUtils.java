/*
 * A grab bag of static and instance helpers: a suspending delay backed by the context's Delay or
 * the default one, Koin view-model lookup, theme-attribute resolution for colors and drawables,
 * padding updates, banner size selection, a darkness check and cubic easing.
 * resolveColorWithDefaults, setPaddingWithDefaults and resolveDrawableWithDefaults take a bit mask
 * whose set bits mark arguments to replace or ignore. The static fields are shared objects created
 * once at class load.
 */
package app.oblanex;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import ads.BannerSize;
import kotlin.jvm.internal.Intrinsics;
import codec.Transcoder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import coroutines.EmptyState;
import coroutines.IncompleteState;
import coroutines.IncompleteWrapper;
import coroutines.Marker;
import flags.Flag;
import flags.Flags;
import kotlin.jvm.functions.Function0;
import org.koin.core.qualifier.Qualifier;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import settings.ClientSettings;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.Delay;
import kotlin.reflect.KClass;
import app.ui2.ViewUtils;

public class UiUtils implements Transcoder {

    public static final Marker marker = new Marker();
    /**
     * instance and transcoder are two separate UiUtils objects; transcoder is typed only as the
     * Transcoder interface.
     */
    public static final UiUtils instance = new UiUtils();
    public static final Transcoder transcoder = new UiUtils();
    public static final Symbol completingAlready = new Symbol("COMPLETING_ALREADY");
    public static final Symbol completingWaitingChildren = new Symbol("COMPLETING_WAITING_CHILDREN");
    public static final Symbol completingRetry = new Symbol("COMPLETING_RETRY");
    public static final Symbol tooLateToCancel = new Symbol("TOO_LATE_TO_CANCEL");
    public static final Symbol sealedSymbol = new Symbol("SEALED");
    public static final EmptyState emptyInactive = new EmptyState(false);
    public static final EmptyState emptyActive = new EmptyState(true);

    public static final Object delay(long duration, Continuation continuation) {
        // A non-positive duration returns Unit at once, without suspending or creating a
        // continuation.
        if (duration <= 0) {
            return Unit.INSTANCE;
        }
        // The caller's continuation, as returned by ViewUtils.interceptedOrSelf, is wrapped so the
        // wait can be cancelled. initCancellability runs before the resume is scheduled.
        CancellableContinuationImpl waiter = new CancellableContinuationImpl<>(ViewUtils.interceptedOrSelf(continuation), 1);
        waiter.initCancellability();
        // Long.MAX_VALUE means wait forever, so nothing is scheduled
        if (duration < Long.MAX_VALUE) {
            getDispatcher(waiter.getContext()).scheduleResumeAfterDelay(duration, waiter);
        }
        // getResult yields COROUTINE_SUSPENDED while the wait is pending, and that is passed up so
        // the caller suspends. Any other result means the wait already ended, and Unit is
        // returned.
        Object result = waiter.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static final float dpToPx(Fragment fragment, float value) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        DisplayMetrics metrics = fragment.getResources().getDisplayMetrics();
        // Adding 0.5 makes a later truncation to int round to nearest. The returned float includes
        // it, so 10 at density 2.0 gives 20.5f.
        return (value * metrics.density) + 0.5f;
    }

    public static final Delay getDispatcher(CoroutineContext context) {
        CoroutineContext.Element element = context.get(ContinuationInterceptor.Key);
        Delay scheduler;
        if (element instanceof Delay) {
            scheduler = (Delay) element;
        } else {
            scheduler = null;
        }
        // Falls back to kotlinx's default delay when the context has no interceptor or it is not a
        // Delay.
        return scheduler == null ? DefaultExecutorKt.getDefaultDelay() : scheduler;
    }

    public static final androidx.lifecycle.ViewModel getViewModel(ComponentCallbacks callbacks, Qualifier qualifier, KClass type, Function0 owner, Function0 parameters) {
        Intrinsics.checkNotNullParameter(callbacks, "<this>");
        Intrinsics.checkNotNullParameter(owner, "owner");
        // Delegates to KoinViewModels.resolve with the Koin scope of callbacks, passing null and
        // the constant 8 in the fixed slots. qualifier and parameters are not null-checked here.
        return app.ui.KoinViewModels.resolve(ViewUtils.getKoinScope(callbacks), qualifier, owner, type, null, parameters, 8);
    }

    public static Drawable resolveDrawableWithDefaults(UiUtils uiUtils, Context context, Integer drawableRes, Integer drawableAttr, Drawable drawable, int mask) {
        Drawable resolved = null;
        // Bit 4 of mask discards drawableAttr, and without an attribute the method returns null.
        if ((mask & 4) != 0) {
            drawableAttr = null;
        }
        if (drawableAttr != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{drawableAttr.intValue()});
            try {
                resolved = typedArray.getDrawable(0);
            } finally {
                // Recycling in finally releases the TypedArray even if getDrawable throws.
                typedArray.recycle();
            }
        }
        return resolved;
    }

    public static final Object unwrap(Object obj) {
        IncompleteWrapper wrapper = null;
        if (obj instanceof IncompleteWrapper) {
            wrapper = (IncompleteWrapper) obj;
        }
        // Returns the inner state only for an IncompleteWrapper whose state is non-null; anything
        // else, including null, comes back unchanged.
        if (wrapper != null) {
            IncompleteState state = wrapper.state;
            if (state != null) {
                return state;
            }
        }
        return obj;
    }

    public static void setPaddingWithDefaults(UiUtils uiUtils, View view, int left, int top, int right, int bottom, int mask) {
        // Each set bit keeps the view's current value for one side: 1 left, 2 top, 4 right, 8
        // bottom. Mask 5 keeps left and right and applies the given top and bottom.
        if ((mask & 1) != 0) {
            left = view.getPaddingLeft();
        }
        if ((mask & 2) != 0) {
            top = view.getPaddingTop();
        }
        if ((mask & 4) != 0) {
            right = view.getPaddingRight();
        }
        if ((mask & 8) != 0) {
            bottom = view.getPaddingBottom();
        }
        // setPadding is skipped when all four sides already match, so an unchanged view is left
        // alone.
        if (left != view.getPaddingLeft() || top != view.getPaddingTop() || right != view.getPaddingRight() || bottom != view.getPaddingBottom()) {
            view.setPadding(left, top, right, bottom);
        }
    }

    /**
     * Picks the largest candidate that fits the requested size.
     */
    public static BannerSize findBestSize(Context context, BannerSize requested, List candidates) {
        // A null requested size returns null, and null candidates are skipped.
        BannerSize best = null;
        if (requested != null) {
            // A fixed size is rebuilt in dp by dividing its pixel width and height by density and
            // rounding, so a size reporting 640x100 px at density 2.0 becomes 320x50.
            if (!requested.heightCapped && !requested.isAdaptive) {
                float density = context.getResources().getDisplayMetrics().density;
                int width = Math.round(requested.getWidthInPixels(context) / density);
                int height = Math.round(requested.getHeightInPixels(context) / density);
                requested = new BannerSize(width, height);
            }
            for (BannerSize candidate : (List<BannerSize>) candidates) {
                if (candidate != null) {
                    int requestedWidth = requested.width;
                    int candidateWidth = candidate.width;
                    int requestedHeight = requested.height;
                    int candidateHeight = candidate.height;
                    // A candidate must be no wider than the request and at least half as wide; for
                    // width 320, widths 160 to 320 pass.
                    if (!(requestedWidth * 0.5 > candidateWidth) && requestedWidth >= candidateWidth) {
                        // Adaptive requests test width against the ADAPTIVE_MIN_WIDTH flag and
                        // height between ADAPTIVE_MIN_HEIGHT and adaptiveMaxHeight.
                        if (requested.isAdaptive) {
                            int maxHeight = requested.adaptiveMaxHeight;
                            Flag minWidthFlag = Flags.ADAPTIVE_MIN_WIDTH;
                            ClientSettings settings = ClientSettings.INSTANCE;
                            if (((Integer) settings.flags.get(minWidthFlag)).intValue() > candidateWidth) {
                                continue;
                            }
                            Flag minHeightFlag = Flags.ADAPTIVE_MIN_HEIGHT;
                            if (((Integer) settings.flags.get(minHeightFlag)).intValue() > candidateHeight || maxHeight < candidateHeight) {
                                continue;
                            }
                        } else if (requested.heightCapped ? requested.maxHeight < candidateHeight : requestedHeight * 0.7 > candidateHeight || requestedHeight < candidateHeight) {
                            continue;
                        }
                        // The larger area wins, and because of <= a later candidate of equal area
                        // replaces an earlier one. For 320x50 with candidates 320x50 and 300x250,
                        // only 320x50 passes the height test and is returned.
                        if (best == null || best.width * best.height <= candidate.width * candidate.height) {
                            best = candidate;
                        }
                    }
                }
            }
        }
        return best;
    }

    public void requireResource(String property, Object obj, Integer num) {
        if (num == null && obj == null) {
            // Throws only when both the literal value and the resource ID are null; either one
            // alone is enough.
            throw new IllegalArgumentException(property + ": You must specify a resource ID or literal value");
        }
    }

    public int getPixelSize(View view, int dimen) {
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        return context.getResources().getDimensionPixelSize(dimen);
    }

    public boolean isLightColor(int color, double threshold) {
        if (color == 0) {
            return false;
        }
        // Color 0 returns false; any other value is scored with alpha ignored. The score is
        // darkness, 1 minus (0.299 R + 0.587 G + 0.114 B) / 255, and the result is whether it
        // reaches threshold: opaque black scores 1.0 and white 0.0, so with threshold 0.5 black
        // returns true and white false.
        return 1.0d - ((((double) Color.blue(color)) * 0.114d) + ((((double) Color.green(color)) * 0.587d) + (((double) Color.red(color)) * 0.299d))) / 255.0d >= threshold;
    }

    public void applyTextColors(TextView view, Context context, Integer textColorAttr, Integer hintColorAttr) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Does nothing for a null view or when neither attribute is given.
        if (view != null && (textColorAttr != null || hintColorAttr != null)) {
            if (textColorAttr != null) {
                // Mask 10 sets bits 2 and 8, so only the theme attribute is used, with no resource
                // or fallback. A result of 0 leaves the view's current color.
                int textColor = resolveColorWithDefaults(this, context, null, textColorAttr, null, 10);
                if (textColor != 0) {
                    view.setTextColor(textColor);
                }
            }
            if (hintColorAttr != null) {
                int hintColor = resolveColorWithDefaults(this, context, null, hintColorAttr, null, 10);
                if (hintColor != 0) {
                    view.setHintTextColor(hintColor);
                }
            }
        }
    }

    public int resolveColor(Context context, Integer colorRes, Integer colorAttr, Function0 fallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        int defaultRes = 0;
        // A non-null colorAttr takes precedence, and colorRes is then ignored.
        if (colorAttr != null) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{colorAttr.intValue()});
            try {
                // A theme value of 0 counts as unresolved and triggers fallback, whose result must
                // be a Number. With no fallback, 0 is returned.
                int color = obtainStyledAttributes.getColor(0, 0);
                if (color == 0) {
                    if (fallback != null) {
                        color = ((Number) fallback.invoke()).intValue();
                    }
                }
                return color;
            } finally {
                // The return value is computed before recycle runs in finally, so the array is
                // released on every exit.
                obtainStyledAttributes.recycle();
            }
        }
        // With neither attribute nor resource, 0 is passed to ContextCompat.getColor.
        return ContextCompat.getColor(context, colorRes != null ? colorRes.intValue() : defaultRes);
    }

    /**
     * Bits of {@code mask} mark arguments to be left out: 2 the resource, 4 the attribute, 8 the fallback.
     */
    public static int resolveColorWithDefaults(UiUtils uiUtils, Context context, Integer colorRes, Integer colorAttr, Function0 fallback, int mask) {
        // With mask 10 only colorAttr survives; with mask 0 all three arguments pass through
        // unchanged to uiUtils.resolveColor.
        return uiUtils.resolveColor(context, (mask & 2) != 0 ? null : colorRes, (mask & 4) != 0 ? null : colorAttr, (mask & 8) != 0 ? null : fallback);
    }

    /**
     * Cubic ease-in-out.
     */
    public static float easeInOutCubic(float time, float start, float change, float duration) {
        // progress runs from 0 to 2 across the duration, and each half covers half of change. The
        // first half is a rising cubic from start.
        float progress = time / (duration / 2.0f);
        float halfChange = change / 2.0f;
        if (progress < 1.0f) {
            return (progress * halfChange * progress * progress) + start;
        }
        // The second half mirrors it: at progress 1, shifted is -1 and the value is start +
        // change/2; at progress 2, shifted is 0 and the value is start + change.
        float shifted = progress - 2.0f;
        return start + (halfChange * ((shifted * shifted * shifted) + 2.0f));
    }
}

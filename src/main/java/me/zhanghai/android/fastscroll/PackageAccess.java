/*
 * Lives in the fast scroller's own package so it can reach the package-private RecyclerViewHelper
 * and Utils and expose them as public static calls.
 */
package me.zhanghai.android.fastscroll;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The fast scroller's package-private RecyclerView helper and tinted drawables, for the app's
 * fast scroller.
 */
public final class PackageAccess {

    /**
     * Each call makes a new helper bound to this view and popup text provider.
     */
    public static FastScroller.ViewHelper recyclerViewHelper(RecyclerView view, PopupTextProvider popupTextProvider) {
        return new RecyclerViewHelper(view, popupTextProvider);
    }

    public static Drawable tintedDrawable(int drawableRes, int tintAttrRes, Context context) {
        return Utils.getGradientDrawableWithTintAttr(drawableRes, tintAttrRes, context);
    }
}

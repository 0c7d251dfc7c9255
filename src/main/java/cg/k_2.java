package cg;

import android.content.Context;
import android.graphics.drawable.Drawable;

import me.zhanghai.android.fastscroll.PackageAccess;

public final class k_2 {

    /** The fast scroller library's drawable, tinted with the theme colour of the attribute. */
    public static Drawable c(int drawableRes, int tintAttrRes, Context context) {
        return PackageAccess.tintedDrawable(drawableRes, tintAttrRes, context);
    }
}

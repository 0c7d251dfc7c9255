package cg;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Consumer;

import me.zhanghai.android.fastscroll.FastScroller;

/**
 * The fast scroller library's FastScroller.
 */
public class c_2 extends FastScroller {

    public c_2(ViewGroup view, ViewHelper viewHelper, Rect padding, Drawable trackDrawable, Drawable thumbDrawable,
               Consumer<TextView> popupStyle, AnimationHelper animationHelper) {
        super(view, viewHelper, padding, trackDrawable, thumbDrawable, popupStyle, animationHelper);
    }
}

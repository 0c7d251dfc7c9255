package cg;

import me.zhanghai.android.fastscroll.FastScroller;

/**
 * A view that gives its own fast scroller helper.
 */
public interface l_2 {

    FastScroller.ViewHelper a();
}

package cg;

import android.view.View;

import me.zhanghai.android.fastscroll.DefaultAnimationHelper;

/**
 * The fast scroller library's default show and hide animations.
 */
public class a_2 extends DefaultAnimationHelper {

    public a_2(View view) {
        super(view);
    }
}

package cg;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import me.zhanghai.android.fastscroll.FastScroller;
import me.zhanghai.android.fastscroll.PackageAccess;
import me.zhanghai.android.fastscroll.Predicate;
import me.zhanghai.android.fastscroll.PopupTextProvider;

/**
 * The fast scroller library's helper for a RecyclerView.
 */
public class j_2 implements FastScroller.ViewHelper {

    public final FastScroller.ViewHelper helper;

    public j_2(RecyclerView view, PopupTextProvider popupTextProvider) {
        helper = PackageAccess.recyclerViewHelper(view, popupTextProvider);
    }

    @Override
    public void addOnPreDrawListener(Runnable onPreDraw) {
        helper.addOnPreDrawListener(onPreDraw);
    }

    @Override
    public void addOnScrollChangedListener(Runnable onScrollChanged) {
        helper.addOnScrollChangedListener(onScrollChanged);
    }

    @Override
    public void addOnTouchEventListener(Predicate<MotionEvent> onTouchEvent) {
        helper.addOnTouchEventListener(onTouchEvent);
    }

    @Override
    public int getScrollRange() {
        return helper.getScrollRange();
    }

    @Override
    public int getScrollOffset() {
        return helper.getScrollOffset();
    }

    @Override
    public void scrollTo(int offset) {
        helper.scrollTo(offset);
    }

    @Override
    public CharSequence getPopupText() {
        return helper.getPopupText();
    }
}

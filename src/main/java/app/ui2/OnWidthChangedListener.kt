/*
 * Runs the callback on each global layout pass that has a positive size and a width not yet
 * reported. It unregisters once a pass repeats the last reported width: widths 300 then 300 give
 * one callback, then removal.
 */
package app.ui2

import android.view.View
import android.view.ViewTreeObserver

class OnWidthChangedListener(val view: View, val callback: (view: View) -> Unit) :
    ViewTreeObserver.OnGlobalLayoutListener {

    var lastWidth: Int? = null

    override fun onGlobalLayout() {
        if (lastWidth == view.measuredWidth) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            return
        }

        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            if (lastWidth == null || lastWidth != view.measuredWidth) {
                lastWidth = view.measuredWidth
                callback(view)
            }
        }
    }
}

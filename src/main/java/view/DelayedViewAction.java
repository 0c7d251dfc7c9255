package view;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

public final class DelayedViewAction implements Runnable {

	public final int actionType;
	public final Object target;

	@Override
	public final void run() {
		// The target's type must match actionType: a View for 0 and 1, a Runnable otherwise. A
		// mismatch throws ClassCastException.
		switch (actionType) {
			case 0: {
				// Show the soft keyboard for the view
				View view = (View) target;
				Context context = view.getContext();
				InputMethodManager manager = ContextCompat.getSystemService(context, InputMethodManager.class);
				if (manager != null) {
					manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
				}
				break;
			}
			case 1:
				View view = (View) target;
				// Restores full scale and opacity over 200 ms.
				view.animate().setDuration(200L).setInterpolator(new AccelerateInterpolator())
						.scaleX(1.0f).scaleY(1.0f).alpha(1.0f).start();
				break;
			default:
				Runnable actionHolder = (Runnable) target;
				actionHolder.run();
				break;
		}
	}

	public DelayedViewAction(Object obj, int i) {
		this.actionType = i;
		this.target = obj;
	}
}

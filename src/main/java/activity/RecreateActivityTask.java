/*
 * A Runnable that, when run, calls recreate() on the activity it was given, restarting that
 * activity.
 */
package activity;

import android.app.Activity;

public final class RecreateActivityTask implements Runnable {

	public final BaseActivity activity;

	@Override
	public final void run() {
		Activity activity = this.activity;
		activity.recreate();
	}

	public RecreateActivityTask(BaseActivity activity) {
		this.activity = activity;
	}
}

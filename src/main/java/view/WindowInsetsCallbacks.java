/*
 * Holds three stateless callbacks in one class. The insets listener passes insets through only
 * when a display cutout is present and returns CONSUMED otherwise. evaluate delegates to g_2.c,
 * and fromBundle builds its result with aj.c.
 */
package view;

import android.os.Bundle;
import android.view.View;

import com.applovin.exoplayer2.aj;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsCallbacks implements OnApplyWindowInsetsListener, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.g.e.g_2.a_2 {
	/**
	 * The three instances are identical and the class has no fields, so any instance can serve any
	 * of the three interfaces.
	 */
	public static final WindowInsetsCallbacks insetsInstance = new WindowInsetsCallbacks();
	public static final WindowInsetsCallbacks evaluatorInstance = new WindowInsetsCallbacks();
	public static final WindowInsetsCallbacks bundleFactoryInstance = new WindowInsetsCallbacks();

	@Override
	public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
		// Without a display cutout, CONSUMED is returned instead of the given insets.
		if (insets.getDisplayCutout() == null) {
			return WindowInsetsCompat.CONSUMED;
		}
		return insets;
	}

	@Override
	public boolean evaluate(int first, int second, int third, int fourth, int fifth) {
		return com.applovin.exoplayer2.g.e.g_2.c(first, second, third, fourth, fifth);
	}

	@Override
	public com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
		return aj.c(bundle);
	}
}

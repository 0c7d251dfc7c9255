package view;

import android.os.Bundle;
import android.view.View;

import com.applovin.exoplayer2.aj;

import o0.r0_2;
import o0.t_2;

public final class WindowInsetsCallbacks implements t_2, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.g.e.g_2.a_2 {
	/**
	 * These three instances hold no state. Each one serves a different implemented interface.
	 */
	public static final WindowInsetsCallbacks insetsInstance = new WindowInsetsCallbacks();
	public static final WindowInsetsCallbacks evaluatorInstance = new WindowInsetsCallbacks();
	public static final WindowInsetsCallbacks bundleFactoryInstance = new WindowInsetsCallbacks();

	@Override
	public r0_2 onApplyWindowInsets(View view, r0_2 insets) {
		// If insets.a.f() returns null, r0_2.b is returned instead of the given insets.
		if (insets.a.f() == null) {
			return r0_2.b;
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

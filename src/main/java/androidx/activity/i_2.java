package androidx.activity;

import android.widget.Button;

import activity.ThemeHelper;

import app.oblanex.StateStore;

public final class i_2 {

    /** Provides a new asset-pack state store. */
    public static final inject.Provider<StateStore> b = StateStore::new;

    /** Letters a dialog button in the theme's accent colour; a missing button is skipped. */
    public static void j(Button button) {
        if (button != null) {
            button.setTextColor(ThemeHelper.accentColor(button.getContext()));
        }
    }
}

package androidx.activity;

import android.widget.Button;

import activity.ThemeHelper;

public final class i_2 {

    /** Letters a dialog button in the theme's accent colour; a missing button is skipped. */
    public static void j(Button button) {
        if (button != null) {
            button.setTextColor(ThemeHelper.accentColor(button.getContext()));
        }
    }
}

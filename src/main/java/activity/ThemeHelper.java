package activity;

import android.content.Context;

public final class ThemeHelper {

    public static int accentColor(Context context) {
        return ActivityThemeUtils.getAccentColor(context);
    }
}

/*
 * Reads the current theme's accent colour as a packed colour int.
 */
package activity;

import android.content.Context;
import android.util.TypedValue;

/**
 * Colours of the app's theme.
 */
public final class ActivityThemeUtils {

    /** The theme's accent colour (colorAccent). */
    public static int getAccentColor(Context context) {
        TypedValue typedValue = new TypedValue();
        // True resolves references, so data holds the colour and not a resource id.
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorAccent, typedValue, true);
        return typedValue.data;
    }
}

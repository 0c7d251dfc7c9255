/*
 * Picks black or white text from a single flag, without inspecting any actual colour.
 */
package color;

import android.content.Context;
import android.graphics.Color;

public final class ContrastHelper {

    /** Black text on a light colour, white on a dark one. */
    public static int pickContrast(Context context, boolean isLight) {
        return isLight ? Color.BLACK : Color.WHITE;
    }
}

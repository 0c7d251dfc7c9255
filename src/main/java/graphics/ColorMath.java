package graphics;

import androidx.core.graphics.ColorUtils;

public final class ColorMath {

    public static int setAlphaComponent(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    public static double calculateLuminance(int color) {
        return ColorUtils.calculateLuminance(color);
    }

    public static int compositeColors(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }
}

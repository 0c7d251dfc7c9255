/*
 * Tints a drawable in place through androidx's DrawableCompat.
 */
package color;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public final class Tint {

    /** A copy of the drawable tinted in the colour; null stays null. */
    public static Drawable createTintedDrawable(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        // mutate comes first so the tint lands on this drawable's own state and not on state
        // shared with other drawables loaded from the same resource.
        Drawable tinted = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(tinted, color);
        return tinted;
    }
}

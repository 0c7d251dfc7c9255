/*
 * Draws a filled, anti-aliased rounded rectangle in one colour. The drawn rectangle is cached in
 * boundsF and changes only through updateBounds, which onBoundsChange calls. Changing padding or
 * either inset flag afterwards takes effect only once updateBounds runs again.
 */
package r;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A card's background: a rounded rectangle of the radius, inset for a shadow of the padding's size
 * when insetForPadding is set, also for the corners when insetForRadius is.
 */
public class RoundRectDrawable extends Drawable {

    public float radius;
    public float padding;
    public boolean insetForPadding;
    public boolean insetForRadius = true;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF boundsF = new RectF();

    public RoundRectDrawable(int color, float radius) {
        paint.setColor(color);
        this.radius = radius;
    }

    /** Recomputes the drawn rectangle from the bounds, or from the current ones when null. */
    public void updateBounds(Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }
        Rect inset = new Rect(bounds);
        if (insetForPadding) {
            // Rounding up keeps each inset at least as large as the computed padding. With padding
            // 2, radius 8 and insetForRadius true: sideways 2 + (1 - 0.7071) * 8 ≈ 4.34, so 5; up
            // and down 3 + 2.34 ≈ 5.34, so 6.
            inset.inset((int) Math.ceil(RoundRectDrawableWithShadow.calculateHorizontalPadding(padding, radius, insetForRadius)),
                    (int) Math.ceil(RoundRectDrawableWithShadow.calculateVerticalPadding(padding, radius, insetForRadius)));
        }
        boundsF.set(inset);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        updateBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        // radius is read here on each draw, so changing it shows at once, unlike the inset.
        canvas.drawRoundRect(boundsF, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the rounded corners leave pixels uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}

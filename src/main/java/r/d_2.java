package r;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A card's background: a rounded rectangle of radius a, inset for a shadow of size e when f
 * (insetForPadding) is set, also for the corners when g (insetForRadius) is.
 */
public class d_2 extends Drawable {

    public float a;
    public float e;
    public boolean f;
    public boolean g = true;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF boundsF = new RectF();

    public d_2(int color, float radius) {
        paint.setColor(color);
        a = radius;
    }

    /** Recomputes the drawn rectangle from the bounds, or from the current ones when null. */
    public void c(Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }
        Rect inset = new Rect(bounds);
        if (f) {
            inset.inset((int) Math.ceil(e_2.a(e, a, g)), (int) Math.ceil(e_2.b(e, a, g)));
        }
        boundsF.set(inset);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        c(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsF, a, a, paint);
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
        return PixelFormat.TRANSLUCENT;
    }
}

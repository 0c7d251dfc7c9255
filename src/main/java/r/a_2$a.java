package r;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

/**
 * The view side of a card: its background (a), the card itself and the shadow padding that the
 * background asks for.
 */
public class a_2$a implements b_2 {

    public Drawable a;
    public final CardView this$0;
    public final Rect shadowPadding = new Rect();

    public a_2$a(CardView cardView, Drawable background) {
        this.this$0 = cardView;
        this.a = background;
    }

    /** Whether the content is inset so that it does not overlap the rounded corners. */
    public boolean a() {
        return this$0.getPreventCornerOverlap();
    }

    public void b(int left, int top, int right, int bottom) {
        shadowPadding.set(left, top, right, bottom);
    }
}

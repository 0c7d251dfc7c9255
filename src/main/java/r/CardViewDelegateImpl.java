/*
 * Mutable holder between a CardView and the code that draws its background: the background can be
 * swapped, and the shadow padding is stored here for the card to read rather than applied here.
 */
package r;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

/**
 * The view side of a card: its background, the card itself and the shadow padding that the
 * background asks for.
 */
public class CardViewDelegateImpl implements CardViewDelegate {

    public Drawable cardBackground;
    public final CardView cardView;
    /**
     * One Rect is reused and overwritten in place by each setShadowPadding call, so readers always
     * see the latest values.
     */
    public final Rect shadowPadding = new Rect();

    public CardViewDelegateImpl(CardView cardView, Drawable background) {
        this.cardView = cardView;
        this.cardBackground = background;
    }

    /** Whether the content is inset so that it does not overlap the rounded corners. */
    public boolean getPreventCornerOverlap() {
        // Read from the card on each call, not cached.
        return cardView.getPreventCornerOverlap();
    }

    public void setShadowPadding(int left, int top, int right, int bottom) {
        shadowPadding.set(left, top, right, bottom);
    }
}

/*
 * Static math for the space a card's shadow needs around its content.
 */
package r;

/**
 * How far a card's shadow reaches past its content.
 */
public final class RoundRectDrawableWithShadow {

    public static final double COS_45 = Math.cos(Math.toRadians(45));
    public static final float SHADOW_MULTIPLIER = 1.5f;

    /** Sideways: the shadow, plus the part of the corner outside the content when asked. */
    public static float calculateHorizontalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        // The corner term is how far a rounded corner's arc sits inside the square corner along
        // the diagonal: radius 10 adds (1 - 0.7071) * 10 ≈ 2.93, so shadow 4 gives about 6.93.
        return addPaddingForCorners ? (float) (maxShadowSize + (1 - COS_45) * cornerRadius) : maxShadowSize;
    }

    /** Up and down the shadow reaches further, by SHADOW_MULTIPLIER. */
    public static float calculateVerticalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        // With shadow 4 and radius 10 this gives 6 + 2.93 ≈ 8.93 with the corner term, or 6
        // without it.
        return addPaddingForCorners
                ? (float) (maxShadowSize * SHADOW_MULTIPLIER + (1 - COS_45) * cornerRadius)
                : maxShadowSize * SHADOW_MULTIPLIER;
    }
}

// Stand-in for the Google Mobile Ads SDK's banner size (the SDK is not served by a registry): a
// width and height in dp, fixed, adaptive (height up to adaptiveMaxHeight) or height-capped
// (up to maxHeight).
package ads;

import android.content.Context;

public final class BannerSize {

    public final int width;
    public final int height;
    public boolean isAdaptive;
    public boolean heightCapped;
    public int adaptiveMaxHeight;
    public int maxHeight;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Always width times density, rounded, even for FULL_WIDTH, which the SDK's AdSize turns into
     * the screen width.
     */
    public int getWidthInPixels(Context context) {
        return Math.round(width * context.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}

/*
 * Immutable pair of a bitmap and its palette; BitmapWithDataResource sizes it by the bitmap alone.
 */
package bitmaps;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

/**
 * A bitmap with the palette taken from it.
 */
public final class BitmapWithData {

    public final Bitmap bitmap;
    public final Palette palette;

    public BitmapWithData(Bitmap bitmap, Palette palette) {
        this.bitmap = bitmap;
        this.palette = palette;
    }
}

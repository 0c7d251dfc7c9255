/*
 * Runs the androidx Palette builder on the calling thread.
 */
package imaging;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

public final class BitmapProcessor {

    /**
     * The colour palette of the bitmap, from which the screens take their colours.
     */
    public static Palette process(Bitmap bitmap) {
        // generate works synchronously, so its cost grows with the bitmap and lands on whichever
        // thread calls this.
        return Palette.from(bitmap).generate();
    }
}

package w6;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import p6.Resource;

public final class BitmapUtils {

    /**
     * Glide's BitmapResource for the bitmap, which goes back to the pool when recycled; null for a
     * null bitmap.
     */
    public static Resource<Bitmap> obtain(Bitmap bitmap, BitmapPool bitmapPool) {
        return Resource.of(BitmapResource.obtain(bitmap, bitmapPool));
    }
}

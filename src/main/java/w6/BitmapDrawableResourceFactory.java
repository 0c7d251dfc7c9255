package w6;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import p6.Resource;

public final class BitmapDrawableResourceFactory {

    /**
     * Glide's lazy BitmapDrawable over the bitmap resource; null for a null resource.
     */
    public static Resource<BitmapDrawable> obtain(Resources resources, Resource<Bitmap> bitmapResource) {
        return Resource.of(LazyBitmapDrawableResource.obtain(resources, bitmapResource));
    }
}

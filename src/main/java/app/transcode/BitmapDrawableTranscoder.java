/*
 * Wraps a decoded bitmap resource in a drawable resource that is built lazily from it using the
 * Resources given at construction.
 */
package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

/**
 * An {@link ResourceTranscoder} that converts {@link Bitmap}s into {@link BitmapDrawable}s.
 */
public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public BitmapDrawableTranscoder(Resources resources) {
        this.resources = resources;
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, Options options) {
        // No pixels are converted here; the returned resource holds the bitmap resource and makes
        // the drawable from it when asked.
        return LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}

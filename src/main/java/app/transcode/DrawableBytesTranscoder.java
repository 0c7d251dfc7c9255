/*
 * Turns a drawable resource into bytes by dispatching on its runtime type: a bitmap drawable's
 * bitmap is wrapped in a new pooled bitmap resource and passed to the bitmap transcoder, a GIF
 * drawable goes as is to the GIF transcoder, and any other drawable yields null.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * An {@link ResourceTranscoder} that converts {@link Drawable}s into byte arrays.
 */
public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    /**
     * Handed to the bitmap resource wrapper that transcode builds around the drawable's bitmap.
     */
    public final BitmapPool bitmapPool;
    public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(
            BitmapPool bitmapPool,
            ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
            ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Drawable> toTranscode, Options options) {
        Drawable toTranscodeDrawable = toTranscode.get();
        if (toTranscodeDrawable instanceof BitmapDrawable) {
            // The bitmap transcoder receives this new wrapper, not toTranscode, so anything it
            // recycles is the wrapper while the original drawable resource is left as it was.
            return bitmapTranscoder.transcode(
                    BitmapResource.obtain(((BitmapDrawable) toTranscodeDrawable).getBitmap(),
                            bitmapPool),
                    options);
        } else if (toTranscodeDrawable instanceof GifDrawable) {
            // safe: the wrapped drawable was just checked to be a GifDrawable
            return gifTranscoder.transcode((Resource<GifDrawable>) (Resource<?>) toTranscode, options);
        }
        // Callers must handle null here, which the interface defines as the resource being
        // impossible to transcode.
        return null;
    }
}

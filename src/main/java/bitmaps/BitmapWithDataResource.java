/*
 * Glide resource around one BitmapWithData. Its size is the bitmap's allocation byte count, which
 * for a reused bitmap can exceed the bytes the image needs. The palette is not counted.
 */
package bitmaps;

import com.bumptech.glide.load.engine.Resource;

/**
 * Holds a {@link BitmapWithData}; the bitmap stays its owner's, so recycling leaves it alone.
 */
public final class BitmapWithDataResource implements Resource<BitmapWithData> {

    public final BitmapWithData bitmapWithData;

    public BitmapWithDataResource(BitmapWithData bitmapWithData) {
        this.bitmapWithData = bitmapWithData;
    }

    @Override
    public Class<BitmapWithData> getResourceClass() {
        return BitmapWithData.class;
    }

    @Override
    public BitmapWithData get() {
        return bitmapWithData;
    }

    @Override
    public int getSize() {
        return bitmapWithData.bitmap.getAllocationByteCount();
    }

    @Override
    public void recycle() {
    }
}

/*
 * Tests the Glide resource transcoders and the registry that lists what each input class can be
 * turned into. The tests share one bitmap pool, which lets them observe bitmaps being returned to
 * it. Drawables are wrapped in a minimal Resource before being passed to the transcoders. The GIF
 * tests rely on a GifDrawable built around a decoder that has read known bytes, so the byte output
 * can be compared exactly. The last test checks the exact messages of the bounds checks.
 */
package app

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.transcode.BitmapBytesTranscoder
import app.transcode.BitmapDrawableTranscoder
import app.transcode.ByteBufferBytesTranscoder
import app.transcode.DrawableBytesTranscoder
import app.transcode.ResourceTranscoder
import app.transcode.TranscoderRegistry
import app.transcode.TranscoderRegistry.TranscoderEntry
import app.utils.MiscUtils
import bitmaps.BitmapWithData
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.resource.UnitTransformation
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import com.bumptech.glide.load.resource.gif.GifDrawable
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TranscodersTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * A 10 MiB LRU pool. The transcoders recycle their input bitmaps into it, so a test can take
     * the same instance back out.
     */
    private val pool = LruBitmapPool(10L shl 20)
    private val options = Options()

    /**
     * An 8x6 ARGB bitmap filled with red. It is small enough to decode quickly, and its solid
     * colour gives a known palette.
     */
    private fun bitmap() = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }

    /** A 1x1 GIF of one white pixel. */
    private val gif = byteArrayOf(
        0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 1, 0, 1, 0, 0x80.toByte(), 0, 0, -1, -1, -1, 0, 0, 0, 0x2c,
        0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3b
    )

    /**
     * Wraps the gif bytes in a decoder and a GifDrawable with a 1x1 size and a first-frame bitmap.
     * The transcoders are then expected to get back exactly the bytes that were read.
     */
    private fun gifDrawable(): GifDrawable {
        val decoder = StandardGifDecoder(GifBitmapProvider(pool))
        decoder.read(gif)
        return GifDrawable(context, decoder, UnitTransformation.get(), 1, 1, bitmap())
    }

    @Test
    fun bitmapBecomesJpegBytesAndGoesBackToThePool() {
        val source = bitmap()
        // The output starts with the JPEG start marker FF D8 and decodes back to 8x6. Recycling
        // the input resource puts the source bitmap back into the pool, so pool.get returns that
        // same instance.
        val bytes = BitmapBytesTranscoder().transcode(BitmapResource.obtain(source, pool), options).get()
        assertEquals(listOf(0xFF, 0xD8), bytes.take(2).map { it.toInt() and 0xFF })
        val decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(8 to 6, decoded.width to decoded.height)
        assertSame(source, pool.get(8, 6, Bitmap.Config.ARGB_8888))
    }

    @Test
    fun bitmapBecomesADrawableOfTheSameBitmap() {
        val source = bitmap()
        // The drawable wraps the input bitmap itself rather than a copy.
        val drawable = BitmapDrawableTranscoder(context.resources).transcode(BitmapResource.obtain(source, pool), options).get()
        assertSame(source, drawable.bitmap)
    }

    /**
     * A bare Resource around a drawable. It reports size 0 and does nothing on recycle, so the
     * transcoders can be tested without a pool.
     */
    private fun drawableResource(drawable: Drawable) = object : Resource<Drawable> {
        override fun getResourceClass() = Drawable::class.java
        override fun get() = drawable
        override fun getSize() = 0
        override fun recycle() {}
    }

    @Test
    fun gifBecomesItsOwnBytes() {
        // The result is cast to ByteArray so it can be compared with the original gif bytes.
        val bytes = ByteBufferBytesTranscoder().transcode(drawableResource(gifDrawable()), options).get() as ByteArray
        assertArrayEquals(gif, bytes)
    }

    @Test
    fun drawableBytesDispatchOnTheDrawableKind() {
        @Suppress("UNCHECKED_CAST")
        val transcoder = DrawableBytesTranscoder(pool, BitmapBytesTranscoder(),
            ByteBufferBytesTranscoder() as ResourceTranscoder<GifDrawable, ByteArray>)
        val jpeg = transcoder.transcode(drawableResource(BitmapDrawable(context.resources, bitmap())), options).get()
        assertEquals(0xD8, jpeg[1].toInt() and 0xFF)
        assertArrayEquals(gif, transcoder.transcode(drawableResource(gifDrawable()), options).get())
        assertNull(transcoder.transcode(drawableResource(ColorDrawable(Color.RED)), options))
    }

    @Test
    fun bitmapGetsItsPalette() {
        val source = bitmap()
        // This is app.utils.MiscUtils, a different class from the transcode helper of the same
        // name. It returns a BitmapWithData that holds the same bitmap together with its palette.
        // The thresholds allow for the palette quantising pure red slightly away from 255 and 0.
        val withData = MiscUtils().transcode(BitmapResource.obtain(source, pool), options).get() as BitmapWithData
        assertSame(source, withData.bitmap)
        val dominant = withData.palette.dominantSwatch!!.rgb
        assertEquals(listOf(true, true), listOf(Color.red(dominant) > 240, Color.green(dominant) < 16))
    }

    @Test
    fun registryListsEachProducibleClassOnce() {
        // An empty registry still answers BitmapDrawable to Drawable with Drawable itself, because
        // the input is already assignable to the requested class.
        val registry = TranscoderRegistry()
        assertEquals(listOf(Drawable::class.java), registry.getTranscodeClasses(BitmapDrawable::class.java, Drawable::class.java))
        registry.entries.add(TranscoderEntry(Bitmap::class.java, ByteArray::class.java, BitmapBytesTranscoder()))
        registry.entries.add(TranscoderEntry(Drawable::class.java, ByteArray::class.java, DrawableBytesTranscoder(pool, null, null)))
        registry.entries.add(TranscoderEntry(Bitmap::class.java, BitmapDrawable::class.java, BitmapDrawableTranscoder(context.resources)))
        // This entry repeats an earlier one, yet the Bitmap to ByteArray query below still lists
        // ByteArray only once.
        registry.entries.add(TranscoderEntry(Bitmap::class.java, ByteArray::class.java, BitmapBytesTranscoder()))
        assertEquals(listOf(ByteArray::class.java), registry.getTranscodeClasses(Bitmap::class.java, ByteArray::class.java))
        // Asking for Drawable from a Bitmap returns BitmapDrawable, because that entry's output is
        // a subtype of the requested class.
        assertEquals(listOf(BitmapDrawable::class.java), registry.getTranscodeClasses(Bitmap::class.java, Drawable::class.java))
        // A BitmapDrawable input matches the Drawable-to-ByteArray entry through its supertype. An
        // unrelated input such as String matches nothing and gives an empty list.
        assertEquals(listOf(ByteArray::class.java), registry.getTranscodeClasses(BitmapDrawable::class.java, ByteArray::class.java))
        assertEquals(emptyList<Class<*>>(), registry.getTranscodeClasses(String::class.java, ByteArray::class.java))
    }

    @Test
    fun indexChecksNameTheBadBound() {
        // checkIndex returns the index when 0 ≤ index < size and names the bad value using the
        // description argument. A negative index is reported before a negative size, since (-1,
        // -1) complains about the index. A negative size is only reported when the index itself is
        // valid, as with (0, -1).
        assertEquals(2, ByteBufferBytesTranscoder.checkIndex(2, 3, "x"))
        assertEquals("index (-1) must not be negative",
            assertThrows(IndexOutOfBoundsException::class.java) { ByteBufferBytesTranscoder.checkIndex(-1, -1, "index") }.message)
        assertEquals("position (3) must be less than size (3)",
            assertThrows(IndexOutOfBoundsException::class.java) { ByteBufferBytesTranscoder.checkIndex(3, 3, "position") }.message)
        assertEquals("negative size: -1",
            assertThrows(IllegalArgumentException::class.java) { ByteBufferBytesTranscoder.checkIndex(0, -1, "x") }.message)

        // checkBounds accepts an empty range at the end, where start = end = size. Failures are
        // checked in this order: start greater than size (so (4, 4, 3) reports the start), then
        // end greater than size, then end less than start.
        ByteBufferBytesTranscoder.checkBounds(3, 3, 3)
        assertEquals("start index (4) must not be greater than size (3)",
            assertThrows(IndexOutOfBoundsException::class.java) { ByteBufferBytesTranscoder.checkBounds(4, 4, 3) }.message)
        assertEquals("end index (5) must not be greater than size (3)",
            assertThrows(IndexOutOfBoundsException::class.java) { ByteBufferBytesTranscoder.checkBounds(1, 5, 3) }.message)
        assertEquals("end index (1) must not be less than start index (2)",
            assertThrows(IndexOutOfBoundsException::class.java) { ByteBufferBytesTranscoder.checkBounds(2, 1, 3) }.message)
    }
}

/*
 * Pulls the bytes behind a GIF drawable out as a byte-array resource, and adds static index and
 * range checks that throw with descriptive messages. transcode either hands over the buffer's
 * backing array or copies bytes 0 up to limit into a new array.
 */
package app.transcode;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * An {@link app.transcode.ResourceTranscoder} that converts GifDrawable to byte array.
 *
 */
public class ByteBufferBytesTranscoder implements app.transcode.ResourceTranscoder, ka.Transcoder {

	public final static ka.Transcoder INSTANCE = new ByteBufferBytesTranscoder();

	@Override
	public Resource transcode(Resource toTranscode, com.bumptech.glide.load.Options options) {
		// Throws ClassCastException if the wrapped object is not a GifDrawable; the input resource
		// is not recycled here.
		final ByteBuffer byteBuffer = ((com.bumptech.glide.load.resource.gif.GifDrawable) toTranscode.get()).getBuffer().asReadOnlyBuffer();
		final byte[] data;
		final j7.ByteBufferUtil.SafeArray bufferState;
		if (!byteBuffer.isReadOnly() && byteBuffer.hasArray()) {
			bufferState = new j7.ByteBufferUtil.SafeArray(byteBuffer.array(), byteBuffer.arrayOffset(),
					byteBuffer.limit());
		} else {
			bufferState = null;
		}
		// the backing array is only used directly when it exactly matches the buffer contents
		if (bufferState == null || bufferState.offset != 0 || bufferState.limit != bufferState.data
				.length) {
			final ByteBuffer dupe = byteBuffer.asReadOnlyBuffer();
			// The copy runs from index 0 to limit whatever the current position is, so a 10-byte
			// buffer already half read still yields all 10 bytes.
			data = new byte[dupe.limit()];
			((Buffer) dupe).position(0);
			dupe.get(data);
		} else {
			data = byteBuffer.array();
		}
		return new BytesResource(data);
	}

	/**
	 * With desc "index", index 5 and size 3 throws "index (5) must be less than size (3)", while
	 * index 2 with size -1 throws IllegalArgumentException.
	 */
	public static int checkIndex(int index, int size, String desc) {
		if (index >= 0 && index < size) {
			return index;
		}
		if (index >= 0 && size < 0) {
			throw new IllegalArgumentException("negative size: " + size);
		}
		throw new IndexOutOfBoundsException(
				(index < 0)
						? String.format("%s (%s) must not be negative", desc, index)
						: String.format("%s (%s) must be less than size (%s)", desc, index,
								size));
	}

	/**
	 * Accepts 0 <= fromIndex <= toIndex <= size; with size 5, (2,1) reports end before start,
	 * (6,7) reports the start index and (0,7) reports the end index.
	 */
	public static void checkBounds(int fromIndex, int toIndex, int size) {
		if (fromIndex < 0 || toIndex < fromIndex || toIndex > size) {
			throw new IndexOutOfBoundsException(
					(fromIndex < 0 || fromIndex > size)
							? outOfBoundsMessage(fromIndex,
							size,
							"start index")
							: (toIndex < 0
									|| toIndex > size)
							? outOfBoundsMessage(toIndex,
							size,
							"end index")
							: String.format(
									"end index (%s) must not be less than start index (%s)",
									toIndex, fromIndex));
		}
	}

	public static String outOfBoundsMessage(int index, int size, String desc) {
		if (index < 0) {
			return String.format("%s (%s) must not be negative", desc, index);
		} else if (size < 0) {
			throw new IllegalArgumentException("negative size: " + size);
		} else // index > size
		{
			return String.format("%s (%s) must not be greater than size (%s)", desc, index, size);
		}
	}

}

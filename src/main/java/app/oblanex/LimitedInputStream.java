/*
 * Wraps a stream and cuts it off after a byte limit. Once remaining reaches zero, reads return -1
 * whether or not the source has more.
 */
package app.oblanex;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {

    public final InputStream source;
    public long remaining;

    public LimitedInputStream(InputStream inputStream, long limit) {
        source = inputStream;
        remaining = limit;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        source.close();
        // Zeroing remaining after closing the source makes later reads return -1 without touching
        // it.
        remaining = 0L;
    }

    @Override
    public final int read() throws IOException {
        long left = remaining;
        if (left <= 0) {
            return -1;
        }
        remaining = left - 1;
        return source.read();
    }

    @Override
    public final int read(byte[] bytes, int offset, int length) throws IOException {
        long left = remaining;
        if (left <= 0) {
            return -1;
        }
        // The request is clamped to remaining, so with 10 bytes left and length 4096 at most 10
        // are asked for.
        int read = source.read(bytes, offset, (int) Math.min((long) length, left));
        if (read != -1) {
            remaining -= (long) read;
        }
        return read;
    }
}

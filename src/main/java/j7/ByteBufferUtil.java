package j7;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The parts of Glide's ByteBufferUtil that the app's transcoders read, which Glide keeps private.
 */
public final class ByteBufferUtil {

    /** A reusable temporary buffer. */
    public static final AtomicReference<byte[]> a = new AtomicReference<>();

    /**
     * A buffer's backing array with the offset (a) and limit (b) of its content.
     */
    public static final class b_2 {

        public final int a;
        public final int b;
        public final byte[] c;

        public b_2(byte[] data, int offset, int limit) {
            this.c = data;
            this.a = offset;
            this.b = limit;
        }
    }
}

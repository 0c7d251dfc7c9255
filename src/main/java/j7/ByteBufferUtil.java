/*
 * Holds only SafeArray, a record of an array plus its bounds in final fields.
 */
package j7;

/**
 * The part of Glide's ByteBufferUtil that the app's transcoders use, which Glide keeps private.
 */
public final class ByteBufferUtil {

    /**
     * A buffer's backing array with the offset and limit of its content.
     */
    public static final class SafeArray {

        public final int offset;
        public final int limit;
        public final byte[] data;

        /**
         * The constructor takes data first while the fields list offset first; nothing here checks
         * that offset and limit fall inside data.
         */
        public SafeArray(byte[] data, int offset, int limit) {
            this.data = data;
            this.offset = offset;
            this.limit = limit;
        }
    }
}

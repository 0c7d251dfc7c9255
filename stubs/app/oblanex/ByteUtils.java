// Stand-in for Play Asset Delivery's byte helpers (Play Core is not served by a registry): unsigned
// little-endian numbers, as zip headers store them.
package app.oblanex;

public final class ByteUtils {

    public static long readUInt32(byte[] bytes, int offset) {
        return ((long) readUInt16(bytes, offset + 2) << 16) | readUInt16(bytes, offset);
    }

    public static int readUInt16(byte[] bytes, int offset) {
        return (bytes[offset] & 0xFF) | (bytes[offset + 1] & 0xFF) << 8;
    }
}

/*
 * Incrementally parses one ZIP local file header from chunks that may split it anywhere. Bytes are
 * buffered until the fixed part and then the name and extra fields are present. toHeader yields a
 * partial ZipHeader while bytes are missing and resets only after a complete one.
 */
package app.oblanex;

import java.util.Arrays;

public final class ZipEntryReader {

    public int bufferedLength;
    public long signature;
    public long compressedSize;
    public int fileNameLength;
    public int headerLength;
    public int compressionMethod;
    public boolean notFileHeader;
    public String fileName;
    public byte[] buffer;

    public final ZipHeader toHeader() {
        // When the full header is not yet buffered, the bytes so far are copied and all state is
        // kept for later chunks.
        if (bufferedLength < headerLength) {
            String name = fileName;
            long size = compressedSize;
            int method = compressionMethod;
            byte[] copyOf = Arrays.copyOf(buffer, bufferedLength);
            boolean notHeader = notFileHeader;
            return new ZipHeader(name, size, method, true, notHeader, copyOf);
        }
        String name = fileName;
        long size = compressedSize;
        int method = compressionMethod;
        byte[] copyOf = Arrays.copyOf(buffer, headerLength);
        boolean notHeader = notFileHeader;
        ZipHeader header = new ZipHeader(name, size, method, false, notHeader, copyOf);
        // Resetting lets the next parseHeader start a new entry; buffer keeps any capacity it has
        // grown to.
        reset();
        return header;
    }

    public ZipEntryReader() {
        buffer = new byte[4096];
        reset();
    }

    /**
     * Copies bytes into the buffer until it holds {@code required} bytes; returns -1 while still short.
     */
    public final int fillBuffer(int required, byte[] source, int offset, int length) {
        // 0 means the buffer is already full. -1 means the whole chunk was absorbed but more is
        // needed; for example, required 30 with 12 buffered and length 10 leaves 22.
        int buffered = bufferedLength;
        if (buffered >= required) {
            return 0;
        }
        int min = Math.min(length, required - buffered);
        System.arraycopy(source, offset, buffer, bufferedLength, min);
        int total = bufferedLength + min;
        bufferedLength = total;
        if (total < required) {
            return -1;
        }
        return min;
    }

    public final int parseHeader(byte[] source, int offset, int length) {
        // On calls after the first 30 bytes are in, this returns 0 and the signature is not read
        // again.
        int headerRead = fillBuffer(30, source, offset, length);
        if (headerRead == -1) {
            return -1;
        }
        if (signature == -1) {
            signature = ByteUtils.readUInt32(buffer, 0);
            // local file header signature
            if (signature == 67324752L) {
                notFileHeader = false;
                compressedSize = ByteUtils.readUInt32(buffer, 18);
                compressionMethod = ByteUtils.readUInt16(buffer, 8);
                fileNameLength = ByteUtils.readUInt16(buffer, 26);
                int extraLength = ByteUtils.readUInt16(buffer, 28);
                // Header size is 30 plus the name and extra lengths. A 5000-byte name gives 5030,
                // so the 4096-byte buffer doubles to 8192.
                int required = fileNameLength + 30 + extraLength;
                headerLength = required;
                int capacity = buffer.length;
                if (capacity < required) {
                    do {
                        capacity += capacity;
                    } while (capacity < required);
                    buffer = Arrays.copyOf(buffer, capacity);
                }
            } else {
                // headerLength stays 30 here, so the second fill adds nothing and no name is read.
                notFileHeader = true;
            }
        }
        int restRead = fillBuffer(headerLength, source, offset + headerRead, length - headerRead);
        if (restRead == -1) {
            return -1;
        }
        int total = headerRead + restRead;
        if (!notFileHeader && fileName == null) {
            // The name is decoded with the platform default charset, once per entry.
            fileName = new String(buffer, 30, fileNameLength);
        }
        return total;
    }

    public final void reset() {
        bufferedLength = 0;
        fileNameLength = -1;
        signature = -1;
        notFileHeader = false;
        headerLength = 30;
        compressedSize = -1;
        compressionMethod = -1;
        fileName = null;
    }
}

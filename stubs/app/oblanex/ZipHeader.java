// Stand-in for Play Asset Delivery's zip header record (Play Core is not served by a registry): a
// local file header as read, with its raw bytes.
package app.oblanex;

public final class ZipHeader {

    public final String name;
    public final long compressedSize;
    public final int method;
    public final boolean incomplete;
    public final boolean notFileHeader;
    public final byte[] bytes;

    public ZipHeader(String name, long compressedSize, int method, boolean incomplete, boolean notFileHeader, byte[] bytes) {
        this.name = name;
        this.compressedSize = compressedSize;
        this.method = method;
        this.incomplete = incomplete;
        this.notFileHeader = notFileHeader;
        this.bytes = bytes;
    }
}

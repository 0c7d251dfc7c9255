/*
 * Mutable record of extraction progress within one file: a status, the file path, an offset, the
 * bytes still remaining and the previous chunk number. equals, hashCode and toString cover all
 * five public fields. An instance used as a hash key must therefore not be changed while it is
 * stored.
 */
package app.oblanex;

public final class SliceCheckpoint {

    public int fileExtractionStatus;
    public String filePath;
    public long fileOffset;
    public long remainingBytes;
    public int previousChunk;

    public SliceCheckpoint(int status, String path, long offset, long remaining, int chunk) {
        fileExtractionStatus = status;
        filePath = path;
        fileOffset = offset;
        remainingBytes = remaining;
        previousChunk = chunk;
    }

    /**
     * Leaves every field at its Java default: 0 for the numbers and null for filePath.
     */
    public SliceCheckpoint() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SliceCheckpoint) {
            SliceCheckpoint sliceCheckpoint = (SliceCheckpoint) obj;
            // A null filePath equals only another null filePath; every other field compares by
            // value.
            return fileExtractionStatus == sliceCheckpoint.fileExtractionStatus && (filePath != null ? filePath.equals(sliceCheckpoint.filePath) : sliceCheckpoint.filePath == null) && fileOffset == sliceCheckpoint.fileOffset && remainingBytes == sliceCheckpoint.remainingBytes && previousChunk == sliceCheckpoint.previousChunk;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int status = fileExtractionStatus;
        String path = filePath;
        int hashCode = path == null ? 0 : path.hashCode();
        long offset = fileOffset;
        // statusHash is XORed with the path hash next. Offset, remainingBytes and previousChunk
        // are then mixed in, with a multiply by 1000003 between steps and each long folded by
        // XORing its high and low halves.
        int statusHash = (status ^ 1000003) * 1000003;
        int offsetHash = (int) (offset ^ (offset >>> 32));
        long remaining = remainingBytes;
        return ((((((hashCode ^ statusHash) * 1000003) ^ offsetHash) * 1000003) ^ ((int) (remaining ^ (remaining >>> 32)))) * 1000003) ^ previousChunk;
    }

    @Override
    public final String toString() {
        int status = fileExtractionStatus;
        String path = filePath;
        long offset = fileOffset;
        long remaining = remainingBytes;
        int chunk = previousChunk;
        StringBuilder sb = new StringBuilder(String.valueOf(path).length() + 157);
        sb.append("SliceCheckpoint{fileExtractionStatus=");
        sb.append(status);
        sb.append(", filePath=");
        sb.append(path);
        sb.append(", fileOffset=");
        sb.append(offset);
        sb.append(", remainingBytes=");
        sb.append(remaining);
        sb.append(", previousChunk=");
        sb.append(chunk);
        sb.append("}");
        return sb.toString();
    }
}

/*
 * Carries a status, byte total, pack name and file path on top of the status and pack name that
 * PackEvent holds.
 */
package app.oblanex;

public final class PackFileInfo extends PackEvent {
    public final int status;
    public final long totalBytes;
    public final String packName;
    public final String filePath;
    /**
     * The two statuses and the two pack names are stored separately, and nothing here requires
     * them to match.
     */
    public PackFileInfo(int eventStatus, String eventPackName, int status, long totalBytes, String packName, String filePath) {
        super(eventStatus, eventPackName);
        this.status = status;
        this.totalBytes = totalBytes;
        this.packName = packName;
        this.filePath = filePath;
    }
}

/*
 * Immutable AssetPackState carrying a pack's name, status, error code, byte counts and transfer
 * percentage. The constructor rejects a null name, so equals, hashCode and toString can use the
 * name without null checks. The numeric fields are stored as given, with no range checks.
 */
package app.oblanex;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.Objects;

public final class AssetPackStateImpl extends AssetPackState {

    public final String name;
    public final int status;
    public final int errorCode;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;
    public final int transferProgressPercentage;

    public AssetPackStateImpl(String name, int status, int code, long bytes, long total, int progress) {
        // Throws NullPointerException with the message "Null name" before any field is assigned.
        Objects.requireNonNull(name, "Null name");
        this.name = name;
        this.status = status;
        errorCode = code;
        bytesDownloaded = bytes;
        totalBytesToDownload = total;
        transferProgressPercentage = progress;
    }

    @Override
    public final long bytesDownloaded() {
        return bytesDownloaded;
    }

    @Override
    public final int errorCode() {
        return errorCode;
    }

    @Override
    public final String name() {
        return name;
    }

    @Override
    public final int status() {
        return status;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any AssetPackState subtype qualifies, and its fields are read through accessors, so a
        // state from another implementation with the same six values compares equal.
        if (!(obj instanceof AssetPackState)) {
            return false;
        }
        AssetPackState assetPackState = (AssetPackState) obj;
        return name.equals(assetPackState.name()) && status == assetPackState.status() && errorCode == assetPackState.errorCode() && bytesDownloaded == assetPackState.bytesDownloaded() && totalBytesToDownload == assetPackState.totalBytesToDownload() && transferProgressPercentage == assetPackState.transferProgressPercentage();
    }

    @Override
    public final long totalBytesToDownload() {
        return totalBytesToDownload;
    }

    @Override
    public final int transferProgressPercentage() {
        return transferProgressPercentage;
    }

    @Override
    public final int hashCode() {
        int hashCode = name.hashCode();
        int statusValue = status;
        int errorValue = errorCode;
        long downloaded = bytesDownloaded;
        long total = totalBytesToDownload;
        // Each step XORs in the next field and multiplies by 1000003, in the order name, status,
        // errorCode, bytesDownloaded, totalBytesToDownload, transferProgressPercentage. Each long
        // is folded to an int by XORing its upper 32 bits into its lower 32 bits. These are the
        // same fields that equals compares.
        return ((((((((((hashCode ^ 1000003) * 1000003) ^ statusValue) * 1000003) ^ errorValue) * 1000003) ^ ((int) ((downloaded >>> 32) ^ downloaded))) * 1000003) ^ ((int) ((total >>> 32) ^ total))) * 1000003) ^ transferProgressPercentage;
    }

    @Override
    public final String toString() {
        String str = name;
        int statusValue = status;
        int errorValue = errorCode;
        long downloaded = bytesDownloaded;
        long total = totalBytesToDownload;
        int progress = transferProgressPercentage;
        // 185 is a starting capacity for the fixed labels and numbers; the StringBuilder grows if
        // the text turns out longer.
        StringBuilder sb = new StringBuilder(str.length() + 185);
        sb.append("AssetPackState{name=");
        sb.append(str);
        sb.append(", status=");
        sb.append(statusValue);
        sb.append(", errorCode=");
        sb.append(errorValue);
        sb.append(", bytesDownloaded=");
        sb.append(downloaded);
        sb.append(", totalBytesToDownload=");
        sb.append(total);
        sb.append(", transferProgressPercentage=");
        sb.append(progress);
        sb.append("}");
        return sb.toString();
    }
}

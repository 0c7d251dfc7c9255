// Stand-in for Play Asset Delivery's AssetPackState (Play Core is not served by a registry): the
// download state of one asset pack.
package com.google.android.play.core.assetpacks;

public abstract class AssetPackState {

    public abstract String name();

    public abstract int status();

    public abstract int errorCode();

    public abstract long bytesDownloaded();

    public abstract long totalBytesToDownload();

    public abstract int transferProgressPercentage();
}

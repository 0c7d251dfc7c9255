// Stand-in for Play Asset Delivery's AssetPackLocation (Play Core is not served by a registry):
// where a pack's files are, and how they are stored.
package app.oblanex;

public abstract class BaseAssetPackLocation {

    public abstract String path();

    public abstract String assetsPath();

    public abstract int packStorageMethod();
}

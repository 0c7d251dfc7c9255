/*
 * Immutable location made of a path and an assets path, presented as a BaseAssetPackLocation whose
 * storage method is always 0. Equality, hashing and toString all treat the method as that
 * constant. Two locations match only when the other side also reports 0 and both strings match,
 * with null equal only to null.
 */
package app.oblanex;

public final class AssetPackLocation extends BaseAssetPackLocation {

    public final String path;
    public final String assetsPath;

    /**
     * The packStorageMethod argument is not stored; only the two strings are kept.
     */
    public AssetPackLocation(int packStorageMethod, String path, String assetsPath) {
        this.path = path;
        this.assetsPath = assetsPath;
    }

    @Override
    public final String assetsPath() {
        return assetsPath;
    }

    @Override
    public final int packStorageMethod() {
        return 0;
    }

    @Override
    public final String path() {
        return path;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Comparison goes through the accessors, so any BaseAssetPackLocation implementation can
        // equal this one.
        if (obj instanceof BaseAssetPackLocation) {
            BaseAssetPackLocation other = (BaseAssetPackLocation) obj;
            if (other.packStorageMethod() == 0 && (path != null ? path.equals(other.path()) : other.path() == null) && (assetsPath != null ? assetsPath.equals(other.assetsPath()) : other.assetsPath() == null)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = path;
        // A null path or assetsPath contributes 0 to the hash.
        int hashCode = ((str == null ? 0 : str.hashCode()) ^ 0xd5009d89) * 1000003;
        String str2 = assetsPath;
        return hashCode ^ (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String str = path;
        String str2 = assetsPath;
        int length = String.valueOf(str).length();
        int length2 = String.valueOf(str2).length();
        StringBuilder sb = new StringBuilder(length + 68 + length2);
        sb.append("AssetPackLocation{packStorageMethod=");
        sb.append(0);
        sb.append(", path=");
        sb.append(str);
        sb.append(", assetsPath=");
        sb.append(str2);
        sb.append("}");
        return sb.toString();
    }
}

/*
 * Reads the app's own versionCode from PackageManager once and caches it, with -1 marking a value
 * not yet read.
 */
package app.oblanex;

import android.content.Context;
import android.content.pm.PackageManager;

import logging.Logger;

public final class VersionCodeCache {

    public static final Logger logger = new Logger("PackageStateCache");
    public final Context context;
    public int versionCode = -1;

    public VersionCodeCache(Context context) {
        this.context = context;
    }

    /**
     * Being synchronized means concurrent first calls do a single lookup. If the package is not
     * found, the error is logged and -1 is returned, so the next call tries again.
     */
    public final synchronized int getVersionCode() {
        if (versionCode == -1) {
            try {
                String packageName = context.getPackageName();
                versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                logger.log(6, "The current version of the app could not be retrieved", new Object[0]);
            }
        }
        return versionCode;
    }
}

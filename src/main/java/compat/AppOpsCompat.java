/*
 * Static forwarders for app-op checks, grouped in nested classes by API level; some delegate to
 * androidx's AppOpsManagerCompat and the rest call the platform AppOpsManager directly.
 */
package compat;

import android.app.AppOpsManager;
import android.content.Context;

import androidx.core.app.AppOpsManagerCompat;

/**
 * androidx's AppOpsManagerCompat under the names app.utils.MiscUtils calls, with the per-version
 * calls that androidx keeps in package-private classes.
 */
public final class AppOpsCompat {

    /**
     * Returns one of AppOpsManager's MODE constants; the NoThrow form reports failures as a mode
     * instead of throwing.
     */
    public static int noteProxyOpNoThrow(Context context, String op, String proxiedPackageName) {
        return AppOpsManagerCompat.noteProxyOpNoThrow(context, op, proxiedPackageName);
    }

    public static final class Api23 {

        public static String permissionToOp(String permission) {
            return AppOpsManagerCompat.permissionToOp(permission);
        }
    }

    public static final class Api29 {

        /**
         * getSystemService(Class) can return null, which checkOpNoThrow below turns into
         * MODE_IGNORED.
         */
        public static AppOpsManager getSystemService(Context context) {
            return context.getSystemService(AppOpsManager.class);
        }

        public static int checkOpNoThrow(AppOpsManager appOpsManager, String op, int uid, String packageName) {
            // A missing manager counts as MODE_IGNORED, so callers get a mode back instead of a
            // NullPointerException.
            return appOpsManager == null ? AppOpsManager.MODE_IGNORED : appOpsManager.checkOpNoThrow(op, uid, packageName);
        }

        public static String getOpPackageName(Context context) {
            return context.getOpPackageName();
        }
    }
}

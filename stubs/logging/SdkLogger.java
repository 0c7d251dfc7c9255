// Stand-in for the yodo1 MAS SDK's logger (the SDK is not served by a registry): writes to the
// Android log while logging is enabled.
package logging;

import android.util.Log;

public final class SdkLogger {

    public static volatile boolean logEnabled;

    public static void log(String tag, String message) {
        if (logEnabled) {
            Log.d(tag, message);
        }
    }
}

// Stand-in for Play Core's logger (Play Core is not served by a registry): writes to the Android
// log under its tag, the message formatted with its arguments.
package logging;

import android.util.Log;

public final class Logger {

    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public int log(int priority, String message, Object[] args) {
        return Log.println(priority, tag, args.length == 0 ? message : String.format(message, args));
    }
}

/*
 * Lazily loads one shared SharedPreferences through Loaders.load with a PrefsLoader, under a lock
 * on SharedPreferences.class. Later calls return the cached instance, and a loading exception
 * propagates to the caller.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.Loaders;

public final class PrefsHolder {

    public static SharedPreferences instance;


    public static SharedPreferences getPreferences(Context context) throws Exception {
        synchronized (SharedPreferences.class) {
            if (instance == null)
                instance = Loaders.load(new PrefsLoader(context));

            return instance;
        }
    }

}

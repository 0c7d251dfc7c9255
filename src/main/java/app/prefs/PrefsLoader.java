/*
 * Callable form of PreferenceManager.getDefaultSharedPreferences, so the preferences can be loaded
 * through Loaders.load or any executor. The context is held until call runs.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.concurrent.Callable;

/**
 * Loads the app's default preferences, the file the settings screen writes.
 */
public final class PrefsLoader implements Callable<SharedPreferences> {

    public final Context context;

    public PrefsLoader(Context context) {
        this.context = context;
    }

    @Override
    public SharedPreferences call() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}

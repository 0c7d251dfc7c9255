/*
 * Returns the app's shared preferences, looked up again from the holder on every read.
 */
package util

import android.content.SharedPreferences
import app.prefs.PrefsHolder
import code.name.monkey.retromusic.App

object PreferenceUtil {
    val sharedPreferences: SharedPreferences
        get() = PrefsHolder.getPreferences(App.getContext())
}

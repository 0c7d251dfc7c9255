/*
 * Stores the preference's new Boolean value under the colored_notification key in PreferenceUtil's
 * shared preferences, then accepts the change.
 */
package settings

import androidx.preference.Preference
import util.PreferenceUtil

object ColoredNotificationListener : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // A non-Boolean newValue throws ClassCastException here.
        val coloredNotification = newValue as Boolean
        val editor = PreferenceUtil.sharedPreferences.edit()
        editor.putBoolean("colored_notification", coloredNotification)
        editor.apply()
        return true
    }
}

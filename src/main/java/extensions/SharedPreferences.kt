package extensions

import android.content.SharedPreferences

/** The stored string, or the default when there is none. */
fun SharedPreferences.getStringOrDefault(key: String, default: String): String = getString(key, default) ?: default

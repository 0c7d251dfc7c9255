/*
 * Settings screen: the activity hosts SettingsFragment, which inflates pref_general and attaches
 * ColoredNotificationListener to the colored_notification preference.
 */
package code.name.monkey.retromusic.activities;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import activity.BaseActivity;

import com.hifi.musicplayer.R;

import settings.ColoredNotificationListener;

public final class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation, since the fragment manager restores the fragment it already
        // holds.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingsFragment()).commit();
        }
    }

    public static final class SettingsFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.pref_general, rootKey);
            // findPreference returns null when pref_general lacks this key, and this call would
            // then throw NullPointerException.
            findPreference("colored_notification").setOnPreferenceChangeListener(ColoredNotificationListener.INSTANCE);
        }
    }
}

/*
 * Base for the app's activities. Before the activity is built, it maps the stored theme mode to
 * AppCompat's local night mode: LIGHT to never night, AUTO to following the system, and any other
 * mode to always night. From onCreate until onDestroy it listens to the shared preferences and
 * acts only on the general_theme key.
 */
package activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.ui.ViewUtilsImpl;

import util.PreferenceUtil;

/**
 * The app's activities: in the theme mode that the settings give, each is made again when the
 * theme setting changes.
 */
public abstract class BaseActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the delegate applies the mode while the activity is
        // created.
        switch (ViewUtilsImpl.getThemeMode(this)) {
            case LIGHT:
                getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case AUTO:
                getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
            default:
                getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        super.onCreate(savedInstanceState);
        PreferenceUtil.INSTANCE.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        PreferenceUtil.INSTANCE.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("general_theme".equals(key)) {
            // Posting to the decor view's queue runs the task after this callback returns rather
            // than inside it.
            getWindow().getDecorView().post(new RecreateActivityTask(this));
        }
    }
}

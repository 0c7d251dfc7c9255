/*
 * Launcher activity that hosts SongsFragment, with a one-item menu that opens SettingsActivity.
 */
package code.name.monkey.retromusic.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import activity.BaseActivity;

import code.name.monkey.retromusic.fragments.songs.SongsFragment;

import com.hifi.musicplayer.R;

/**
 * The launcher: the songs screen, with the settings in the action bar's menu.
 */
public final class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation. After a recreation, such as a theme change, the fragment
        // manager restores the fragment it holds, and adding again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SongsFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.action_settings);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item opens settings, since the menu holds only the one item added above.
        startActivity(new Intent(this, SettingsActivity.class));
        return true;
    }
}

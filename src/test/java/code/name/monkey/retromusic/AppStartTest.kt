/*
 * Starts the app the way a launcher would, through the package's launch intent, then checks the
 * main screen's song list and activity recreation on theme changes. It also checks the lazily
 * loaded preferences holder and the settings flow from the menu. The holder is cleared before each
 * test so that preferences reload from the application context. Songs go into the app database
 * before the activity starts, and the main looper is idled after preference commits so that work
 * posted to the main thread runs before the checks.
 */
package code.name.monkey.retromusic

import activity.RecreateActivityTask
import android.content.Context
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.prefs.PrefsHolder
import app.storage.Song2
import app.ui.songs.SongListObserver
import code.name.monkey.retromusic.activities.MainActivity
import code.name.monkey.retromusic.activities.SettingsActivity
import code.name.monkey.retromusic.fragments.songs.SongsFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowLooper
import settings.ColoredNotificationListener
import t3.SongAdapter
import util.PreferenceUtil

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun freshPreferences() {
        PrefsHolder.instance = null
    }

    /**
     * Only the ID and title vary, and the title also forms the file path.
     */
    private fun song(id: Long, title: String) =
        Song2(id, title, 1, 2020, 1000, "/music/$title.mp3", 0, 0, "Album", 7, "Artist", null, null, 3)

    private fun startMain(): MainActivity {
        // The launch intent must name MainActivity; setup() then takes the activity through
        // create, start and resume.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
    }

    /**
     * single() throws unless the main activity holds exactly one fragment, which must be the songs
     * list.
     */
    private fun songsFragment(activity: MainActivity) =
        activity.supportFragmentManager.fragments.single() as SongsFragment

    @Test
    fun startShowsTheSongsOfTheStore() {
        // The Robolectric application is the app's App class, so the App statics below act on the
        // same application.
        assertTrue(context is App)
        runBlocking {
            App.getDatabase().songDao().insertSong(song(1, "First"))
            App.getDatabase().songDao().insertSong(song(2, "Second"))
        }
        val list = songsFragment(startMain()).requireView() as RecyclerView
        // The RecyclerView is measured and laid out by hand so that it binds children; getChildAt
        // depends on this.
        list.measure(0, 0)
        list.layout(0, 0, 480, 800)
        assertEquals(2, list.adapter!!.itemCount)
        // The first row shows its title in text1, and the second row shows the artist in text2.
        assertEquals("First", list.getChildAt(0).findViewById<TextView>(android.R.id.text1).text.toString())
        assertEquals("Artist", list.getChildAt(1).findViewById<TextView>(android.R.id.text2).text.toString())
    }

    @Test
    fun emptyStoreGivesTheSharedEmptyList() {
        val adapter = songsFragment(startMain()).adapter as SongAdapter
        // assertSame holds because Kotlin's emptyList() returns one shared instance, which the
        // adapter keeps for an empty store.
        assertSame(emptyList<Any>(), adapter.dataSet)
    }

    @Test
    fun observerDropsSongsWhileTheFragmentHasNoAdapter() {
        val fragment = SongsFragment()
        // The fragment is not attached and has no adapter, so onChanged drops the list and does
        // not create one.
        SongListObserver(fragment).onChanged(listOf("a song"))
        assertNull(fragment.adapter)
    }

    @Test
    fun recreateTaskAndThemeChangeRecreateTheActivity() {
        val activity = startMain()
        // After the looper runs, the activity is destroyed with isChangingConfigurations true, as
        // it is after recreate().
        RecreateActivityTask(activity).run()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isDestroyed && activity.isChangingConfigurations)

        val other = startMain()
        // Changing black_theme alone leaves the activity alive; changing general_theme to "dark"
        // then recreates it.
        PreferenceUtil.sharedPreferences.edit().putBoolean("black_theme", true).commit()
        ShadowLooper.idleMainLooper()
        assertFalse(other.isDestroyed)
        PreferenceUtil.sharedPreferences.edit().putString("general_theme", "dark").commit()
        ShadowLooper.idleMainLooper()
        assertTrue(other.isDestroyed)
    }

    @Test
    fun preferencesLoadOnceAndRetryAfterAFailedLoad() {
        try {
            // Loading with a null context while nothing is cached throws NullPointerException and
            // leaves the holder empty, so the next call with a context loads again.
            PrefsHolder.getPreferences(null)
            throw AssertionError("a load without a context must fail")
        } catch (expected: NullPointerException) {
        }
        assertNull(PrefsHolder.instance)
        val loaded = PrefsHolder.getPreferences(context)
        // Once loaded from the default shared preferences, the cached instance is returned even
        // for a null context.
        assertSame(PreferenceManager.getDefaultSharedPreferences(context), loaded)
        assertSame(loaded, PrefsHolder.getPreferences(null))
    }

    @Test
    fun settingsFromTheMenuStoreTheColoredNotificationChoice() {
        val main = startMain()
        val menu = RoboMenu(main)
        main.onCreateOptionsMenu(menu)
        // The first menu item opens settings, and nextStartedActivity returns the intent passed to
        // startActivity.
        main.onOptionsItemSelected(menu.getItem(0))
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)

        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        val fragment = settings.supportFragmentManager.fragments.single() as SettingsActivity.SettingsFragment
        val switch = fragment.findPreference<SwitchPreferenceCompat>("colored_notification")!!
        // The switch uses the shared ColoredNotificationListener object as its change listener.
        assertSame(ColoredNotificationListener, switch.onPreferenceChangeListener)
        // The click turns the switch on, the listener accepts the change, and the value is stored.
        switch.performClick()
        assertTrue(PreferenceUtil.sharedPreferences.getBoolean("colored_notification", false))
        try {
            // The listener casts the new value to Boolean, so a String throws ClassCastException.
            ColoredNotificationListener.onPreferenceChange(switch, "yes")
            throw AssertionError("a non-Boolean value must throw")
        } catch (expected: ClassCastException) {
        }
    }
}

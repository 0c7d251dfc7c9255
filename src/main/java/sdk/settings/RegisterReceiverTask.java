/*
 * When run, it builds a NetworkChangeReceiver from its saved arguments, keeps it on helper.i and
 * registers it on the Application for connectivity-change broadcasts. It then attaches the
 * helper's lifecycle callbacks and wraps the activity's window. Using the Application instead of
 * the activity ties both registrations to the application's lifetime.
 */
package sdk.settings;

import android.app.Activity;
import android.content.IntentFilter;

import com.yodo1.mas.Yodo1Mas;
import com.yodo1.mas.helper.Yodo1MasHelper;

import util.WindowHandler;

public class RegisterReceiverTask implements Runnable {

    public final Yodo1MasHelper helper;
    public final Activity activity;
    public final String key;
    public final Yodo1Mas.a_2 callback;

    public RegisterReceiverTask(Yodo1MasHelper helper, Activity activity, String key, Yodo1Mas.a_2 callback) {
        this.helper = helper;
        this.activity = activity;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        helper.i = new NetworkChangeReceiver(helper, activity, key, callback);
        activity.getApplication().registerReceiver(helper.i, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        // Re-register so the callbacks are never added twice
        activity.getApplication().unregisterActivityLifecycleCallbacks(helper.j);
        activity.getApplication().registerActivityLifecycleCallbacks(helper.j);
        if (activity.getWindow() != null) {
            // The new WindowHandler is not stored, and a null window skips it.
            new WindowHandler(activity.getWindow());
        }
    }
}

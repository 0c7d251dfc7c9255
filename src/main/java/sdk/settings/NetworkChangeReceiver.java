/*
 * Reacts to connectivity broadcasts. Once a network is connected and the field helper.h is false,
 * it calls helper.h with the saved activity, key and callback plus true. Each broadcast repeats
 * this check, so the call happens again on later reconnects while the flag stays false.
 */
package sdk.settings;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yodo1.mas.Yodo1Mas;
import com.yodo1.mas.helper.Yodo1MasHelper;

public class NetworkChangeReceiver extends BroadcastReceiver {

    public final Yodo1MasHelper helper;
    public final Activity activity;
    public final String key;
    public final Yodo1Mas.a_2 callback;

    public NetworkChangeReceiver(Yodo1MasHelper helper, Activity activity, String key, Yodo1Mas.a_2 callback) {
        this.helper = helper;
        this.activity = activity;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no network, so both null and
        // not-connected stop here.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return;
        }
        if (helper.h) {
            return;
        }
        helper.h(activity, key, callback, true);
    }
}

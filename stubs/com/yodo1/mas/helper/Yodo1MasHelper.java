// Stand-in for the yodo1 MAS SDK's helper (the SDK and its ad networks are not rebuilt here): it
// keeps its receiver and lifecycle callbacks, its preferences (l on the context f), the debug-log
// switch stored there (g) and whether it is initialised (h); initialising records the call and
// reports success to the callback.
package com.yodo1.mas.helper;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.yodo1.mas.Yodo1Mas;

public class Yodo1MasHelper {

    public boolean h;
    public BroadcastReceiver i;
    public Application.ActivityLifecycleCallbacks j = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(Activity activity, Bundle state) { }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    };
    public Object f;
    public int initializations;

    public Yodo1MasHelper(Context context) {
        this.f = context;
    }

    public SharedPreferences l(Object context) {
        return ((Context) context).getSharedPreferences("yodo1_mas", Context.MODE_PRIVATE);
    }

    public boolean g() {
        return l(f).getBoolean("YODO1_ENABLEDEBUGLOG_ONSERVER", false);
    }

    public void h(Activity activity, String appKey, Yodo1Mas.a_2 callback, boolean reinitialize) {
        initializations++;
        h = true;
        if (callback != null) {
            callback.onInitialized(true);
        }
    }
}

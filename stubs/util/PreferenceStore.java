// Stand-in for the yodo1 MAS SDK's preference store (the SDK is not served by a registry): its
// preferences file and an editor on it; the first call with a context sets the store up.
package util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {

    private static PreferenceStore instance;

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    private PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("yodo1_mas", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static synchronized PreferenceStore getInstance(Context context) {
        if (context != null) {
            instance = new PreferenceStore(context.getApplicationContext());
        } else if (instance == null) {
            throw new IllegalStateException("PreferenceStore is not set up with a context");
        }
        return instance;
    }
}

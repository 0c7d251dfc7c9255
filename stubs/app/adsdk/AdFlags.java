// Stand-in for the ads SDK's flags (the ads SDK is not served by a registry): initialize loads the
// stored flag values of the "ad_flags" preferences into the client's flag store.
package app.adsdk;

import android.content.Context;

import app.adclient.AdClient;

import flags.Flag;

public final class AdFlags {

    public static final Flag backgroundLoadFlag = new Flag("background_loading", false);

    public static void initialize(Context context) {
        AdClient.instance.flagStore.load(context.getSharedPreferences("ad_flags", Context.MODE_PRIVATE), backgroundLoadFlag);
    }
}

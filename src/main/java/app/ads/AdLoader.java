/*
 * Entry point for loading an ad. The static load method either queues an AdLoadTask on a
 * background executor or starts the same runner on the calling thread. Instances only hold a
 * config and expose its ad unit id.
 */
package app.ads;

import app.adconfig.AdLoadConfig;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;

import app.adsdk.AdExecutors;
import app.adsdk.AdLoadRunner;
import app.adsdk.AdSwitches;
import app.adsdk.AdFlags;

import app.adrequest.AdLoadRequest;

import app.adclient.AdClient;

public class AdLoader {

    public final AdLoadConfig config;


    public AdLoader(AdLoadConfig config) {
        this.config = config;
    }


    public static void      load(Context context,
                                 AdFormat format,
                                 AdLoadRequest request,
                                 AdLoadListener listener) {
        // AdFlags.initialize runs before the stored flag is read in the check below.
        AdFlags.initialize(context);

        // Background loading needs both the switch and the stored flag to be true. Otherwise the
        // runner starts directly on the caller's thread, with a null request passed on as null
        // data.
        if ((boolean) AdSwitches.backgroundLoading.value()
                && (boolean) AdClient.instance.flagStore.read(AdFlags.backgroundLoadFlag)) {
            AdExecutors.background.execute(new AdLoadTask(context, format, request, listener));
        } else {
            new AdLoadRunner(context, format, request == null ? null : request.getData())
                    .start(listener);
        }

    }

    public String           getAdUnitId() {
        // The config value is cast, so a non-String ad unit id throws ClassCastException here.
        return (String) config.adUnitId;
    }
}

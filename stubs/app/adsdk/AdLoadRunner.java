// Stand-in for the ads SDK's load runner (the ads service is not rebuilt here): with a payload that
// is an ad configuration naming an ad unit it reports a loader for that unit, otherwise a failure;
// no ad is fetched.
package app.adsdk;

import android.content.Context;

import app.adconfig.AdLoadConfig;
import app.ads.AdLoadListener;
import app.ads.AdLoader;

import com.google.android.gms.ads.AdFormat;

public final class AdLoadRunner {

    public final Context context;
    public final AdFormat format;
    public final Object data;

    public AdLoadRunner(Context context, AdFormat format, Object data) {
        this.context = context;
        this.format = format;
        this.data = data;
    }

    public void start(AdLoadListener listener) {
        if (data instanceof AdLoadConfig && ((AdLoadConfig) data).adUnitId != null) {
            listener.onSuccess(new AdLoader((AdLoadConfig) data));
        } else {
            listener.onFailure("No ad unit to load " + format + " ads from");
        }
    }
}

// Stand-in for the ads SDK's per-loader configuration (the ads SDK is not served by a registry):
// the ad unit to load from.
package app.adconfig;

public final class AdLoadConfig {

    public final Object adUnitId;

    public AdLoadConfig(Object adUnitId) {
        this.adUnitId = adUnitId;
    }
}

/*
 * Deprecated holder that pairs an AdLoader with an ad unit id string.
 */
package app.ads;

@Deprecated
public class AdLoadInfo {

    public final AdLoader loader;
    public final String   adUnitId;


    public AdLoadInfo(AdLoader loader, String adUnitId) {
        this.loader   = loader;
        this.adUnitId = adUnitId;
    }

}

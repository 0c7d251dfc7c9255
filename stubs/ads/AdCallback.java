// Stand-in for the Google Mobile Ads SDK's reward item (the SDK is not served by a registry): how
// much of what a rewarded ad pays out.
package ads;

public interface AdCallback {

    int getAmount();

    String getType();
}

// Stand-in for the Google Mobile Ads SDK's AdFormat (the SDK is not served by a registry): the
// kinds of ad that can be loaded.
package com.google.android.gms.ads;

public enum AdFormat {
    /**
     * The SDK's AdFormat also has REWARDED_INTERSTITIAL and APP_OPEN_AD.
     */
    BANNER, INTERSTITIAL, REWARDED, NATIVE
}

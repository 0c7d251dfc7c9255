// Stand-in for the Google Mobile Ads SDK's CustomEventAdapter (the SDK is not served by a
// registry): a mediation adapter, only passed along.
package com.google.android.gms.ads.mediation.customevent;

/**
 * Empty here, unlike the SDK's class, which implements the mediation adapter interfaces.
 */
public class CustomEventAdapter {
}

// Stand-in for a listener type of the Google Mobile Ads SDK (the SDK is not served by a
// registry): only passed along.
package a9;

public interface v_2 {
}

// Stand-in for an internal callback of the Google Mobile Ads SDK (the SDK is not served by a
// registry): told of an error with its message and a sampling rate.
package ga;

public interface ua2 {

    void b(Throwable e, String message, float value);
}

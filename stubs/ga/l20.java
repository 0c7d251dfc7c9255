// Stand-in for an internal callback of the Google Mobile Ads SDK (the SDK is not served by a
// registry): told of an error with its message.
package ga;

public interface l20 {

    void a(Throwable e, String message);
}

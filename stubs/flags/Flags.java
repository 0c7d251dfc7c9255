// Stand-in for the Google Mobile Ads SDK's flag list (the SDK is not served by a registry): the
// smallest adaptive banner, in dp; 0 until a value is set.
package flags;

public final class Flags {

    public static final Flag ADAPTIVE_MIN_WIDTH = new Flag("adaptive_banner_min_width", 0);
    public static final Flag ADAPTIVE_MIN_HEIGHT = new Flag("adaptive_banner_min_height", 0);
}

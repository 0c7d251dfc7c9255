package app.color;

import app.shortcut.AppShortcutCastUtils;

/**
 * CAM16, a color appearance model. Colors are not just defined by their hex code, but broadly by
 * their appearance in a environment.
 *
 * <p>CAM16 is a specific algorithm that converts an ARGB representation (gamma 2.2 standard RGB
 * space) to lightness (J), chroma (C), and hue (h) coordinates that represent a more accurate color
 * representation.
 */
public final class Cam16Color {
    public final double hue;
    public final double chroma;

    /** CAT16 matrix, converting XYZ to cone responses. */
    public static final double[][] cat16Matrix = {
            {0.401288, 0.650173, -0.051461},
            {-0.250268, 1.204414, 0.045854},
            {-0.002079, 0.048952, 0.953127}
    };

    /**
     * CAM16 color dimensions. Only hue and chroma are kept.
     *
     * <p>This should generally not be constructed directly. Instead, use {@link #fromInt(int)}.
     */
    public Cam16Color(
            double hue, double chroma, double j, double q, double m, double s, double jStar, double aStar, double bStar) {
        this.hue = hue;
        this.chroma = chroma;
    }

    /**
     * Create a CAM16 color from an ARGB color.
     *
     * @param argb ARGB representation of a color.
     * @return CAM16 color.
     */
    public static Cam16Color fromInt(int argb) {
        final ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        // Masking before shifting drops alpha, so each channel is 0..255 even when argb is
        // negative.
        double red = AppShortcutCastUtils.srgbChannelToLinear((argb & 0x00ff0000) >> 16);
        double green = AppShortcutCastUtils.srgbChannelToLinear((argb & 0x0000ff00) >> 8);
        double blue = AppShortcutCastUtils.srgbChannelToLinear((argb & 0x000000ff));

        // Rows map linear RGB to XYZ; the y row is also luminance.
        double x = 0.41233895 * red + 0.35762064 * green + 0.18051042 * blue;
        double y = 0.2126 * red + 0.7152 * green + 0.0722 * blue;
        double z = 0.01932141 * red + 0.11916382 * green + 0.95034478 * blue;

        // Transform XYZ to 'cone'/'rgb' responses
        double rC = cat16Matrix[0][0] * x + cat16Matrix[0][1] * y + cat16Matrix[0][2] * z;
        double gC = cat16Matrix[1][0] * x + cat16Matrix[1][1] * y + cat16Matrix[1][2] * z;
        double bC = cat16Matrix[2][0] * x + cat16Matrix[2][1] * y + cat16Matrix[2][2] * z;
        double rD = viewingConditions.getDiscountFactors()[0] * rC;
        double gD = viewingConditions.getDiscountFactors()[1] * gC;
        double bD = viewingConditions.getDiscountFactors()[2] * bC;

        // Chromatic adaptation
        double rAF = Math.pow(viewingConditions.getAdaptingLuminance() * Math.abs(rD) / 100.0, 0.42);
        double gAF = Math.pow(viewingConditions.getAdaptingLuminance() * Math.abs(gD) / 100.0, 0.42);
        double bAF = Math.pow(viewingConditions.getAdaptingLuminance() * Math.abs(bD) / 100.0, 0.42);
        double rA = Math.signum(rD) * 400.0 * rAF / (rAF + 27.13);
        double gA = Math.signum(gD) * 400.0 * gAF / (gAF + 27.13);
        double bA = Math.signum(bD) * 400.0 * bAF / (bAF + 27.13);

        // redness-greenness
        double a = (11.0 * rA + -12.0 * gA + bA) / 11.0;
        // yellowness-blueness
        double b = (rA + gA - bA * 2.0) / 9.0;

        // auxiliary components
        double u = (20.0 * rA + 20.0 * gA + 21.0 * bA) / 20.0;
        // p2 is the achromatic input; Hct.findResultByJ recovers it as ac / nbb, so both formulas
        // must change together.
        double p2 = (40.0 * rA + 20.0 * gA + bA) / 20.0;

        // hue
        double atan2 = Math.atan2(b, a);
        double atanDegrees = Math.toDegrees(atan2);
        // atan2 gives -180..180 degrees, so the result lands in [0, 360); e.g. -90 becomes 270.
        double hue =
                atanDegrees < 0
                        ? atanDegrees + 360.0
                        : atanDegrees >= 360 ? atanDegrees - 360.0 : atanDegrees;
        double hueRadians = Math.toRadians(hue);

        // achromatic response to color
        double ac = p2 * viewingConditions.getBrightnessFactor();

        // CAM16 lightness and brightness
        double jStar = 100.0 * Math.pow(ac / viewingConditions.getAchromaticResponse(),
                viewingConditions.getImpact() * viewingConditions.getZ());
        double brightness = 4.0 / viewingConditions.getImpact() * Math.sqrt(jStar / 100.0)
                * (viewingConditions.getAchromaticResponse() + 4.0)
                * viewingConditions.getFlRoot();

        // CAM16 chroma, colorfulness, and saturation.
        double huePrime = (hue < 20.14) ? hue + 360.0 : hue;
        double eHue = 0.25 * (Math.cos(Math.toRadians(huePrime) + 2.0) + 3.8);
        double p1 =
                3846.153846153846 * eHue * viewingConditions.getSurroundFactor() * viewingConditions.getChromaticInduction();
        double t = p1 * Math.hypot(a, b) / (u + 0.305);
        // Hct inverts pow(t, 0.9) with exponent 1.111..., and the background term with
        // tInnerCoeff; keep both in step with this line.
        double alpha =
                Math.pow(t, 0.9) * Math.pow(1.64 - Math.pow(0.29, viewingConditions.getBackgroundRatio()), 0.73);
        // CAM16 chroma, colorfulness, saturation
        double chroma = alpha * Math.sqrt(jStar / 100.0);
        double colorfulness = chroma * viewingConditions.getFlRoot();
        double saturation = 50.0 * Math.sqrt((alpha * viewingConditions.getImpact()) / (viewingConditions.getAchromaticResponse() + 4.0));
        // CAM16-UCS components
        double jStarPrime = 1.7000000000000002 * jStar / (1.0 + 0.007 * jStar);
        double colorfulnessPrime = 43.859649122807014 * Math.log1p(0.0228 * colorfulness);
        double aStarPrime = colorfulnessPrime * Math.cos(hueRadians);
        double bStarPrime = colorfulnessPrime * Math.sin(hueRadians);

        return new Cam16Color(
                hue, chroma, jStar, brightness, colorfulness, saturation, jStarPrime, aStarPrime, bStarPrime);
    }
}

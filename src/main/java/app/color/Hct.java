/*
 * Holds a color as hue, chroma, tone and ARGB, and converts hue, chroma and tone back to ARGB. The
 * constructor measures hue and chroma with Cam16Color.fromInt and tone as L* of the ARGB.
 * fromHueChromaTone first tries a Newton iteration on CAM16 lightness J (findResultByJ) to hit the
 * target luminance Y. When that returns 0, it falls back to bisectToLimit, which searches the
 * edges of the linear RGB cube at that Y. Every result is wrapped in a new Hct, so the stored
 * values are re-measured from the ARGB rather than copied from the request.
 */
package app.color;

import app.oblanex.HctMath;

import app.shortcut.AppShortcutCastUtils;

import app.transcode.MiscUtils;

import app.math.Interpolation;

/**
 * A color system that provides a better representation of how humans perceive colors.
 *
 * <p>In traditional color spaces, such as HSL, there is no differentiation between a color with
 * monochrome white illumination and one with yellow illumination. A green in yellow light and green
 * in blue light are treated as the same - but in actuality, humans would find the latter more
 * chromatic.
 *
 * <p>HCT solves this by considering the illuminant when measuring chroma. Even with the same hex
 * code, a color under different lighting will have a different tone, because the mechanism for
 * perceiving it is different.
 *
 * <p>Under the hood, HCT is {@link Cam16Color} and L*a*b*. Hue and chroma from CAM16, and L*a*b* is
 * used for tone.
 */
public final class Hct {
    /**
     * Hue in degrees and chroma come from CAM16, and tone is L*. All four fields are public and
     * mutable, and only setInternalState derives them together from argb.
     */
    public double hue;
    public double chroma;
    public double tone;
    public int argb;

    /** Translates an ARGB color to HCT. */
    public Hct(int argb) {
        setInternalState(argb);
    }

    /** Translates a color from hue, chroma, and tone to a color. */
    public static Hct fromHueChromaTone(double hue, double chroma, double tone) {

        // Near-zero chroma, or a tone at or past the ends 0 and 100, gives a gray. The tone
        // becomes Y, then one channel value used for red, green and blue alike.
        if (chroma < 0.0001 || tone < 0.0001 || tone > 99.9999) {
            final int component = AppShortcutCastUtils.delinearized(AppShortcutCastUtils.yFromLstar(tone));
            return new Hct(AppShortcutCastUtils.argbFromRgb(component, component, component));
        }

        hue = MiscUtils.normalizeAngle(hue);

        // Degrees to radians, for example 90 becomes PI/2.
        final double hueRadians = hue / 180.0 * Math.PI;
        // Tone is L*, so the target luminance Y is derived from it and both solvers aim for that
        // Y.
        final double y = AppShortcutCastUtils.yFromLstar(tone);

        int argb = findResultByJ(hueRadians, chroma, y);

        if (argb == 0) {
            // The input is not in the sRGB gamut, so we need to find a color that is as close as
            // possible to the input. We do this by binary search.
            final double[] linearRgb = bisectToLimit(y, hueRadians);
            // bisectToLimit returns linear RGB, which linearToColor turns into ARGB.
            argb = AppShortcutCastUtils.linearToColor(linearRgb);
        }

        // Hue, chroma and tone are recomputed from argb, so they can differ from the requested
        // values when the request was out of gamut.
        return new Hct(argb);
    }


    /**
     * Inverts the CAM16 steps of Cam16Color.fromInt under the default viewing conditions, refining
     * J by Newton steps. It returns ARGB once Y is within 0.002 of the target or on the fifth
     * round. It returns 0 when a round gives a negative linear channel, a non-positive Y, or a
     * channel above 100.01.
     */
    private static int findResultByJ(double hueRadians, double chroma, double y) {
        // Initial estimate of j.
        double j = Math.sqrt(y) * 11.0D;

        final ViewingConditions vc = ViewingConditions.DEFAULT;
        // This is the reciprocal of fromInt's background term in alpha = t^0.9 * (1.64 -
        // 0.29^n)^0.73, so t can be recovered from alpha.
        final double tInnerCoeff = 1.0D / Math.pow(1.64D - Math.pow(0.29D, vc.getBackgroundRatio()), 0.73D);
        // eHue and p1 match fromInt's terms and depend only on hue, so they are computed once for
        // all rounds.
        final double eHue = 0.25D * (Math.cos(2.0D + hueRadians) + 3.8D);
        final double p1 = eHue * 3846.153846153846D * vc.getSurroundFactor() * vc.getChromaticInduction();
        final double hSin = Math.sin(hueRadians);
        final double hCos = Math.cos(hueRadians);

        // At most five rounds run. The label lets the gamut check inside the final round leave the
        // whole loop and fall through to return 0.
        __BINARYSEARCH:
        for (int iterationRound = 0; iterationRound < 5; iterationRound++) {
            final double jNormalized = j / 100.0D;
            // This inverts chroma = alpha * sqrt(J/100). A zero chroma or J gives alpha 0 instead
            // of dividing by zero.
            final double alpha = chroma == 0.0D || j == 0.0D ? 0.0D : chroma / Math.sqrt(jNormalized);
            // The exponent 1.111... is 1/0.9, undoing the t^0.9 in fromInt.
            final double t = Math.pow(alpha * tInnerCoeff, 1.1111111111111112D);
            // This inverts jStar = 100 * (ac / aw)^(c * z).
            final double ac = vc.getAchromaticResponse()
                    * Math.pow(
                    jNormalized,
                    1.0D / vc.getImpact() / vc.getZ());
            // Undoes the nbb scaling that fromInt applies to p2.
            final double p2 = ac / vc.getBrightnessFactor();
            // gamma is the length of (a, b), solved from fromInt's relation between t, p1,
            // hypot(a, b) and u + 0.305.
            final double gamma = 23.0D * (p2 + 0.305D) * t / (23.0D * p1 + 11.0D * t * hCos + 108.0D * t * hSin);
            final double a = gamma * hCos;
            final double b = gamma * hSin;
            // These three lines invert fromInt's linear map from (rA, gA, bA) to p2, a and b.
            final double rA = (288.0D * b + (451.0D * a + 460.0D * p2)) / 1403.0D;
            final double gA = (460.0D * p2 - 891.0D * a - b * 261.0D) / 1403.0D;
            final double bA = (460.0D * p2 - 220.0D * a - b * 6300.0D) / 1403.0D;
            final double[] rgbScaled = {HctMath.inverseChromaticAdaptation(rA),
                    HctMath.inverseChromaticAdaptation(gA), HctMath.inverseChromaticAdaptation(bA)};
            final double[] linearRgb = MiscUtils.multiplyMatrixVector(rgbScaled, HctMath.linrgbFromScaledDiscount);

            // A negative channel means this hue, chroma and J lie outside the RGB cube, so the
            // caller must bisect instead.
            boolean outOfDisplayGamut = linearRgb[0] < 0.0D || linearRgb[1] < 0.0D || linearRgb[2] < 0.0D;

            if (outOfDisplayGamut)
                break;

            final double linrgbY = HctMath.yFromLinrgb[0] * linearRgb[0] + HctMath.yFromLinrgb[1] * linearRgb[1]
                    + HctMath.yFromLinrgb[2] * linearRgb[2];
            // A non-positive Y would break the Newton step, so the loop exits. The step scales j
            // by the Y error: with j 50, Y 20 and target 18, j becomes 50 - 2*50/40 = 47.5.
            if (linrgbY <= 0.0D)
                break;

            // A candidate is accepted on convergence or on the last round, but a channel above
            // 100.01 still rejects it.
            if (iterationRound == 4 || Math.abs(linrgbY - y) < 0.002D) {

                for (final double channel : linearRgb) {
                    if (channel > 100.01D)
                        break __BINARYSEARCH;
                }
                return AppShortcutCastUtils.linearToColor(linearRgb);
            }

            // Iterates with Newton method,
            // Using 2 * fx(j) / j as the approximation of fx'(j)
            j = j - (linrgbY - y) * j / (2.0D * linrgbY);
        }

        // This line is reached only through one of the breaks, since round 4 always returns or
        // breaks. Returning 0 sends fromHueChromaTone to bisection.
        return 0;
    }

    /**
     * Approximates the linear RGB color on the [0, 100] cube surface with luminance y and hue near
     * targetHue. The first loop visits twelve cube edges, fixing two channels at 0 or 100 and
     * solving the third for y. It keeps two edge points whose hues bracket the target. The second
     * loop narrows that pair channel by channel at criticalPlanes values, and the midpoint of the
     * final pair is returned.
     */
    private static double[] bisectToLimit(
            double y, double targetHue) {
        // The value -1 marks a missing point. Both ends share this array until the first valid
        // edge point is found.
        double[] lowerColor = new double[]{
                -1.0D, -1.0D, -1.0D
        };
        double[] upperColor = lowerColor;

       // uncut is true until the second valid point, which is always placed in the bracket. After
       // that, only hues inside the current arc from lb to ub can tighten it.
       boolean uncut = true;
       boolean hasGenerate = false;

       double lb = 0.0D;
       double ub = 0.0D;

        // i / 4 picks the solved channel (red, then green, then blue), and i % 4 picks the fixed
        // values of the other two.
        for (int i = 0; i < 12; i++) {
            final double r = HctMath.yFromLinrgb[0];
            final double g = HctMath.yFromLinrgb[1];
            final double b = HctMath.yFromLinrgb[2];

            // For i % 4 of 0 to 3, (nr, ng) is (0,0), (0,100), (100,0) and (100,100).
            final double nr = i % 4 <= 1 ? 0.0D : 100.0D;
            final double ng = i % 2 == 0 ? 0.0D : 100.0D;

            double[] c;
            double root;
            if (i < 4) {
                // Solves r*root + g*nr + b*ng = y, where r, g and b are luminance weights. An
                // out-of-range root means this edge never reaches y, so the point is marked with
                // -1.
                root = (y - g * nr - b * ng) / r;
                if (HctMath.isBounded(root))
                    c = new double[]{
                            root, nr, ng
                    };
                else
                    c = new double[]{
                            -1.0D, -1.0D, -1.0D
                    };

            } else {
                if (i < 8) {
                    root = (y - r * ng - b * nr) / g;
                    if (HctMath.isBounded(root))
                        c = new double[]{
                                ng, root, nr
                        };
                    else
                        c = new double[]{
                                -1.0D, -1.0D, -1.0D
                        };
                } else {
                    root = (y - r * nr - g * ng) / b;
                    if (HctMath.isBounded(root))
                        c = new double[]{
                                nr, ng, root
                        };
                    else
                        c = new double[]{
                                -1.0D, -1.0D, -1.0D
                        };
                }
            }

            // Edges marked with -1 are skipped.
            if (c[0] < 0.0D)
                continue;

            final double cHue = HctMath.hueOf(c);

            if (!hasGenerate) {
                lb = cHue;
                ub = lb;
                lowerColor = c;
                upperColor = lowerColor;
                hasGenerate = true;
            } else if (uncut || HctMath.areInCyclicOrder(lb, cHue, ub)) {
                // If the target lies on the arc from lb to the new hue, the point becomes the
                // upper end. Otherwise it becomes the lower end.
                if (HctMath.areInCyclicOrder(lb, targetHue, cHue)) {
                    ub = cHue;
                    upperColor = c;
                } else {
                    lb = cHue;
                    lowerColor = c;
                }
                uncut = false;
            }
        }

        double[] lowerColorTemp = lowerColor;
        double[] upperColorTemp = upperColor;
        double lowerHue = HctMath.hueOf(lowerColorTemp);

        // Channels that are equal at both ends are skipped, which also keeps the interpolation
        // fraction from dividing by zero.
        for (int i = 0; i < 3; i++) {
            if (lowerColorTemp[i] == upperColorTemp[i])
                continue;
            double leftCC;
            int left;
            double right;
            // Both ends map through trueDelinearized, shifted by 0.5, to indices into
            // criticalPlanes. Floor and ceil are picked by direction so that each index rounds
            // away from the other.
            if (lowerColorTemp[i] < upperColorTemp[i]) {
                leftCC = HctMath.trueDelinearized(lowerColorTemp[i]) - 0.5D;
                left = (int) Math.floor(leftCC);
                right = Math.ceil(HctMath.trueDelinearized(upperColorTemp[i]) - 0.5D);
            } else {
                leftCC = HctMath.trueDelinearized(lowerColorTemp[i]) - 0.5D;
                left = (int) Math.ceil(leftCC);
                right = Math.floor(HctMath.trueDelinearized(upperColorTemp[i]) - 0.5D);
            }

            // At most eight halvings run per channel. The loop stops once the indices are adjacent
            // or equal.
            for (int loopCount = 0; loopCount < 8;) {
                if (Math.abs((int) right - left) <= 1)
                    break;

                // For example, left 10 and right 30 give mid 20.
                final int mid = (int) Math.floor((left + (int) right) / 2.0D);

                // The plane value at mid sets the fraction (midT - lower) / (upper - lower) along
                // channel i. All three channels are interpolated with that fraction.
                final double midT = HctMath.criticalPlanes[mid];
                final double[] mc =
                        {
                                Interpolation.lerp(upperColorTemp[0], lowerColorTemp[0], (midT - lowerColorTemp[i]) / (upperColorTemp[i] - lowerColorTemp[i]),
                                lowerColorTemp[0]),
                                Interpolation.lerp(upperColorTemp[1], lowerColorTemp[1], (midT - lowerColorTemp[i]) / (upperColorTemp[i] - lowerColorTemp[i]),
                                        lowerColorTemp[1]),
                                Interpolation.lerp(upperColorTemp[2], lowerColorTemp[2], (midT - lowerColorTemp[i]) / (upperColorTemp[i] - lowerColorTemp[i]),
                                        lowerColorTemp[2])
                        };
                double mh = HctMath.hueOf(mc);
                // If the target lies between the lower hue and the midpoint's hue, the midpoint
                // becomes the upper end. Otherwise it becomes the lower end, and lowerHue follows
                // it.
                if(HctMath.areInCyclicOrder(lowerHue, targetHue, mh)) {
                    upperColorTemp = mc;
                    right = mid;
                } else {
                    lowerColorTemp = mc;
                    left = mid;
                    lowerHue = mh;
                }

                loopCount++;
            }
        }

        return new double[] {
                (upperColorTemp[0] + lowerColorTemp[0]) / 2.0D,
                (upperColorTemp[1] + lowerColorTemp[1]) / 2.0D,
                (upperColorTemp[2] + lowerColorTemp[2]) / 2.0D,
        };
    }

    /**
     * Stores argb first, then derives hue and chroma through Cam16Color.fromInt and tone through
     * lstarFromArgb.
     */
    private void setInternalState(int argb) {
        this.argb = argb;
        final Cam16Color cam16 = Cam16Color.fromInt(argb);
        this.hue = cam16.hue;
        this.chroma = cam16.chroma;
        this.tone = AppShortcutCastUtils.lstarFromArgb(argb);
    }
}

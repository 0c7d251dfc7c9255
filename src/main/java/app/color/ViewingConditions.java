/*
 * Computes one fixed set of CAM16 viewing-condition parameters, for a D65 white and a background
 * at L* 50, and stores it in DEFAULT. make derives every value and passes it to the constructor.
 * The package and public getters then serve them to Cam16Color.fromInt and Hct. Several getters
 * return fields under other names: getAdaptingLuminance returns fl, getBackgroundRatio returns n,
 * getImpact returns c, and getChromaticInduction returns ncb.
 */
package app.color;

import app.shortcut.AppShortcutCastUtils;

/**
 * In traditional color spaces, a color can be identified solely by the observer's measurement of
 * the color. Color appearance models such as CAM16 also use information about the environment where
 * the color was observed, known as the viewing conditions.
 */
public final class ViewingConditions {

    /**
     * sRGB-like viewing conditions.
     */
    public static final ViewingConditions DEFAULT = make();

    /**
     * n is background Y over white Y, and aw is the white's achromatic response. nbb and ncb get
     * the same value, c and nc hold surround constants, rgbD holds per-channel discount factors,
     * and fLRoot is the fourth root of fl.
     */
    public final double n;
    public final double aw;
    public final double nbb;
    public final double ncb;
    public final double c;
    public final double nc;
    public final double[] rgbD;
    public final double fl;
    public final double fLRoot;
    public final double z;

    private static ViewingConditions
    make() {
        final double[] whitePointSource = AppShortcutCastUtils.whitePointD65;
        // The white point is copied into a new array before use.
        final double[] whitePoint = new double[]{
                whitePointSource[0], whitePointSource[1], whitePointSource[2]
        };
        final double backgroundY = AppShortcutCastUtils.yFromLstar(50.0D);
        // Adapting luminance: 200 / PI times the background Y, divided by 100.
        final double adaptingLum = 63.66197723675813D * backgroundY / 100.0D;

        final double[][] matrix = Cam16Color.cat16Matrix;
        // The white point passes through the CAT16 matrix to give cone responses r, g and b.
        final double r = whitePoint[0] * matrix[0][0] + whitePoint[1] * matrix[0][1] + whitePoint[2] * matrix[0][2];
        final double g = whitePoint[0] * matrix[1][0] + whitePoint[1] * matrix[1][1] + whitePoint[2] * matrix[1][2];
        final double b = whitePoint[0] * matrix[2][0] + whitePoint[1] * matrix[2][1] + whitePoint[2] * matrix[2][2];

        // Degree of adaptation, clamped to [0, 1].
        double d = (1.0D - Math.exp((-adaptingLum - 42.0D) / 92.0D) * 0.2777777777777778D) * 1.0D;

        if (d < 0.0D)
            d = 0.0D;
        else if (d > 1.0D)
            d = 1.0D;

        // This blends full adaptation 100/r with none (1) by d. With d = 1 it is exactly 100/r, so
        // the white's discounted response is 100.
        final double generateRD = 100.0D / r * d + 1.0D - d;
        final double generateGD = 100.0D / g * d + 1.0D - d;
        final double generateBD = 100.0D / b * d + 1.0D - d;
        final double[] rgbD = new double[]{
                generateRD, generateGD, generateBD
        };

        // fl is built from k = 1/(5*La + 1). For example, La of 10 gives k = 1/51.
        final double k = 1.0D / (5.0D * adaptingLum + 1.0D);
        final double nearK = k * k * k * k;
        final double oneMinusK4 = 1.0D - nearK;
        final double fl = Math.cbrt(5.0D * adaptingLum) * (0.1D * oneMinusK4 * oneMinusK4) + nearK * adaptingLum;

        // n compares background to white luminance, and z = 1.48 + sqrt(n) and nbb = 0.725 / n^0.2
        // follow from it.
        final double n = backgroundY / whitePoint[1];
        final double z = 1.48D + Math.sqrt(n);
        final double nbb = 0.725D / Math.pow(n, 0.2D);

        // The white's discounted responses go through the same 400*x/(x + 27.13) compression as
        // fromInt. aw then weights them 2 : 1 : 0.05 and scales by nbb.
        final double[] rgbAFactors = new double[]{
                Math.pow(fl * generateRD * r / 100.0D, 0.42D),
                Math.pow(fl * generateGD * g / 100.0D, 0.42D),
                Math.pow(fl * generateBD * b / 100.0D, 0.42D),
        };

        final double[] rgbA = new double[]{
                400.0D * rgbAFactors[0] / (rgbAFactors[0] + 27.13D),
                400.0D * rgbAFactors[1] / (rgbAFactors[1] + 27.13D),
                400.0D * rgbAFactors[2] / (rgbAFactors[2] + 27.13D)
        };

        final double aw = nbb * (2.0D * rgbA[0] + rgbA[1] + 0.05D * rgbA[2]);

        // Argument order matters: nbb fills both nbb and ncb, then c = 0.69, nc = 1.0, and fLRoot
        // = fl^0.25.
        return new ViewingConditions(
                n, aw, nbb, nbb, 0.69D, 1.0D, rgbD, fl, Math.pow(fl, 0.25D), z);
    }

    public ViewingConditions(double n,
                              double aw,
                              double nbb,
                              double ncb,
                              double c,
                              double nc,
                              double[] rgbD,
                              double fl,
                              double fLRoot,
                              double z) {
        // The rgbD array is stored as given, so callers of getDiscountFactors share it.
        this.n = n;
        this.aw = aw;
        this.nbb = nbb;
        this.ncb = ncb;
        this.c = c;
        this.nc = nc;
        this.rgbD = rgbD;
        this.fl = fl;
        this.fLRoot = fLRoot;
        this.z = z;
    }

        double[] getDiscountFactors() {
            return rgbD;
        }

    double getAdaptingLuminance() {
            return fl;
        }

        double getFlRoot() {
            return fLRoot;
        }

        double getZ() {
            return z;
        }

    public double getBackgroundRatio() {
        return n;
    }


    public double getAchromaticResponse() {
        return aw;
    }

    public double getBrightnessFactor() {
        return nbb;
    }

    public double getImpact() {
        return c;
    }

    public double getSurroundFactor() {
        return nc;
    }

    public double getChromaticInduction() {
        return ncb;
    }
}

/*
 * Converts between linear RGB and CAM16 responses under the default viewing conditions. Static
 * fields initialise in textual order, so the forward matrix exists before its inverse is taken.
 * hueOf runs the forward path to a hue, and inverseChromaticAdaptation undoes its compression
 * step.
 */
package app.oblanex;

import app.color.Cam16Color;
import app.color.ViewingConditions;
import app.shortcut.AppShortcutCastUtils;

/**
 * The inverse of Cam16Color.fromInt under the default viewing conditions, and the sRGB gamut
 * geometry that Hct searches. Linear RGB is on the 0..100 scale.
 */
public final class HctMath {

    /** Luminance Y of linear RGB: the Y row of the sRGB to XYZ matrix. */
    public static final double[] yFromLinrgb = AppShortcutCastUtils.SRGB_TO_XYZ_MATRIX[1];

    /**
     * Linear RGB to the cone responses that Cam16Color.fromInt compresses: CAT16, the discount
     * factors and the adapting luminance over 100.
     */
    public static final double[][] scaledDiscountFromLinrgb = scaledDiscountFromLinrgb();

    public static final double[][] linrgbFromScaledDiscount = inverse(scaledDiscountFromLinrgb);

    /**
     * Linear values at the midpoints between neighbouring 8-bit sRGB levels: where a delinearized
     * channel rounds to the next level.
     */
    public static final double[] criticalPlanes = new double[255];

    static {
        // Example: i = 0 gives normalized 0.5 / 255, about 0.00196. That is below 0.040449936, so
        // the linear branch gives 100 * 0.00196 / 12.92, about 0.0152.
        for (int i = 0; i < criticalPlanes.length; i++) {
            double normalized = (i + 0.5) / 255.0;
            criticalPlanes[i] = 100.0 * (normalized <= 0.040449936
                    ? normalized / 12.92 : Math.pow((normalized + 0.055) / 1.055, 2.4));
        }
    }

    /**
     * Multiplies the CAT16 matrix by the sRGB-to-XYZ matrix, then scales row r by rgbD[r] and by
     * fl / 100. This equals applying those factors after both conversions.
     */
    private static double[][] scaledDiscountFromLinrgb() {
        ViewingConditions vc = ViewingConditions.DEFAULT;
        double[][] result = new double[3][3];
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                double sum = 0.0;
                for (int k = 0; k < 3; k++) {
                    sum += Cam16Color.cat16Matrix[row][k] * AppShortcutCastUtils.SRGB_TO_XYZ_MATRIX[k][column];
                }
                result[row][column] = sum * vc.rgbD[row] * vc.fl / 100.0;
            }
        }
        return result;
    }

    /**
     * Adjugate over determinant. Cyclic indices give each 2x2 minor its cofactor sign. Taking rows
     * from column and columns from row stores the result already transposed. A zero determinant
     * yields infinite or NaN entries, not an exception.
     */
    private static double[][] inverse(double[][] m) {
        double[][] cofactors = new double[3][3];
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                double[] r1 = m[(column + 1) % 3];
                double[] r2 = m[(column + 2) % 3];
                int c1 = (row + 1) % 3;
                int c2 = (row + 2) % 3;
                cofactors[row][column] = r1[c1] * r2[c2] - r1[c2] * r2[c1];
            }
        }
        double determinant = m[0][0] * cofactors[0][0] + m[0][1] * cofactors[1][0] + m[0][2] * cofactors[2][0];
        for (double[] row : cofactors) {
            for (int column = 0; column < 3; column++) {
                row[column] /= determinant;
            }
        }
        return cofactors;
    }

    /** Undoes the response compression of Cam16Color.fromInt. */
    public static double inverseChromaticAdaptation(double adapted) {
        // Solves the forward step 400 * af / (af + 27.13) for af, then raises the result to 1 /
        // 0.42. For example, adapted 200 gives base 27.13 and a result of about 2587. Any absolute
        // value above 400 makes the base negative, and the clamp turns it into 0.
        double adaptedAbs = Math.abs(adapted);
        double base = Math.max(0.0, 27.13 * adaptedAbs / (400.0 - adaptedAbs));
        return Math.signum(adapted) * Math.pow(base, 1.0 / 0.42);
    }

    public static boolean isBounded(double x) {
        return 0.0 <= x && x <= 100.0;
    }

    /** The CAM16 hue of linear RGB, in radians from -PI to PI. */
    public static double hueOf(double[] linrgb) {
        double[] adapted = new double[3];
        for (int i = 0; i < 3; i++) {
            double scaled = scaledDiscountFromLinrgb[i][0] * linrgb[0] + scaledDiscountFromLinrgb[i][1] * linrgb[1]
                    + scaledDiscountFromLinrgb[i][2] * linrgb[2];
            double af = Math.pow(Math.abs(scaled), 0.42);
            adapted[i] = Math.signum(scaled) * 400.0 * af / (af + 27.13);
        }
        double a = (11.0 * adapted[0] + -12.0 * adapted[1] + adapted[2]) / 11.0;
        double b = (adapted[0] + adapted[1] - 2.0 * adapted[2]) / 9.0;
        return Math.atan2(b, a);
    }

    /** Whether going counterclockwise from a, b comes before c. */
    public static boolean areInCyclicOrder(double a, double b, double c) {
        // Both differences are moved into 0..2PI measured from a, so a wrap past PI needs no
        // special handling.
        return sanitizeRadians(b - a) < sanitizeRadians(c - a);
    }

    /**
     * Java's % keeps the sign of the dividend, so adding 8PI first keeps the result non-negative.
     * For example, -PI / 2 becomes 7.5PI % 2PI = 1.5PI.
     */
    private static double sanitizeRadians(double angle) {
        return (angle + Math.PI * 8) % (Math.PI * 2);
    }

    /** A linear channel as an unrounded sRGB level, 0..255. */
    public static double trueDelinearized(double linear) {
        // Example: linear 50 gives 1.055 * 0.5^(1 / 2.4) - 0.055, about 0.7354, or 187.5 on this
        // scale. Values outside 0..100 are not clamped.
        double normalized = linear / 100.0;
        double delinearized = normalized <= 0.0031308
                ? normalized * 12.92 : 1.055 * Math.pow(normalized, 1.0 / 2.4) - 0.055;
        return delinearized * 255.0;
    }
}

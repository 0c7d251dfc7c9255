/*
 * Linear interpolation helper; for example, lerp(10, 0, 0.5, 0) gives 0 + (10 - 0) * 0.5 = 5.
 */
package app.math;

public final class Interpolation {

    /**
     * start plus the step from b to a scaled by t; with start equal to b this is the point at t on
     * the line from b to a.
     */
    public static double lerp(double a, double b, double t, double start) {
        return start + (a - b) * t;
    }
}

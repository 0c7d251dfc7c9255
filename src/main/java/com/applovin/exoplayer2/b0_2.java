package com.applovin.exoplayer2;

/**
 * A step of the app's colour math: (base - x * k) / divisor.
 */
public final class b0_2 {

    public static double b(double x, double k, double base, double divisor) {
        return (base - x * k) / divisor;
    }
}

// Stand-in for a UTF-8 helper inside the Google Cast SDK (the Cast SDK is not served by a
// registry): the state of a character cut off by the end of the input.
package com.google.android.gms.internal.cast;

public final class o1_2 {

    /**
     * For a character whose lead byte is bytes[index - 1] and whose tail runs from index to the
     * limit: -1 when what is there is already malformed, else the bytes seen packed into an int,
     * which is never 0.
     */
    public static int a(byte[] bytes, int index, int limit) {
        int lead = bytes[index - 1];
        if (lead > (byte) 0xF4) {
            return -1;
        }
        int state = lead;
        for (int i = index; i < limit; i++) {
            if (bytes[i] > (byte) 0xBF) {
                return -1;
            }
            state ^= bytes[i] << (8 * (i - index + 1));
        }
        return state;
    }
}

// Stand-in for the ID3 reader of the media player bundled in the AppLovin SDK (not served by a
// registry): which frames to decode, by major version and frame id.
package com.applovin.exoplayer2.g.e;

public final class g_2 {

    /** Frames with a well-formed id (A-Z, 0-9; version 2 ids have three characters) are kept. */
    public static boolean c(int majorVersion, int id0, int id1, int id2, int id3) {
        return isIdChar(id0) && isIdChar(id1) && isIdChar(id2) && (majorVersion == 2 ? id3 == 0 : isIdChar(id3));
    }

    private static boolean isIdChar(int c) {
        return (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9');
    }

    public interface a_2 {

        boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
    }
}

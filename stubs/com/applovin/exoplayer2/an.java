// Stand-in for the player of the media player bundled in the AppLovin SDK (not served by a
// registry).
package com.applovin.exoplayer2;

public final class an {

    /** The player's listener side. */
    public interface a_2 {
    }
}

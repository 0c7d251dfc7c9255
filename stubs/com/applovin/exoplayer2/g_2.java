// Stand-in for the bundleable type of the media player bundled in the AppLovin SDK (not served by
// a registry): something that can be rebuilt from a Bundle.
package com.applovin.exoplayer2;

import android.os.Bundle;

public class g_2 {

    public final Bundle bundle;

    public g_2(Bundle bundle) {
        this.bundle = bundle;
    }

    /** Rebuilds an object from a Bundle. */
    public interface a_2 {

        g_2 fromBundle(Bundle bundle);
    }
}

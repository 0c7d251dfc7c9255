// Stand-in for a class of the media player bundled in the AppLovin SDK (not served by a registry):
// rebuilds its bundleable from a Bundle.
package com.applovin.exoplayer2;

import android.os.Bundle;

public final class aj {

    public static g_2 c(Bundle bundle) {
        return new g_2(bundle);
    }
}

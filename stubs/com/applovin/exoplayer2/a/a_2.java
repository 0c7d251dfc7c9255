// Stand-in for the analytics collector of the media player bundled in the AppLovin SDK (not served
// by a registry): passes an event on to a listener.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.an;

public final class a_2 {

    public static void u(b_2.a_2 eventTime, an.a_2 player, b_2 listener) {
        listener.a(player, eventTime);
    }
}

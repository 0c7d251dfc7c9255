// Stand-in for the analytics listener of the media player bundled in the AppLovin SDK (not served
// by a registry): told of player events with the time they happened.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.an;

public interface b_2 {

    void a(an.a_2 player, a_2 eventTime);

    /** When an event happened. */
    final class a_2 {

        public final long realtimeMs;

        public a_2(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }
}

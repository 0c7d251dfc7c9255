// Stand-in for the listener set of the media player bundled in the AppLovin SDK (not served by a
// registry): an event is handed to each listener.
package com.applovin.exoplayer2.l;

public final class p_2 {

    /** One event, invoked with each listener. */
    public interface a_2 {

        void invoke(Object listener);
    }
}

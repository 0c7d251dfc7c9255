// Stand-in for the yodo1 MAS SDK's entry class (the SDK is not served by a registry).
package com.yodo1.mas;

public final class Yodo1Mas {

    /** Told when the SDK has been initialised, or why not. */
    public interface a_2 {

        void onInitialized(boolean successful);
    }
}

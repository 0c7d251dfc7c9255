// Stand-in for the pack verifier of Play Asset Delivery (Play Core is not served by a registry): it keeps what
// it is made with.
package com.google.android.play.core.oblanex;

public class q {

    public final Object[] parts;

    public q(Object... parts) {
        this.parts = parts;
    }
}

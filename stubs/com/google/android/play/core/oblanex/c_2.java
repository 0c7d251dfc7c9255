// Stand-in for the pack storage of Play Asset Delivery (Play Core is not served by a registry): it keeps what
// it is made with.
package com.google.android.play.core.oblanex;

public class c_2 {

    public final Object[] parts;

    public c_2(Object... parts) {
        this.parts = parts;
    }
}

// Stand-in for the pack state listener of Play Asset Delivery (Play Core is not served by a registry): it keeps what
// it is made with.
package com.google.android.play.core.oblanex;

public class a_2 {

    public final Object[] parts;

    public a_2(Object... parts) {
        this.parts = parts;
    }
}

// Stand-in for the asset pack of Play Asset Delivery (Play Core is not served by a registry): it keeps what
// it is made with.
package com.google.android.play.core.oblanex;

public class h_2 {

    public final Object[] parts;

    public h_2(Object... parts) {
        this.parts = parts;
    }
}

// Stand-in for the pack module reader of Play Asset Delivery (Play Core is not served by a registry): it keeps what
// it is made with.
package com.google.android.play.core.oblanex;

public class l_2 {

    public final Object[] parts;

    public l_2(Object... parts) {
        this.parts = parts;
    }
}

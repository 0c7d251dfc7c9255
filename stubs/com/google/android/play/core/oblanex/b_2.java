// Stand-in for the pack extractor of Play Asset Delivery (Play Core is not served by a registry): it keeps what
// it is made with.
package com.google.android.play.core.oblanex;

public class b_2 {

    public final Object[] parts;

    public b_2(Object... parts) {
        this.parts = parts;
    }
}

// Stand-in for the pack downloader of Play Asset Delivery (Play Core is not served by a registry): it keeps what
// it is made with.
package com.google.android.play.core.oblanex;

public class g_2 {

    public final Object[] parts;

    public g_2(Object... parts) {
        this.parts = parts;
    }
}

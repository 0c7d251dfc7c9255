// Stand-in for the pack notifier of Play Asset Delivery (Play Core is not served by a registry): it keeps what
// it is made with.
package com.google.android.play.core.oblanex;

public class n_2 {

    public final Object[] parts;

    public n_2(Object... parts) {
        this.parts = parts;
    }
}

// Stand-in for the slice manager of Play Asset Delivery (Play Core is not served by a registry): it keeps what
// it is made with.
package com.google.android.play.core.oblanex;

public class m_2 {

    public final Object[] parts;

    public m_2(Object... parts) {
        this.parts = parts;
    }
}

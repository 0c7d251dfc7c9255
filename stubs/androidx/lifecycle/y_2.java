// Stand-in for where the yodo1 MAS SDK hands its helper on (the SDK is not served by a registry):
// j.g.a keeps the helper as the started one.
package androidx.lifecycle;

import com.yodo1.mas.helper.Yodo1MasHelper;

public final class y_2 {

    public static final Holder j = new Holder();

    public static final class Holder {

        public final Starter g = new Starter();
    }

    public static final class Starter {

        public volatile Yodo1MasHelper started;

        public void a(Yodo1MasHelper helper) {
            started = helper;
        }
    }
}

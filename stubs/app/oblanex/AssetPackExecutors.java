// Stand-in for Play Asset Delivery's background executor support (Play Core is not served by a
// registry): the factory of its worker threads.
package app.oblanex;

import java.util.concurrent.ThreadFactory;

public final class AssetPackExecutors {

    public static final ThreadFactory threadFactory = runnable -> new Thread(runnable, "AssetPackBackgroundExecutor");
}

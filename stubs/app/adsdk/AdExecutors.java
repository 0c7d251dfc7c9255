// Stand-in for the ads SDK's executors (the ads SDK is not served by a registry): one background
// thread.
package app.adsdk;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AdExecutors {

    public static final Executor background = Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, "AdBackground"));
}

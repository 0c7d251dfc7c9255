// Stand-in for Play Core's background executor support (Play Core is not served by a registry):
// the same worker thread factory as AssetPackExecutors, under the name AppUtils reads.
package app.oblanex;

import java.util.concurrent.ThreadFactory;

public final class ExecutorThreads {

    public static final ThreadFactory factory = AssetPackExecutors.threadFactory;
}

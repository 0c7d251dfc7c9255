/*
 * Stateless singleton provider for background executors.
 */
package executor;

import app.oblanex.AssetPackExecutors;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Provides a new single-thread executor for the component's background work. */
public final class ExecutorFactory implements inject.Provider<Executor> {

    public static final ExecutorFactory INSTANCE = new ExecutorFactory();

    @Override
    public Executor get() {
        // Each get makes another single-thread executor, so two callers never share a worker
        // thread; the threads come from AssetPackExecutors' factory.
        return Executors.newSingleThreadExecutor(AssetPackExecutors.threadFactory);
    }
}

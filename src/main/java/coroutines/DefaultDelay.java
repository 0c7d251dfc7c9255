package coroutines;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.DefaultExecutorKt;

/**
 * Delays on kotlinx's default delay executor.
 */
public final class DefaultDelay implements DelayScheduler {

    public static final DefaultDelay INSTANCE = new DefaultDelay();

    @Override
    @SuppressWarnings("unchecked")
    public void scheduleResumeAfterDelay(long timeMillis, CancellableWaiter<?> waiter) {
        DefaultExecutorKt.getDefaultDelay().scheduleResumeAfterDelay(timeMillis, (CancellableContinuation<Unit>) waiter);
    }
}

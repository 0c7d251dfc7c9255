package coroutines;

/**
 * A dispatcher that can resume a waiter after a delay.
 */
public interface DelayScheduler {

    void scheduleResumeAfterDelay(long timeMillis, CancellableWaiter<?> waiter);
}

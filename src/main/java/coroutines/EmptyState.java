/*
 * Immutable incomplete job state that records only whether the job is active.
 */
package coroutines;

/**
 * The state of a job with no handlers, active or not.
 */
public final class EmptyState implements IncompleteState {

    public final boolean isActive;

    public EmptyState(boolean isActive) {
        this.isActive = isActive;
    }
}

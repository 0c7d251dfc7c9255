/*
 * Holds an incomplete state in a final field and adds nothing else.
 */
package coroutines;

/**
 * Wraps an incomplete state that stands as a job's result.
 */
public final class IncompleteWrapper {

    public final IncompleteState state;

    public IncompleteWrapper(IncompleteState state) {
        this.state = state;
    }
}

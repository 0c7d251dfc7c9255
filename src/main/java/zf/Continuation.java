package zf;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.internal.ScopeCoroutine;

/**
 * A scope coroutine that a block runs in; D completes it with the block's result.
 */
public class Continuation<T> extends ScopeCoroutine<T> {

    public Continuation(CoroutineContext context, kotlin.coroutines.Continuation<? super T> uCont) {
        super(context, uCont);
    }

    /**
     * Completes with the proposed state, or says that the coroutine waits for its children.
     */
    public Object D(Object proposedUpdate) {
        return makeCompletingOnce$kotlinx_coroutines_core(proposedUpdate);
    }
}

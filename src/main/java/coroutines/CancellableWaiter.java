package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * kotlinx's cancellable continuation, with its context as a field.
 */
public class CancellableWaiter<T> extends CancellableContinuationImpl<T> {

    public final CoroutineContext context;

    public CancellableWaiter(Continuation<? super T> delegate, int resumeMode) {
        super(delegate, resumeMode);
        context = getContext();
    }
}

package uf;

import kotlinx.coroutines.CompletedExceptionally;

/**
 * A coroutine's failed completion state; the int is the default-argument mask of its Kotlin
 * constructor.
 */
public class Failure extends CompletedExceptionally {

    public Failure(Throwable cause, boolean handled, int mask) {
        super(cause, handled);
    }
}

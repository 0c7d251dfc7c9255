package lf;

import kotlin.jvm.internal.TypeIntrinsics;

public final class CoroutineUtils {

    /**
     * Kotlin's check that a function object takes the given number of parameters.
     */
    public static Object checkArity(Object function, int arity) {
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }
}

package continuation;

import kotlin.coroutines.ContinuationInterceptor;

/**
 * The context key of the continuation interceptor (the dispatcher).
 */
public final class Interceptor {

    public static int KEY_ID;

    public static final class Key {

        public static final ContinuationInterceptor.Key INSTANCE = ContinuationInterceptor.Key;
    }
}

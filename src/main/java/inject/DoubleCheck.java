/*
 * Memoizing provider built on double-checked locking.
 */
package inject;

import internal.Lazy;

/**
 * Asks its provider once, on the first get, and gives that instance from then on.
 */
public final class DoubleCheck<T> implements Provider<T>, Lazy<T> {

    private static final Object UNINITIALIZED = new Object();

    private volatile Provider<T> provider;
    /**
     * The UNINITIALIZED sentinel, not null, marks an empty slot, so a provider that returns null
     * is still called only once.
     */
    private volatile Object instance = UNINITIALIZED;

    public DoubleCheck(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object result = instance;
        // The unlocked read skips the lock once an instance is set; the second read inside the
        // lock stops two threads that both saw UNINITIALIZED from each calling the provider.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    instance = result;
                    // Dropping the provider lets it be garbage collected once its single answer is
                    // cached.
                    provider = null;
                }
            }
        }
        return (T) result;
    }

    /** The provider as a Lazy: already one when it is a DoubleCheck. */
    @SuppressWarnings("unchecked")
    public static <T> Lazy<T> lazy(Provider<T> provider) {
        // Reuses any Lazy as it is, so wrapping twice does not add a second cache layer.
        return provider instanceof Lazy ? (Lazy<T>) provider : new DoubleCheck<>(provider);
    }
}

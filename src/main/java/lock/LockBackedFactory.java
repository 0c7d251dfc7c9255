/*
 * Provider whose every get returns a Lazy over the lock provider.
 */
package lock;

import inject.DoubleCheck;

/** Provides a lazy handle on the lock manager, resolved on first use. */
public final class LockBackedFactory implements inject.Provider {

    public final inject.Provider lockProvider;

    public LockBackedFactory(inject.Provider lockProvider, int kind) {
        this.lockProvider = lockProvider;
    }

    @Override
    public Object get() {
        // When lockProvider is not already Lazy, each call makes a new DoubleCheck, so separate
        // calls do not share one cached instance.
        return DoubleCheck.lazy(lockProvider);
    }
}

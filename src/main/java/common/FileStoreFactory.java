/*
 * Builds a new j_2 on every get from four providers.
 */
package common;

import inject.DoubleCheck;

/** Provides the pack file store; the lock manager goes in as a lazy handle. */
public final class FileStoreFactory implements inject.Provider {

    public final inject.Provider packStateProvider;
    public final inject.Provider lockProvider;
    public final inject.Provider stateProvider;
    public final inject.Provider executorProvider;

    public FileStoreFactory(inject.Provider packStateProvider, inject.Provider lockProvider, inject.Provider stateProvider, inject.Provider executorProvider) {
        this.packStateProvider = packStateProvider;
        this.lockProvider = lockProvider;
        this.stateProvider = stateProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public Object get() {
        // Three dependencies are fetched afresh on each call, while the lock provider goes through
        // DoubleCheck.lazy, so it is not asked until the handle is first read, and that handle
        // then always gives the same instance.
        return new com.google.android.play.core.oblanex.j_2(packStateProvider.get(), DoubleCheck.lazy(lockProvider),
                stateProvider.get(), executorProvider.get());
    }
}

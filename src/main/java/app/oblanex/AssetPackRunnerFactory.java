/*
 * Builds a new b_2 on every get from nine providers. Eight of them are called right away, in field
 * order. lockProvider is handed to DoubleCheck.lazy instead of being called, and the resulting
 * handle takes fourth place in the argument list.
 */
package app.oblanex;

import inject.DoubleCheck;

/** Provides the pack extractor; the lock manager, which depends on the extractor, goes in as a lazy handle. */
public final class AssetPackRunnerFactory implements inject.Provider {

    public final inject.Provider contextProvider;
    public final inject.Provider fileStoreProvider;
    public final inject.Provider packProvider;
    /**
     * Kept as a provider; this class never calls it directly.
     */
    public final inject.Provider lockProvider;
    public final inject.Provider stateProvider;
    public final inject.Provider serviceProvider;
    public final inject.Provider timerProvider;
    public final inject.Provider executorProvider;
    public final inject.Provider uiUtilsProvider;

    public AssetPackRunnerFactory(inject.Provider contextProvider, inject.Provider fileStoreProvider, inject.Provider packProvider, inject.Provider lockProvider, inject.Provider stateProvider,
            inject.Provider serviceProvider, inject.Provider timerProvider, inject.Provider executorProvider, inject.Provider uiUtilsProvider) {
        this.contextProvider = contextProvider;
        this.fileStoreProvider = fileStoreProvider;
        this.packProvider = packProvider;
        this.lockProvider = lockProvider;
        this.stateProvider = stateProvider;
        this.serviceProvider = serviceProvider;
        this.timerProvider = timerProvider;
        this.executorProvider = executorProvider;
        this.uiUtilsProvider = uiUtilsProvider;
    }

    @Override
    public Object get() {
        // The argument order must match the constructor of b_2. With raw providers every value is
        // Object, so a swap still compiles.
        return new com.google.android.play.core.oblanex.b_2(contextProvider.get(), fileStoreProvider.get(), packProvider.get(),
                DoubleCheck.lazy(lockProvider), stateProvider.get(), serviceProvider.get(), timerProvider.get(),
                executorProvider.get(), uiUtilsProvider.get());
    }
}

/*
 * On every get, it reads the current value of each of eight providers and passes them, in field
 * order, to a new Dispatcher. Nothing is cached, so each call builds a separate instance.
 */
package app.oblanex;

/** Provides the dispatcher of pack updates. */
public final class AssetPackDispatcherFactory implements inject.Provider {

    /**
     * These are raw providers, so every get yields Object and the compiler checks neither the
     * types nor the order of the Dispatcher arguments.
     */
    public final inject.Provider packStateProvider;
    public final inject.Provider lockProvider;
    public final inject.Provider extractorProvider;
    public final inject.Provider contextGuardProvider;
    public final inject.Provider fileStoreProvider;
    public final inject.Provider stateProvider;
    public final inject.Provider serviceProvider;
    public final inject.Provider executorProvider;

    /**
     * Only stores the providers; none of them is called until get.
     */
    public AssetPackDispatcherFactory(inject.Provider packStateProvider, inject.Provider lockProvider, inject.Provider extractorProvider, inject.Provider contextGuardProvider,
            inject.Provider fileStoreProvider, inject.Provider stateProvider, inject.Provider serviceProvider, inject.Provider executorProvider) {
        this.packStateProvider = packStateProvider;
        this.lockProvider = lockProvider;
        this.extractorProvider = extractorProvider;
        this.contextGuardProvider = contextGuardProvider;
        this.fileStoreProvider = fileStoreProvider;
        this.stateProvider = stateProvider;
        this.serviceProvider = serviceProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public Object get() {
        // Each inner get runs at this point, in argument order.
        return new Dispatcher(packStateProvider.get(), lockProvider.get(), extractorProvider.get(), contextGuardProvider.get(),
                fileStoreProvider.get(), stateProvider.get(), serviceProvider.get(), executorProvider.get());
    }
}

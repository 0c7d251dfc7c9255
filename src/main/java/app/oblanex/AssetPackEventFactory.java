/*
 * On every get, it reads the current values of six providers and passes them, in field order, to a
 * new TaskRunner. The constructor only stores the providers.
 */
package app.oblanex;

/** Provides the task runner of pack events. */
public final class AssetPackEventFactory implements inject.Provider {

    /**
     * Raw providers yield Object, so swapping two constructor arguments still compiles.
     */
    public final inject.Provider packNameProvider;
    public final inject.Provider extractorProvider;
    public final inject.Provider stateProvider;
    public final inject.Provider contextProvider;
    public final inject.Provider cacheProvider;
    public final inject.Provider executorProvider;

    public AssetPackEventFactory(inject.Provider packNameProvider, inject.Provider extractorProvider, inject.Provider stateProvider, inject.Provider contextProvider,
            inject.Provider cacheProvider, inject.Provider executorProvider) {
        this.packNameProvider = packNameProvider;
        this.extractorProvider = extractorProvider;
        this.stateProvider = stateProvider;
        this.contextProvider = contextProvider;
        this.cacheProvider = cacheProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public Object get() {
        // Unscoped: each call builds a separate runner from whatever the providers return at that
        // moment.
        return new TaskRunner(packNameProvider.get(), extractorProvider.get(), stateProvider.get(), contextProvider.get(),
                cacheProvider.get(), executorProvider.get());
    }
}

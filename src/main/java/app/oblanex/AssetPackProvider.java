/*
 * Builds a fresh h_2 on each call to get() from the eight providers supplied in the constructor.
 * The lock provider is not resolved: it is passed on wrapped by DoubleCheck.lazy.
 */
package app.oblanex;

public final class AssetPackProvider implements inject.Provider {
    public final inject.Provider<com.google.android.play.core.oblanex.j_2> storeProvider;
    public final inject.Provider<LockManager> lockProvider;
    public final inject.Provider<com.google.android.play.core.oblanex.g_2> downloaderProvider;
    public final inject.Provider<com.google.android.play.core.oblanex.q> verifierProvider;
    public final inject.Provider<com.google.android.play.core.oblanex.l_2> moduleProvider;
    public final inject.Provider<com.google.android.play.core.oblanex.m_2> sliceProvider;
    public final inject.Provider<com.google.android.play.core.oblanex.n_2> sessionProvider;
    public final inject.Provider<com.google.android.play.core.oblanex.k_2> ioProvider;

    public AssetPackProvider(inject.Provider<com.google.android.play.core.oblanex.j_2> storeProvider,
                                    inject.Provider<LockManager> lockProvider,
                                    inject.Provider<com.google.android.play.core.oblanex.g_2> downloaderProvider,
                                    inject.Provider<com.google.android.play.core.oblanex.q> verifierProvider,
                                    inject.Provider<com.google.android.play.core.oblanex.l_2> moduleProvider,
                                    inject.Provider<com.google.android.play.core.oblanex.m_2> sliceProvider,
                                    inject.Provider<com.google.android.play.core.oblanex.n_2> sessionProvider,
                                 inject.Provider<com.google.android.play.core.oblanex.k_2> ioProvider) {
        this.storeProvider = storeProvider;
        this.lockProvider = lockProvider;
        this.downloaderProvider = downloaderProvider;
        this.verifierProvider = verifierProvider;
        this.moduleProvider = moduleProvider;
        this.sliceProvider = sliceProvider;
        this.sessionProvider = sessionProvider;
        this.ioProvider = ioProvider;
    }
    @Override
    public final Object get() {
        // Each call resolves seven providers immediately and creates a new object from them. The
        // lock provider is handed over through DoubleCheck.lazy instead of being resolved here. In
        // AssetPackComponent, the lock placeholder delegates to the update factory, and the chain
        // from there returns through the event, extractor and runner factories to this provider.
        // Calling get() on it here would therefore re-enter that chain while this object is still
        // being built.
        return new com.google.android.play.core.oblanex.h_2(storeProvider.get(),
                inject.DoubleCheck.lazy(lockProvider),
                downloaderProvider.get(),
                verifierProvider.get(),
                moduleProvider.get(),
                sliceProvider.get(),
                sessionProvider.get(),
                ioProvider.get());
    }
}

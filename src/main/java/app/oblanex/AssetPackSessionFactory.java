/*
 * On every get, it builds a new k_2 from the current values of the file store, pack state and lock
 * providers, passed in that order.
 */
package app.oblanex;

/** Provides the pack session. */
public final class AssetPackSessionFactory implements inject.Provider {

    public final inject.Provider fileStoreProvider;
    public final inject.Provider packStateProvider;
    public final inject.Provider lockProvider;

    /**
     * Only stores the providers; none of them is called until get.
     */
    public AssetPackSessionFactory(inject.Provider fileStoreProvider, inject.Provider packStateProvider, inject.Provider lockProvider) {
        this.fileStoreProvider = fileStoreProvider;
        this.packStateProvider = packStateProvider;
        this.lockProvider = lockProvider;
    }

    @Override
    public Object get() {
        return new com.google.android.play.core.oblanex.k_2(fileStoreProvider.get(), packStateProvider.get(), lockProvider.get());
    }
}

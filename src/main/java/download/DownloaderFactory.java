/*
 * Builds a new g_2 on every get from four providers.
 */
package download;

import inject.DoubleCheck;

/** Provides the pack downloader; the lock manager and extractor go in as lazy handles. */
public final class DownloaderFactory implements inject.Provider {

    public final inject.Provider packStateProvider;
    public final inject.Provider lockProvider;
    public final inject.Provider extractorProvider;
    public final inject.Provider stateProvider;

    public DownloaderFactory(inject.Provider packStateProvider, inject.Provider lockProvider, inject.Provider extractorProvider, inject.Provider stateProvider) {
        this.packStateProvider = packStateProvider;
        this.lockProvider = lockProvider;
        this.extractorProvider = extractorProvider;
        this.stateProvider = stateProvider;
    }

    @Override
    public Object get() {
        // The pack and state providers are asked on each call, but the lock and extractor go
        // through DoubleCheck.lazy, so neither is asked until its handle is first read; a provider
        // that is already Lazy is passed on as is.
        return new com.google.android.play.core.oblanex.g_2(packStateProvider.get(), DoubleCheck.lazy(lockProvider),
                DoubleCheck.lazy(extractorProvider), stateProvider.get());
    }
}

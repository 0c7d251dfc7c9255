/*
 * Provider that builds a new n_2 on every get() call from a c_2 storage, a LockManager and a
 * NotifierBackend. The LockManager provider is wrapped with DoubleCheck.lazy instead of being
 * resolved while get() runs, while the other two are fetched immediately.
 */
package app.oblanex;

import com.google.android.play.core.oblanex.c_2;
import com.google.android.play.core.oblanex.n_2;

import internal.Lazy;
import inject.DoubleCheck;
import inject.Provider;
import notify.NotifierBackend;

public final class AssetPackNotifierFactory implements Provider {

    public final Provider<c_2> storageProvider;
    public final Provider<LockManager> lockManagerProvider;
    public final Provider<NotifierBackend> backendProvider;

    public AssetPackNotifierFactory(Provider<c_2> storageProvider, Provider<LockManager> lockManagerProvider, Provider<NotifierBackend> backendProvider) {
        this.storageProvider = storageProvider;
        this.lockManagerProvider = lockManagerProvider;
        this.backendProvider = backendProvider;
    }

    @Override
    public final Object get() {
        c_2 storage = storageProvider.get();
        Lazy lockManager = DoubleCheck.lazy(lockManagerProvider);
        NotifierBackend backend = backendProvider.get();
        return new n_2(storage, lockManager, backend);
    }
}

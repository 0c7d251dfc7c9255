/*
 * Provider that assembles a new m_2 on every get() call from five injected providers. Storage, the
 * j_2 component and the StateStore are fetched at once. The LockManager and Executor providers are
 * wrapped with DoubleCheck.lazy and passed as Lazy handles instead of being resolved during get().
 */
package app.oblanex;

import com.google.android.play.core.oblanex.c_2;
import com.google.android.play.core.oblanex.j_2;
import com.google.android.play.core.oblanex.m_2;

import internal.Lazy;
import inject.DoubleCheck;
import inject.Provider;

import java.util.concurrent.Executor;

public final class AssetPackManagerFactory implements Provider {

    public final Provider<c_2> storageProvider;
    public final Provider<LockManager> lockManagerProvider;
    public final Provider<j_2> componentProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<StateStore> stateStoreProvider;

    public AssetPackManagerFactory(Provider<c_2> storageProvider, Provider<LockManager> lockManagerProvider, Provider<j_2> componentProvider, Provider<Executor> executorProvider, Provider<StateStore> stateStoreProvider) {
        this.storageProvider = storageProvider;
        this.lockManagerProvider = lockManagerProvider;
        this.componentProvider = componentProvider;
        this.executorProvider = executorProvider;
        this.stateStoreProvider = stateStoreProvider;
    }

    @Override
    public final Object get() {
        c_2 storage = storageProvider.get();
        Lazy lockManager = DoubleCheck.lazy(lockManagerProvider);
        j_2 component = componentProvider.get();
        Lazy executor = DoubleCheck.lazy(executorProvider);
        StateStore stateStore = stateStoreProvider.get();
        // Argument order follows the m_2 constructor: storage, lock manager, component, executor,
        // state store.
        return new m_2(storage, lockManager, component, executor, stateStore);
    }
}

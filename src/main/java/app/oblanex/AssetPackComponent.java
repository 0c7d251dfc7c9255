/*
 * Builds the provider graph for asset pack work from a PackDependencies object, entirely inside
 * the constructor. Each factory is created from providers made earlier, wrapped in DoubleCheck
 * unless it already is one, and stored in a public field. The lock and extractor providers start
 * as empty DelegateFactory placeholders, so factories on a dependency cycle can receive them
 * before their real source exists. The constructor attaches both delegates before it returns and
 * then builds the dispatcher factory last, from eight of the other providers.
 */
package app.oblanex;

import android.content.Context;

import common.FileStoreFactory;
import common.ListenerRegistrar;
import common.VerifierFactory;

import java.util.concurrent.Executor;

public final class AssetPackComponent {
    /**
     * Only the constructor assigns these fields. extractorProvider and lockProvider hold the
     * DelegateFactory placeholders themselves, so callers see the same object before and after its
     * delegate is attached.
     */
    public inject.Provider<com.google.android.play.core.oblanex.b_2> extractorProvider;
    public inject.Provider<com.google.android.play.core.oblanex.a_2> listenerProvider;
    public final PackDependencies dependencies;
    public inject.Provider<com.google.android.play.core.oblanex.c_2> packStateProvider;
    public inject.Provider<ServiceBinder> serviceProvider;
    public inject.Provider<Context> contextProvider;
    public inject.Provider<Executor> executorProvider;
    public inject.Provider<Dispatcher> dispatcherProvider;

    public inject.Provider<StateStore> stateProvider;
    public inject.Provider<TaskRunner> taskProvider;
    public inject.Provider<LockManager> lockProvider;
    public inject.Provider<guard.ContextGuard> contextGuardProvider;
    public inject.Provider<timer.Timer> timerProvider;
    public inject.Provider<com.google.android.play.core.oblanex.g_2> downloaderProvider;
    public inject.Provider<com.google.android.play.core.oblanex.n_2> sessionProvider;
    public inject.Provider<com.google.android.play.core.oblanex.h_2> packProvider;
    public inject.Provider<com.google.android.play.core.oblanex.m_2> sliceProvider;
    public inject.Provider<com.google.android.play.core.oblanex.q> verifierProvider;
    public inject.Provider<VersionCodeCache> cacheProvider;
    public inject.Provider<com.google.android.play.core.oblanex.l_2> moduleProvider;
    public inject.Provider<com.google.android.play.core.oblanex.j_2> fileStoreProvider;
    public inject.Provider<String> packNameProvider;

    public AssetPackComponent(final PackDependencies dependencies) {
        this.dependencies = dependencies;
        // The context module serves as contextProvider directly, without a wrapper. The cache,
        // pack-state, listener, pack-name, runner, event, update and context-guard factories all
        // read from it.
        ContextModule contextModule = new ContextModule(dependencies);
        this.contextProvider = contextModule;
        inject.Provider cacheFactory = new cache.VersionCodeCacheFactory(contextModule, 6);
        // The instanceof test keeps a provider from being wrapped in a second DoubleCheck. The
        // same test guards every factory below except the context module and the two placeholders.
        if (!(cacheFactory instanceof inject.DoubleCheck)) {
            cacheFactory = new inject.DoubleCheck<>(cacheFactory);
        }
        this.cacheProvider = cacheFactory;
        // This factory receives the wrapped cache rather than the raw factory, so it reads through
        // the same wrapper that is stored in cacheProvider.
        inject.Provider packStateFactory = new AssetPackStorageFactory(contextProvider, cacheFactory);
        this.packStateProvider = !(packStateFactory instanceof inject.DoubleCheck)
                ? new inject.DoubleCheck<>(packStateFactory) : packStateFactory;
        // A method reference is never a DoubleCheck, so this branch always wraps it.
        inject.Provider stateFactory = StateStore::new;
        if (!(stateFactory instanceof inject.DoubleCheck)) {
            stateFactory = new inject.DoubleCheck<>(stateFactory);
        }
        this.stateProvider = stateFactory;
        inject.Provider listenerFactory = new ListenerFactory(contextProvider, stateFactory);
        this.listenerProvider = !(listenerFactory instanceof inject.DoubleCheck)
                ? new inject.DoubleCheck<>(listenerFactory) : listenerFactory;
        inject.Provider packNameFactory = new packname.PackNameFactory(contextProvider);
        this.packNameProvider = !(packNameFactory instanceof inject.DoubleCheck)
                ? new inject.DoubleCheck<>(packNameFactory) : packNameFactory;

        // Its delegate is set further down, once the providers depending on it exist.
        this.lockProvider = new inject.DelegateFactory<>();
        // ExecutorFactory.INSTANCE is a static object shared between components; only the
        // DoubleCheck around it is new for each component.
        inject.Provider executorFactory = executor.ExecutorFactory.INSTANCE;
        if (!(executorFactory instanceof inject.DoubleCheck)) {
            executorFactory = new inject.DoubleCheck<>(executorFactory);
        }
        this.executorProvider = executorFactory;
        // This factory is the first to receive the lock placeholder while its delegate is still
        // unset. The downloader, slice, notifier, lock-backed and runner factories below do the
        // same.
        inject.Provider fileStoreFactory = new FileStoreFactory(packStateProvider, lockProvider, stateProvider, executorFactory);
        this.fileStoreProvider = !(fileStoreFactory instanceof inject.DoubleCheck)
                ? new inject.DoubleCheck<>(fileStoreFactory) : fileStoreFactory;
        // Its delegate is set further down, once the providers depending on it exist.
        inject.DelegateFactory<com.google.android.play.core.oblanex.b_2> extractorFactory = new inject.DelegateFactory<>();
        this.extractorProvider = extractorFactory;
        // The downloader takes the extractor placeholder before its delegate, the runner factory,
        // is attached.
        inject.Provider downloaderFactory = new download.DownloaderFactory(packStateProvider, lockProvider, extractorFactory,
                stateProvider);
        this.downloaderProvider = !(downloaderFactory instanceof inject.DoubleCheck)
                ? new inject.DoubleCheck<>(downloaderFactory) : downloaderFactory;
        inject.Provider verifierFactory = new VerifierFactory(packStateProvider, 5);
        this.verifierProvider = !(verifierFactory instanceof inject.DoubleCheck)
                ? new inject.DoubleCheck<>(verifierFactory) : verifierFactory;
        inject.Provider moduleFactory = new module.ModuleFactory(packStateProvider, 8);
        this.moduleProvider = !(moduleFactory instanceof inject.DoubleCheck)
                ? new inject.DoubleCheck<>(moduleFactory) : moduleFactory;
        inject.Provider sliceFactory = new AssetPackManagerFactory(packStateProvider, lockProvider, fileStoreProvider, executorProvider, stateProvider);
        this.sliceProvider = !(sliceFactory instanceof inject.DoubleCheck)
                ? new inject.DoubleCheck<>(sliceFactory) : sliceFactory;
        inject.Provider timerFactory = timer.TimerFactory.INSTANCE;
        if (!(timerFactory instanceof inject.DoubleCheck)) {
            timerFactory = new inject.DoubleCheck<>(timerFactory);
        }
        this.timerProvider = timerFactory;
        inject.Provider assetPackNotifierFactory = new AssetPackNotifierFactory(packStateProvider, lockProvider, timerFactory);
        this.sessionProvider = !(assetPackNotifierFactory instanceof inject.DoubleCheck)
                ? new inject.DoubleCheck<>(assetPackNotifierFactory) : assetPackNotifierFactory;
        inject.Provider lockBackedFactory = new lock.LockBackedFactory(lockProvider, 1);
        inject.Provider lockBackedProvider = !(lockBackedFactory instanceof inject.DoubleCheck)
                ? new inject.DoubleCheck<>(lockBackedFactory) : lockBackedFactory;
        AssetPackSessionFactory assetPackSessionFactory = new AssetPackSessionFactory(fileStoreProvider, packStateProvider, lockBackedProvider);
        // The cast to Object lets the instanceof test compile whatever the static type is. The
        // same form is used for the UI utilities and the context guard.
        inject.Provider ioProvider = (Object) assetPackSessionFactory instanceof inject.DoubleCheck
                ? assetPackSessionFactory : new inject.DoubleCheck<>(assetPackSessionFactory);
        // The pack provider combines eight providers, and the session factory's output is its last
        // input. AssetPackProvider resolves all of them except the lock when it builds its object.
        inject.Provider packFactory = new AssetPackProvider(fileStoreProvider, lockProvider, downloaderProvider, verifierProvider, moduleProvider, sliceProvider, sessionProvider, ioProvider);
        this.packProvider = !(packFactory instanceof inject.DoubleCheck)
                ? new inject.DoubleCheck<>(packFactory) : packFactory;
        inject.Provider serviceFactory = ServiceBinderFactory.INSTANCE;
        this.serviceProvider = !(serviceFactory instanceof inject.DoubleCheck)
                ? new inject.DoubleCheck<>(serviceFactory) : serviceFactory;
        ui.UiUtilsProvider uiUtilsFactory = UiUtils_Factory.INSTANCE;
        inject.Provider uiUtilsProvider = (Object) uiUtilsFactory instanceof inject.DoubleCheck
                ? uiUtilsFactory : new inject.DoubleCheck<>(uiUtilsFactory);
        // The runner factory depends on packProvider, which in turn takes the lock placeholder.
        // This is why the extractor delegate can only be attached after this point.
        inject.Provider runnerFactory = new AssetPackRunnerFactory(contextProvider, fileStoreProvider, packProvider, lockProvider, stateProvider, serviceProvider, timerProvider, executorProvider, uiUtilsProvider);
        if (!(runnerFactory instanceof inject.DoubleCheck)) {
            runnerFactory = new inject.DoubleCheck<>(runnerFactory);
        }
        // The runner factory is attached to the extractor placeholder here. The null check makes
        // any second assignment fail with IllegalStateException rather than silently replacing the
        // delegate.
        inject.DelegateFactory extractorDelegate = (inject.DelegateFactory) extractorProvider;
        if (extractorDelegate.delegate != null) {
            throw new IllegalStateException();
        }
        extractorDelegate.delegate = runnerFactory;
        // The event factory reads the extractor placeholder, which is now backed by the runner
        // factory.
        inject.Provider eventFactory = new AssetPackEventFactory(packNameProvider, extractorProvider, stateProvider, contextProvider, cacheProvider, executorProvider);
        if (!(eventFactory instanceof inject.DoubleCheck)) {
            eventFactory = new inject.DoubleCheck<>(eventFactory);
        }
        this.taskProvider = eventFactory;
        inject.Provider updateFactory = new AssetPackUpdateFactory(contextProvider, listenerProvider, eventFactory);
        if (!(updateFactory instanceof inject.DoubleCheck)) {
            updateFactory = new inject.DoubleCheck<>(updateFactory);
        }
        // This closes the cycle: the lock placeholder now delegates to the update factory. That
        // factory reaches back through the event factory, the extractor placeholder and the runner
        // factory to packProvider, which holds the lock placeholder. Every factory above that took
        // lockProvider sees this delegate from now on.
        inject.DelegateFactory lockDelegate = (inject.DelegateFactory) lockProvider;
        if (lockDelegate.delegate != null) {
            throw new IllegalStateException();
        }
        lockDelegate.delegate = updateFactory;
        guard.ContextGuardFactory contextGuardFactory = new guard.ContextGuardFactory(contextProvider);
        inject.Provider contextGuard;
        if ((Object) contextGuardFactory instanceof inject.DoubleCheck) {
            contextGuard = contextGuardFactory;
        } else {
            contextGuard = new inject.DoubleCheck<>(contextGuardFactory);
        }
        this.contextGuardProvider = contextGuard;

        // The dispatcher is built only after both placeholders are filled, and it takes the
        // wrapped context guard from just above.
        inject.Provider dispatcherFactory = new AssetPackDispatcherFactory(packStateProvider, lockProvider, extractorProvider, contextGuard, fileStoreProvider, stateProvider, serviceProvider, executorProvider);
        if (!(dispatcherFactory instanceof inject.DoubleCheck)) {
            dispatcherFactory = new inject.DoubleCheck<>(dispatcherFactory);
        }
        this.dispatcherProvider = dispatcherFactory;

        // The registrar is constructed from the dispatcher and context providers, and no reference
        // to it is kept.
        new ListenerRegistrar(dispatcherFactory, contextProvider);
    }
}

/*
 * On every get, it builds a new LockManager from the current context, listener and event values,
 * in that order. The constructor only stores the providers.
 */
package app.oblanex;

/** Provides the lock manager. */
public final class AssetPackUpdateFactory implements inject.Provider {

    public final inject.Provider contextProvider;
    public final inject.Provider listenerProvider;
    public final inject.Provider eventProvider;

    public AssetPackUpdateFactory(inject.Provider contextProvider, inject.Provider listenerProvider, inject.Provider eventProvider) {
        this.contextProvider = contextProvider;
        this.listenerProvider = listenerProvider;
        this.eventProvider = eventProvider;
    }

    @Override
    public Object get() {
        // Unscoped: two calls give two lock managers.
        return new LockManager(contextProvider.get(), listenerProvider.get(), eventProvider.get());
    }
}

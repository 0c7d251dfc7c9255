/*
 * On every get, it builds a new a_2 from the current context and state values, passed in that
 * order. The constructor only stores the providers.
 */
package app.oblanex;

/** Provides the pack state listener. */
public final class ListenerFactory implements inject.Provider {

    public final inject.Provider contextProvider;
    public final inject.Provider stateProvider;

    public ListenerFactory(inject.Provider contextProvider, inject.Provider stateProvider) {
        this.contextProvider = contextProvider;
        this.stateProvider = stateProvider;
    }

    @Override
    public Object get() {
        return new com.google.android.play.core.oblanex.a_2(contextProvider.get(), stateProvider.get());
    }
}

/*
 * Stores a dispatcher and a context in static fields as a side effect of construction.
 */
package common;

import android.content.Context;

import inject.Provider;

/**
 * Registers the component's dispatcher as the one that pack updates of the app go to.
 */
public final class ListenerRegistrar {

    public static volatile Object dispatcher;
    public static volatile Context context;

    public ListenerRegistrar(Provider dispatcherProvider, Provider<Context> contextProvider) {
        // Each new instance overwrites both fields for the whole process; volatile makes the
        // latest values visible to other threads.
        dispatcher = dispatcherProvider.get();
        context = contextProvider.get();
    }
}

/*
 * Builds a new ContextGuard on every get.
 */
package guard;

import android.content.Context;

/** Provides the guard of the app's context. */
public final class ContextGuardFactory implements inject.Provider {

    public final inject.Provider contextProvider;

    public ContextGuardFactory(inject.Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // The cast throws ClassCastException if the provider returns anything other than a
        // Context.
        return new ContextGuard((Context) contextProvider.get());
    }
}

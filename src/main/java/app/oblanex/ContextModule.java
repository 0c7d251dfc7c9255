/*
 * Adapts PackDependencies to a Provider of Context. It calls dependencies.context() on each get
 * instead of keeping the context.
 */
package app.oblanex;

import android.content.Context;

import inject.Provider;

/** Provides the context of the component's dependencies. */
public final class ContextModule implements Provider<Context> {

    public final PackDependencies dependencies;

    public ContextModule(PackDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public Context get() {
        return dependencies.context();
    }
}

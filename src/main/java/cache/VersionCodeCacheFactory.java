/*
 * On every get, it builds a new VersionCodeCache from the current value of the raw context
 * provider, cast to Context. A value of another type throws ClassCastException.
 */
package cache;

import app.oblanex.VersionCodeCache;

import android.content.Context;

/** Provides the app's version code cache. */
public final class VersionCodeCacheFactory implements inject.Provider {

    public final inject.Provider contextProvider;

    public VersionCodeCacheFactory(inject.Provider contextProvider, int kind) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return new VersionCodeCache((Context) contextProvider.get());
    }
}

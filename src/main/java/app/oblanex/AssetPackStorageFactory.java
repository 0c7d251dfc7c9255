/*
 * Provider that builds a new c_2 on every get() call from a Context and the VersionCodeCache.
 */
package app.oblanex;

import android.content.Context;

import com.google.android.play.core.oblanex.c_2;

import inject.Provider;

public final class AssetPackStorageFactory implements Provider {

    public final Provider<Context> contextProvider;
    public final Provider<VersionCodeCache> versionCodeCacheProvider;

    public AssetPackStorageFactory(Provider<Context> contextProvider, Provider<VersionCodeCache> versionCodeCacheProvider) {
        this.contextProvider = contextProvider;
        this.versionCodeCacheProvider = versionCodeCacheProvider;
    }

    @Override
    public final Object get() {
        // The cast requires contextProvider to be a ContextModule; any other Provider makes get()
        // throw ClassCastException.
        Context context = ((ContextModule) contextProvider).get();
        VersionCodeCache versionCodeCache = versionCodeCacheProvider.get();
        return new c_2(context, versionCodeCache);
    }
}

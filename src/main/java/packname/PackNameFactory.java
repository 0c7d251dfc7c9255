/*
 * Reads the package name from whatever Context the provider supplies, on every get.
 */
package packname;

import android.content.Context;

/** Provides the app's package name. */
public final class PackNameFactory implements inject.Provider {

    public final inject.Provider contextProvider;

    public PackNameFactory(inject.Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // A provider returning anything but a Context makes this cast throw ClassCastException.
        return ((Context) contextProvider.get()).getPackageName();
    }
}

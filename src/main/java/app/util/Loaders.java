/*
 * Calls a Callable on the caller's thread and returns its value, such as the preferences from a
 * PrefsLoader.
 */
package app.util;

import java.util.concurrent.Callable;

public final class Loaders {

    /**
     * Runs the loader on the calling thread; whatever it throws reaches the caller.
     */
    public static <T> T load(Callable<T> loader) throws Exception {
        return loader.call();
    }
}

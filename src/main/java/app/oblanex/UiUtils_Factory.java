/*
 * Stateless provider shared through INSTANCE; every get returns a new UiUtils.
 */
package app.oblanex;

import ui.UiUtilsProvider;

/** Provides new UI helpers. */
public final class UiUtils_Factory implements UiUtilsProvider {

    public static final UiUtilsProvider INSTANCE = new UiUtils_Factory();

    @Override
    public UiUtils get() {
        return new UiUtils();
    }
}

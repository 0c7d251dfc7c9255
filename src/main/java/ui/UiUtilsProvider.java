package ui;

import app.oblanex.UiUtils;

/** Provides the UI helpers. */
public interface UiUtilsProvider extends inject.Provider<UiUtils> {
}

/*
 * Builds a new l_2 from the pack-state provider on every get.
 */
package module;

/** Provides the pack module reader. */
public final class ModuleFactory implements inject.Provider {

    public final inject.Provider packStateProvider;

    public ModuleFactory(inject.Provider packStateProvider, int kind) {
        this.packStateProvider = packStateProvider;
    }

    @Override
    public Object get() {
        // The pack state is fetched again on each call rather than kept.
        return new com.google.android.play.core.oblanex.l_2(packStateProvider.get());
    }
}

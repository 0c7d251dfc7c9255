/*
 * Builds a new q from the pack-state provider on every get.
 */
package common;

/** Provides the pack verifier. */
public final class VerifierFactory implements inject.Provider {

    public final inject.Provider packStateProvider;

    public VerifierFactory(inject.Provider packStateProvider, int kind) {
        this.packStateProvider = packStateProvider;
    }

    @Override
    public Object get() {
        // The pack state is fetched again on each call, so every q gets whatever that provider
        // returns at that moment.
        return new com.google.android.play.core.oblanex.q(packStateProvider.get());
    }
}

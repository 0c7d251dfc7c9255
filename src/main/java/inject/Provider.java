package inject;

/**
 * Provides an instance of T; the asset-pack component's providers are all of this type.
 */
public interface Provider<T> extends javax.inject.Provider<T> {
}

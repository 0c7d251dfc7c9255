/*
 * Stands in for a provider that cannot be built yet.
 */
package inject;

/**
 * A placeholder provider for a cycle: gets from its delegate, which is set after construction.
 */
public final class DelegateFactory<T> implements Provider<T> {

    public Provider<T> delegate;

    @Override
    public T get() {
        // A get before delegate is assigned throws IllegalStateException instead of returning
        // null.
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return delegate.get();
    }
}

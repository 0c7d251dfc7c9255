/*
 * Stateless provider shared through INSTANCE; every get returns a new ServiceBinder.
 */
package app.oblanex;

/** Provides a new service binder. */
public final class ServiceBinderFactory implements inject.Provider<ServiceBinder> {

    public static final ServiceBinderFactory INSTANCE = new ServiceBinderFactory();

    @Override
    public ServiceBinder get() {
        return new ServiceBinder();
    }
}

// Stand-in for the binder to the Play Store service of Play Asset Delivery (Play Core is not served by a registry): it keeps what
// it is made with.
package app.oblanex;

public class ServiceBinder {

    public final Object[] parts;

    public ServiceBinder(Object... parts) {
        this.parts = parts;
    }
}

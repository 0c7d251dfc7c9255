// Stand-in for the dispatcher of pack updates of Play Asset Delivery (Play Core is not served by a registry): it keeps what
// it is made with.
package app.oblanex;

public class Dispatcher {

    public final Object[] parts;

    public Dispatcher(Object... parts) {
        this.parts = parts;
    }
}

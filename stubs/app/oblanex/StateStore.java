// Stand-in for the state store of Play Asset Delivery (Play Core is not served by a registry): it keeps what
// it is made with.
package app.oblanex;

public class StateStore {

    public final Object[] parts;

    public StateStore(Object... parts) {
        this.parts = parts;
    }
}

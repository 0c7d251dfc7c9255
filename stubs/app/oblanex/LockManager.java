// Stand-in for the lock manager of Play Asset Delivery (Play Core is not served by a registry): it keeps what
// it is made with.
package app.oblanex;

public class LockManager {

    public final Object[] parts;

    public LockManager(Object... parts) {
        this.parts = parts;
    }
}

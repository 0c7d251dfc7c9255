// Stand-in for the guard of the app's context of Play Asset Delivery (Play Core is not served by a registry): it keeps what
// it is made with.
package guard;

public class ContextGuard {

    public final Object[] parts;

    public ContextGuard(Object... parts) {
        this.parts = parts;
    }
}

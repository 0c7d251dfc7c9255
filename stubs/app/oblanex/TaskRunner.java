// Stand-in for the task runner of pack events of Play Asset Delivery (Play Core is not served by a registry): it keeps what
// it is made with.
package app.oblanex;

public class TaskRunner {

    public final Object[] parts;

    public TaskRunner(Object... parts) {
        this.parts = parts;
    }
}

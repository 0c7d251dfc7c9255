// Stand-in for an internal class of the Google Mobile Ads SDK (not served by a registry): a handle
// whose task is handed back to be run when it completes.
package r8;

public final class Handle {

    public interface Task extends Runnable {
    }
}

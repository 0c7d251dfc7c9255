// Stand-in for Play Core's executor module (Play Core is not served by a registry): provides the
// executor that background work runs on.
package provider;

public interface ExecutorProvider {

    Object createExecutor();
}

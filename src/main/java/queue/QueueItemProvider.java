package queue;

/**
 * Marker for the app's helpers that make cast queue items.
 */
public interface QueueItemProvider {
}

package core;

/**
 * Marker for the app's helpers that end tasks.
 */
public interface TaskDisposer {
}

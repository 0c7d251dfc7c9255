package core;

/**
 * Marker for the app's helper objects.
 */
public interface ValueFactory {
}

package b9;

/**
 * Marker for the app's error callbacks.
 */
public interface d_2 {
}

package ka;

/**
 * Marker for the app's error callbacks.
 */
public interface e3_2 {
}

package p0;

/**
 * Marker for the app's LiveData callbacks.
 */
public interface Callback {
}

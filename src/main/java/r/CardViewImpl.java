package r;

/**
 * Marker for the app's card background implementations.
 */
public interface CardViewImpl {
}

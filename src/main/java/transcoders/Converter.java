package transcoders;

/**
 * Marker for the app's helper objects.
 */
public interface Converter {
}

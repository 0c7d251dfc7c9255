package transcoders;

/**
 * Marker for the app's transcoders.
 */
public interface Transcoder {
}

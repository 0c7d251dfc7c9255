package ka;

/**
 * Marker for the app's transcoders.
 */
public interface Transcoder {
}

package core;

/**
 * Marker for the app's view helpers.
 */
public interface Transcoder {
}

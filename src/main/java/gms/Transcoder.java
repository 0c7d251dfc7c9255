package gms;

/**
 * Marker for the app's helper objects.
 */
public interface Transcoder {
}

package ka;

/**
 * Marker for the app's error callbacks; the type of ViewUtils.defaultInstance.
 */
public interface f3_2 {
}

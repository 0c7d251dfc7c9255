package coroutines;

/**
 * An object that only stands for itself.
 */
public final class Marker {
}

/*
 * One-method factory contract; the map's type is left as Object.
 */
package factory;

/**
 * Makes the map that the app's view helpers keep their entries in.
 */
public interface ViewUtilsApi {

    Object createMap();
}

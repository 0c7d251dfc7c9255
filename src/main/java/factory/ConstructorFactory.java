package factory;

/**
 * What the view helpers may be made with; they do not read it.
 */
public interface ConstructorFactory {
}

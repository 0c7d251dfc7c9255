package inject;

import javax.inject.Provider;

/**
 * Provides an instance each time it is asked.
 */
public interface InstanceSource extends Provider<Object> {
}

/*
 * Contract for a deferred value read through get.
 */
package internal;

/**
 * A value computed on the first get and the same on every later one.
 */
public interface Lazy<T> {

    T get();
}

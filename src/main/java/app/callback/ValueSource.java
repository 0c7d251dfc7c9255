/*
 * Abstraction for running a supplied Producer and returning its result.
 */
package app.callback;

public interface ValueSource {

  public interface Producer<T> {
    T produce();
  }

  <T> T execute(Producer<T> producer);
}

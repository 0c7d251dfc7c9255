/*
 * Stateless singleton provider that builds a new Timer on every get, never sharing one.
 */
package timer;

/** Provides a new timer. */
public final class TimerFactory implements inject.Provider<Timer> {

    public static final TimerFactory INSTANCE = new TimerFactory();

    @Override
    public Timer get() {
        return new Timer();
    }
}

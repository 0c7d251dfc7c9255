/*
 * Holds only the nested Function interface that maps one read result to a value.
 */
package eventstore;

public final class EventStore {

    /**
     * A step that turns what the event store read (a cursor) into a value.
     */
    public interface Function {

        Object apply(Object input);
    }
}

/*
 * Hands out a fresh iterator over no elements on each call, so a loop over it never runs its body.
 */
package core;

import java.util.Iterator;

/**
 * Nothing to iterate over.
 */
public final class EmptyIterable implements Iterable<Object> {

    @Override
    public Iterator<Object> iterator() {
        return new EmptyIterator();
    }
}

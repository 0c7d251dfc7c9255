/*
 * Read-only list view: reads pass through to the wrapped list, so its later changes show here, and
 * the inherited add and set throw.
 */
package values;

import java.util.AbstractList;
import java.util.List;

/**
 * A read-only list over the given one.
 */
public final class ListValue extends AbstractList<Object> {

    public final List<?> list;

    public ListValue(List<?> list) {
        this.list = list;
    }

    @Override
    public Object get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }
}

package collections;

import java.util.Arrays;
import java.util.List;

public final class ArrayHelpers {

    /** A fixed-size list view of the array. */
    public static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }
}

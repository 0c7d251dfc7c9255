package util;

import androidx.core.util.ObjectsCompat;

public final class ObjectUtils {

    /** Equal when both are null or a equals b. */
    public static boolean areEqual(Object a, Object b) {
        return ObjectsCompat.equals(a, b);
    }
}

package s;

import androidx.collection.ArrayMap;

/**
 * androidx's ArrayMap.
 */
public class a_2<K, V> extends ArrayMap<K, V> {
}

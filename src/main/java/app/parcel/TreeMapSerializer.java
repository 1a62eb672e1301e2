package app.parcel;

import java.util.TreeMap;

/**
 * A base implementation for a converter that works with {@link TreeMap} collections.
 *
 * @param <K> the type of the elements that will be used as the key.
 * @param <V> the type of the elements that will be used as the value.
 */
public abstract class TreeMapSerializer<K, V> extends MapSerializer<K, V, TreeMap<K, V>> {

    /**
     * With no comparator, keys must be Comparable, or put fails with ClassCastException.
     */
    @Override
    public TreeMap<K, V> createMap() {
        return new TreeMap<K, V>();
    }
}

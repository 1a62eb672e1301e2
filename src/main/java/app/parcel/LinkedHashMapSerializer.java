package app.parcel;

import java.util.LinkedHashMap;

/**
 * A base implementation for a converter that works with {@link LinkedHashMap} collections.
 *
 * @param <K> the type of the elements that will be used as the key.
 * @param <V> the type of the elements that will be used as the value.
 */
public abstract class LinkedHashMapSerializer<K, V> extends MapSerializer<K, V, LinkedHashMap<K, V>> {

    /**
     * Entries are put in parcel order, so the written order is kept.
     */
    @Override
    public LinkedHashMap<K, V> createMap() {
        return new LinkedHashMap<K, V>();
    }
}

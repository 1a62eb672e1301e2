package app.parcel;

import java.util.HashMap;

/**
 * A base implementation for a converter that works with {@link HashMap} collections.
 *
 * @param <K> the type of the elements that will be used as the key.
 * @param <V> the type of the elements that will be used as the value.
 */
public abstract class HashMapSerializer<K, V> extends MapSerializer<K, V, HashMap<K, V>> {

    /**
     * After a read, key order follows hashing, not the order the keys were written.
     */
    @Override
    public HashMap<K, V> createMap() {
        return new HashMap<K, V>();
    }
}

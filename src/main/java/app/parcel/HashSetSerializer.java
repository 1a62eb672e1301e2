package app.parcel;

import java.util.HashSet;

/**
 * A base implementation for a converter that works with {@link HashSet} collections.
 */
public abstract class HashSetSerializer<T> extends CollectionSerializer<T, HashSet<T>> {

    /**
     * After a read, iteration order is not the written order.
     */
    @Override
    public HashSet<T> createCollection() {
        return new HashSet<T>();
    }
}

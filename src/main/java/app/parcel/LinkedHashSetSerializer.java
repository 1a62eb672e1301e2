package app.parcel;

import java.util.LinkedHashSet;

/**
 * A base implementation for a converter that works with {@link LinkedHashSet} collections.
 */
public abstract class LinkedHashSetSerializer<T> extends CollectionSerializer<T, LinkedHashSet<T>> {

    /**
     * Insertion order is kept, so a read restores the written order.
     */
    @Override
    public LinkedHashSet<T> createCollection() {
        return new LinkedHashSet<T>();
    }
}

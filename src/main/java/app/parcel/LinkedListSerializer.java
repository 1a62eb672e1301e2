package app.parcel;

import java.util.LinkedList;

/**
 * A base implementation for a converter that works with {@link LinkedList} collections.
 */
public abstract class LinkedListSerializer<T> extends CollectionSerializer<T, LinkedList<T>> {

    /**
     * A new empty list for each read; elements are appended in parcel order.
     */
    @Override
    public LinkedList<T> createCollection() {
        return new LinkedList<T>();
    }
}

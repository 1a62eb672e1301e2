package app.parcel;

import java.util.ArrayList;

/**
 * A base implementation for a converter that works with {@link ArrayList} collections.
 */
public abstract class ArrayListSerializer<T> extends CollectionSerializer<T, ArrayList<T>> {

    /**
     * Each read starts from a new empty list and appends elements in parcel order.
     */
    @Override
    public ArrayList<T> createCollection() {
        return new ArrayList<T>();
    }
}

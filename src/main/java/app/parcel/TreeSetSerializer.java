package app.parcel;

import java.util.TreeSet;

/**
 * A base implementation for a converter that works with {@link TreeSet} collections.
 */
public abstract class TreeSetSerializer<T> extends CollectionSerializer<T, TreeSet<T>> {

    /**
     * With no comparator, elements must be Comparable to be added.
     */
    @Override
    public TreeSet<T> createCollection() {
        return new TreeSet<T>();
    }
}

package app.parcel;

import android.os.Parcel;

import org.parceler.TypeRangeParcelConverter;

import java.util.Collection;

/**
 * A base implementation for a {@link TypeRangeParcelConverter} that works with {@link Collection}-like
 * collections. A size of -1 marks a null collection.
 *
 * @param <T> the type of elements stored in this collection.
 */
public abstract class CollectionSerializer<T, C extends Collection<T>> implements TypeRangeParcelConverter<Collection<T>, C> {

    @SuppressWarnings("unchecked")
    @Override
    public C fromParcel(Parcel source) {
        C collection;
        // -1 means null, and 0 gives an empty collection from createCollection.
        int size = source.readInt();
        if (size == -1) {
            collection = null;
        } else {
            collection = createCollection();
            for (int i = 0; i < size; ++i) {
                T element = readElement(source);
                // A set drops duplicate elements, so it can end up with fewer than size items.
                collection.add(element);
            }
        }
        return collection;
    }

    @Override
    public void toParcel(Collection<T> collection, Parcel dest) {
        if (collection == null) {
            dest.writeInt(-1);
        } else {
            // The count goes first so read knows how many elements to consume. writeElement must
            // write exactly what readElement reads, or every later field shifts.
            int size = collection.size();
            dest.writeInt(size);
            for (T element : collection) {
                writeElement(element, dest);
            }
        }
    }

    /**
     * Creates a new instance of the collection to save the data to. (eg. new ArrayList<T>())
     */
    public abstract C createCollection();

    /**
     * Reads a single element from the parcel.
     *
     * @param source the parcel to read the element from.
     */
    public abstract T readElement(Parcel source);

    /**
     * Writes a single element to the parcel.
     *
     * @param element the element to be written to the parcel.
     * @param source  the parcel to write the element to.
     */
    public abstract void writeElement(T element, Parcel source);
}

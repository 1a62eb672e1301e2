package app.parcel;

import android.os.Parcel;
import android.util.SparseArray;

import org.parceler.TypeRangeParcelConverter;

/**
 * A base implementation for a {@link TypeRangeParcelConverter} that works with {@link SparseArray}
 * collections. A negative size marks a null array.
 */
public abstract class SparseArraySerializer<T> implements TypeRangeParcelConverter<SparseArray<T>, SparseArray<T>> {

    @Override
    public SparseArray<T> fromParcel(Parcel source) {
        SparseArray<T> elements;
        int size = source.readInt();
        // Any negative size reads as null, not only the -1 that write emits.
        if (size < 0) {
            elements = null;
        } else {
            // create an array of the right capacity.
            elements = new SparseArray<T>(size);
            for (int i = 0; i < size; ++i) {
                // Each entry is stored as its int key followed by the element.
                int index = source.readInt();
                T element = readElement(source);
                // keyAt walks the keys in ascending order, so on read each append adds past the
                // end instead of inserting in the middle.
                elements.append(index, element);
            }
        }
        return elements;
    }

    /**
     * Layout: the size, then key/element pairs. A null array writes only -1.
     */
    public void writeSparseArray(SparseArray<T> array, Parcel dest) {
        if (array == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(array.size());
            for (int i = 0; i < array.size(); ++i) {
                dest.writeInt(array.keyAt(i));
                T element = array.valueAt(i);
                writeElement(element, dest);
            }
        }
    }

    @Override
    public void toParcel(SparseArray<T> array, Parcel dest) {
        writeSparseArray(array, dest);
    }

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

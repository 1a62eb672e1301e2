package app.parcel;

import android.os.Parcel;

import org.parceler.TypeRangeParcelConverter;

/**
 * A base implementation for a {@link TypeRangeParcelConverter} that works with nullable values.
 * A leading -1 marks a null value, 1 a present one.
 */
public abstract class NullableSerializer<T> implements TypeRangeParcelConverter<T, T> {

    @Override
    public T fromParcel(Parcel parcel) {
        T value;
        // Any int other than -1 counts as present, though write only ever emits -1 or 1.
        boolean notNull = parcel.readInt() != -1;
        if(notNull) {
            value = readNonNull(parcel);
        } else {
            value = null;
        }
        return value;
    }

    @Override
    public void toParcel(T element, Parcel dest) {
        if (element == null) {
            dest.writeInt(-1);
        } else {
            // The 1 marker comes before the payload. readNonNull must read back exactly what
            // writeNonNull wrote.
            dest.writeInt(1);
            writeNonNull(element, dest);
        }
    }

    /**
     * Reads a single non-null value from the parcel.
     *
     * @param source the parcel to read the element from.
     */
    public abstract T readNonNull(Parcel source);

    /**
     * Writes a single non-null value to the parcel.
     *
     * @param element the element to be written to the parcel.
     * @param source  the parcel to write the element to.
     */
    public abstract void writeNonNull(T element, Parcel source);
}

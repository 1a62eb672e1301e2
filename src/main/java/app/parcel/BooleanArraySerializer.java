package app.parcel;

import android.os.Parcel;

import org.parceler.TypeRangeParcelConverter;

/**
 * A base implementation for a {@link TypeRangeParcelConverter} that works with {@code boolean[]}.
 * A length of -1 marks a null array.
 */
public class BooleanArraySerializer implements TypeRangeParcelConverter<boolean[], boolean[]> {

    @Override
    public boolean[] fromParcel(Parcel parcel) {
        boolean[] array;
        // Reads the length prefix that writeArray wrote: -1 means null, and 0 gives an empty
        // array.
        int size = parcel.readInt();
        if (size == -1) {
            array = null;
        } else {
            array = new boolean[size];
            // writeBooleanArray stores its own length as well, and it must match this pre-sized
            // array.
            parcel.readBooleanArray(array);
        }
        return array;
    }

    public void writeArray(boolean[] object, Parcel dest) {
        if (object == null) {
            dest.writeInt(-1);
        } else {
            // Our own length prefix comes first, so a null array can be written as just -1.
            dest.writeInt(object.length);
            dest.writeBooleanArray(object);
        }
    }

    @Override
    public void toParcel(boolean object[], Parcel dest) {
        writeArray(object, dest);
    }
}

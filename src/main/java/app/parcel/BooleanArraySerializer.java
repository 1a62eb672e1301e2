package app.parcel;

import android.os.Parcel;

import app.converter.ParcelConverter;

/**
 * A base implementation for a {@link ParcelConverter} that works with {@code boolean[]}.
 * A length of -1 marks a null array.
 */
public class BooleanArraySerializer implements ParcelConverter<boolean[], boolean[]> {

    @Override
    public boolean[] read(Parcel parcel) {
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
    public void write(boolean object[], Parcel dest) {
        writeArray(object, dest);
    }
}

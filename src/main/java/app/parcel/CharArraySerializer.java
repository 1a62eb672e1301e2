package app.parcel;

import android.os.Parcel;

import org.parceler.TypeRangeParcelConverter;

/**
 * A base implementation for a {@link TypeRangeParcelConverter} that works with {@code char[]}.
 * A length of -1 marks a null array.
 */
public class CharArraySerializer implements TypeRangeParcelConverter<char[], char[]> {

    @Override
    public char[] fromParcel(Parcel parcel) {
        char[] array;
        // Reads the length prefix: -1 means null, and 0 gives an empty array.
        int size = parcel.readInt();
        if (size == -1) {
            array = null;
        } else {
            array = new char[size];
            // writeCharArray stores its own length as well, and it must match this pre-sized
            // array.
            parcel.readCharArray(array);
        }
        return array;
    }

    public void writeArray(char[] object, Parcel dest) {
        if (object == null) {
            dest.writeInt(-1);
        } else {
            // Our own length prefix comes first, so a null array can be written as just -1.
            dest.writeInt(object.length);
            dest.writeCharArray(object);
        }
    }

    @Override
    public void toParcel(char object[], Parcel dest) {
        writeArray(object, dest);
    }
}

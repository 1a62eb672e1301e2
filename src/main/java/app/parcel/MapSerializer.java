package app.parcel;

import android.os.Parcel;

import org.parceler.TypeRangeParcelConverter;

import java.util.Map;

/**
 * A base implementation for a {@link TypeRangeParcelConverter} that works with {@link Map}-like
 * collections. A size of -1 marks a null map.
 *
 * @param <K> the type of the elements that will be used as the key.
 * @param <V> the type of the elements that will be used as the value.
 */
public abstract class MapSerializer<K, V, M extends Map<K, V>> implements TypeRangeParcelConverter<Map<K, V>, M> {

    @SuppressWarnings("unchecked")
    @Override
    public M fromParcel(Parcel source) {
        // The map is built through Map methods only, and the cast to M at return is unchecked.
        Map<K, V> map;
        // -1 means null, and 0 gives an empty map.
        int size = source.readInt();
        if (size == -1) {
            map = null;
        } else {
            map = createMap();
            for (int i = 0; i < size; ++i) {
                // The key is read before the value, the same order write uses. Swapping either
                // side misaligns every later field.
                K key = readKey(source);
                V value = readValue(source);
                // A repeated key replaces the earlier value, so the map can end up smaller than
                // size.
                map.put(key, value);
            }
        }
        return (M) map;
    }

    @Override
    public void toParcel(Map<K, V> collection, Parcel dest) {
        if (collection == null) {
            dest.writeInt(-1);
        } else {
            int size = collection.size();
            // The size goes first so read knows how many key/value pairs follow, each written as
            // key then value.
            dest.writeInt(size);
            for (Map.Entry<K, V> entry : collection.entrySet()) {
                writeKey(entry.getKey(), dest);
                writeValue(entry.getValue(), dest);
            }
        }
    }

    /**
     * Creates a new instance of the map to save the data to. (eg. new HashMap<K, V>())
     */
    public abstract M createMap();

    /**
     * Reads the key of a single element from the parcel.
     *
     * @param source the parcel to read the element from.
     */
    public abstract K readKey(Parcel source);

    /**
     * Reads the value of a single element from the parcel.
     *
     * @param source the parcel to read the element from.
     */
    public abstract V readValue(Parcel source);

    /**
     * Writes the key of a single element to the parcel.
     *
     * @param element the element to be written to the parcel.
     * @param source  the parcel to write the element to.
     */
    public abstract void writeKey(K element, Parcel source);

    /**
     * Writes the value of a single element to the parcel.
     *
     * @param element the element to be written to the parcel.
     * @param source  the parcel to write the element to.
     */
    public abstract void writeValue(V element, Parcel source);
}

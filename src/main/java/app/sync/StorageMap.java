package app.sync;

/**
 * A map that StorageFactory creates for stored key/value pairs. Nothing reads it yet, so it
 * declares no members.
 */
public interface StorageMap<K, V> {
}

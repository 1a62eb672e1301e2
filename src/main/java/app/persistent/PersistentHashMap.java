/*
 * Immutable hash map made of an IntMap of buckets keyed by key.hashCode(); each bucket is a
 * PersistentStack of entries whose keys share that hash. plus never changes this map but returns a
 * new one with one rebuilt bucket. get walks the bucket comparing keys with equals. Keys must not
 * be null, because both methods call hashCode and equals on them.
 */
package app.persistent;

public final class PersistentHashMap<K, V> {
  private final IntMap<PersistentStack<Entry<K, V>>> buckets;
  private final int size;

  private static final PersistentHashMap<Object, Object> EMPTY =
      new PersistentHashMap<>(IntMap.empty(), 0);

  private PersistentHashMap(IntMap<PersistentStack<Entry<K, V>>> buckets, int size) {
    this.buckets = buckets;
    this.size = size;
  }

  /**
   * A missing bucket reads as the shared empty stack, so callers never handle null.
   */
  private PersistentStack<Entry<K, V>> bucket(int hashCode) {
    PersistentStack<Entry<K, V>> result = buckets.get(hashCode);
    if (result == null) return PersistentStack.empty();
    return result;
  }

  private static <K, V> int indexOf(PersistentStack<Entry<K, V>> stack, Object key) {
    int index = 0;

    while (stack != null && stack.size() > 0) {
      if (stack.head.key.equals(key)) return index;
      stack = stack.tail;
      index++;
    }

    return -1;
  }

  public V get(Object key) {
    PersistentStack<Entry<K, V>> stack = bucket(key.hashCode());
    while (stack != null && stack.size() > 0) {
      if (stack.head.key.equals(key)) return stack.head.value;
      stack = stack.tail;
    }
    return null;
  }

  public PersistentHashMap<K, V> plus(K key, V value) {
    PersistentStack<Entry<K, V>> bucket = bucket(key.hashCode());
    int oldBucketSize = bucket.size();
    int indexInBucket = indexOf(bucket, key);

    // An existing entry for the key is replaced by the new one.
    if (indexInBucket != -1) bucket = bucket.removeAt(indexInBucket);
    bucket = bucket.plus(new Entry<>(key, value));
    IntMap<PersistentStack<Entry<K, V>>> newBuckets = this.buckets.plus(key.hashCode(), bucket);
    // Size moves by the bucket's growth. Replacing a key in a two-entry bucket removes one entry
    // and adds one, so the bucket stays at 2 and the size is unchanged. A new key takes the bucket
    // to 3 and adds 1.
    return new PersistentHashMap<>(newBuckets, this.size - oldBucketSize + bucket.size());
  }

  public static <K, V> PersistentHashMap<K, V> empty() {
    return (PersistentHashMap<K, V>) EMPTY;
  }
}

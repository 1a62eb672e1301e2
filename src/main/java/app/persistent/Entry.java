/*
 * Immutable, serializable key-value pair compared by value; equals and hashCode treat a null key
 * or value as equal only to null.
 */
package app.persistent;

import java.io.Serializable;

 final class Entry<K, V> implements Serializable {
  public final K key;
  public final V value;

  public Entry(K key, V value) {
    this.key = key;
    this.value = value;
  }

  @Override public boolean equals(Object o) {
    if (!(o instanceof Entry<?, ?>)) return false;
    Entry<?, ?> prime = (Entry<?, ?>) o;
    return
        (this.key == null ? prime.key == null : this.key.equals(prime.key))
      &&
        (this.value == null ? prime.value == null : this.value.equals(prime.value))
    ;
  }

  /**
   * Same XOR formula as java.util.Map.Entry, so a key and value with equal hashes give 0.
   */
  @Override public int hashCode() {
    return (key           == null ? 0 :  key.hashCode())
         ^ (value         == null ? 0 :  value.hashCode())
      ;
  }

  @Override public String toString() {
    return key + "=" + value;
  }
}

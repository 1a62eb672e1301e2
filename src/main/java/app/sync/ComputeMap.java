/*
 * Map-like interface whose one method takes a key and a Kotlin supplier of the value.
 */
package app.sync;

import kotlin.jvm.functions.Function0;

public interface ComputeMap<K, V>  {
    V getOrCompute(K key, Function0<? extends V> f);
}

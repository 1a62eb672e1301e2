/*
 * Factory interface for this package's function and storage types: compute maps, memoized values,
 * lazy values with and without a default or fallback, conditional and cached one-argument
 * functions, value providers and storage maps. Every creator takes Kotlin function types for the
 * code it wraps, and how results are kept or shared is left to the implementation.
 */
package app.sync;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public interface StorageFactory {
    <K, V> ComputeMap<K, V> createMap();

    <T> T memoize( Function0<? extends T> f);

    <T> LazyValue<T> createLazyValue(
             Function0<? extends T> initializer,
            Function1<? super Boolean, ? extends T> orElse,
            Function1<? super T, Unit> onCreated
    );

    <K, V> ConditionalFunction<K, V> createConditionalFunction(
            Function1<? super K, ? extends V> computedValueProvider
    );

    <T> ValueProvider<T> createValueProvider(
             Function0<? extends T> valueProvider
    );

    <T> LazyValue<T> createLazy(
             Function0<? extends T>  initializer
    );

    <K, V> CachedFunction<K, V> createCachedFunction(
            Function1<? super K, ? extends V> func
    );

    <K, V> StorageMap<K, V> createStorageMap();

    <T> LazyValue<T> createLazyWithDefault(
             Function0<? extends T>  initializer,
            T defaultValue
    );
}

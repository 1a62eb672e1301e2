/*
 * Static getValue helpers that let LazyValue and ValueProvider act as Kotlin property delegates.
 * Each ignores the receiver and the property and simply invokes the function on every read.
 */
package app.sync;

import kotlin.reflect.KProperty;

public final class DelegatesKt {


    public static final <T> T getValue(
            LazyValue<? extends T> lazyValue,
            Object thisRef,
            KProperty<?> property
    ) {
        return lazyValue.invoke();
    }

    public static final <T> T getValue(
            ValueProvider<? extends T> valueProvider,
            Object thisRef,
            KProperty<?> property
    ) {
        return valueProvider.invoke();
    }

}

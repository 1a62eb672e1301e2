package app.sync;

import kotlin.reflect.KProperty;

public final class DelegatesKt {


    /**
     * Property-delegate getters: both ignore the owner and the property and just invoke the
     * provider.
     */
    public static final <T> T getValue(
            LazyValue<? extends T> $this$getValue,
            Object t,
            KProperty<?> p
    ) {
        return $this$getValue.invoke();
    }

    public static final <T> T getValue(
            ValueProvider<? extends T> $this$getValue,
            Object t,
            KProperty<?> p
    ) {
        return $this$getValue.invoke();
    }

}

/*
 * Zero-argument Kotlin function that also reports whether its value has been initialized.
 */
package app.sync;

import kotlin.jvm.functions.Function0;

public interface LazyValue<T> extends Function0<T> {
    boolean isInitialized();
}

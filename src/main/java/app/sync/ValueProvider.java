/*
 * Zero-argument Kotlin function type with no members of its own.
 */
package app.sync;

import kotlin.jvm.functions.Function0;

public interface ValueProvider<T> extends Function0<T> {
}

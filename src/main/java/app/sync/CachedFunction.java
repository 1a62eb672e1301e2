/*
 * Names a one-argument Kotlin function type and adds no members of its own.
 */
package app.sync;

import kotlin.jvm.functions.Function1;

public interface CachedFunction<P,R> extends Function1<P,R> {
}

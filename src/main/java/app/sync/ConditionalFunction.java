/*
 * One-argument Kotlin function that also offers a boolean test on a key.
 */
package app.sync;

import kotlin.jvm.functions.Function1;

public interface ConditionalFunction<P,R> extends Function1<P,R> {
    boolean test(P key);
}

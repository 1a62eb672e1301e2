/*
 * Converts a source value of type T into a result of type R.
 */
package app.functional;

public interface Mapper<T, R> {
   R apply(T source);
}

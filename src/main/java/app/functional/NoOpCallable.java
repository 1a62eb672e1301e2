/*
 * A package-private Callable whose call does nothing and returns null.
 */
package app.functional;

import java.util.concurrent.Callable;

final class NoOpCallable implements Callable<Object> {
  @Override public Object call() {
    return null;
  }
}

/*
 * Dagger factory returning the BookmarksViewModel class-name string, checked non-null; get simply
 * calls key.
 */
package app.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookmarksViewModelKey implements Factory<String> {
  public static String key() {
    return Preconditions.checkNotNullFromProvides(BookmarksViewModelName.name());
  }

  @Override
  public String get() {
    return key();
  }
}

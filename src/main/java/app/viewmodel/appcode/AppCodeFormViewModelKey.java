/*
 * Dagger factory that supplies the view model's fully qualified class name from
 * AppCodeFormViewModelName, checked to be non-null.
 */
package app.viewmodel.appcode;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class AppCodeFormViewModelKey implements Factory<String> {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AppCodeFormViewModelName.getClassName());
  }

  @Override
  public String get() {
    return provide();
  }
}

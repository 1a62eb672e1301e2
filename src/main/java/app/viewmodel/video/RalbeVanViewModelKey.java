/*
 * Dagger factory that supplies the view model's fully qualified class name from
 * RalbeVanViewModelName, checked to be non-null.
 */
package app.viewmodel.video;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class RalbeVanViewModelKey implements Factory<String> {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RalbeVanViewModelName.getClassName());
  }

  @Override
  public String get() {
    return provide();
  }
}

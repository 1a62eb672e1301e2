/*
 * Dagger factory returning the LaunchScreenViewModel class-name string, checked non-null; get
 * simply calls key.
 */
package app.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LaunchScreenViewModelKey implements Factory<String> {
  public static String key() {
    return Preconditions.checkNotNullFromProvides(LaunchScreenViewModelName.name());
  }

  @Override
  public String get() {
    return key();
  }
}

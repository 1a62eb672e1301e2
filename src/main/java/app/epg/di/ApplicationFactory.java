/*
 * Dagger factory that supplies the Application from EpgNetworkModule and fails fast with a
 * NullPointerException when the module returns null.
 */
package app.epg.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
  private final EpgNetworkModule module;

  public ApplicationFactory(EpgNetworkModule module) {
    this.module = module;
  }

  public static ApplicationFactory create(EpgNetworkModule module) {
    return new ApplicationFactory(module);
  }

  /**
   * checkNotNullFromProvides throws when provideApplication returns null, so a missing
   * EpgManager.application surfaces here and not in a later step.
   */
  public static Application proxyProvideApplication(EpgNetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }

  @Override
  public Application get() {
    return proxyProvideApplication(module);
  }
}

package app.epg.di;

import app.epg2.EpgPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrefsFactory implements Factory<EpgPrefs> {
  private final PrefsModule module;

  public PrefsFactory(PrefsModule module) {
    this.module = module;
  }

  public static PrefsFactory create(PrefsModule module) {
    return new PrefsFactory(module);
  }

  public static EpgPrefs proxyProvidePrefs(PrefsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePrefs());
  }

  /**
   * Calls providePrefs on every get(). EpgComponent wraps this in DoubleCheck, so one EpgPrefs is
   * shared.
   */
  @Override
  public EpgPrefs get() {
    return proxyProvidePrefs(module);
  }
}

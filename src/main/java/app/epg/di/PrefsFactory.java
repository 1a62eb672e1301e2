package app.epg.di;

import app.epg2.PreferenceStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrefsFactory implements Factory<PreferenceStore> {
  private final PrefsModule module;

  public PrefsFactory(PrefsModule module) {
    this.module = module;
  }

  public static PrefsFactory create(PrefsModule module) {
    return new PrefsFactory(module);
  }

  public static PreferenceStore proxyProvidePrefs(PrefsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePrefs());
  }

  /**
   * Calls providePrefs on every get(). EpgComponent wraps this in DoubleCheck, so one PreferenceStore is
   * shared.
   */
  @Override
  public PreferenceStore get() {
    return proxyProvidePrefs(module);
  }
}

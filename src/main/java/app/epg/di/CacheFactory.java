/*
 * Dagger factory for the OkHttp response cache. On each get() it pulls the Application from its
 * provider and has EpgNetworkModule build a Cache in that application's cache directory, rejecting
 * a null result.
 */
package app.epg.di;

import android.app.Application;

import okhttp3.Cache;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheFactory implements Factory<Cache> {
  private final EpgNetworkModule module;

  private final Provider<Application> applicationProvider;

  public CacheFactory(EpgNetworkModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static CacheFactory create(EpgNetworkModule module,
      Provider<Application> applicationProvider) {
    return new CacheFactory(module, applicationProvider);
  }

  public static Cache proxyProvideCache(EpgNetworkModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideCache(application));
  }

  /**
   * Builds a new Cache on each call. EpgComponent wraps this factory in DoubleCheck, so only one
   * Cache is created per component.
   */
  @Override
  public Cache get() {
    return proxyProvideCache(module, applicationProvider.get());
  }
}

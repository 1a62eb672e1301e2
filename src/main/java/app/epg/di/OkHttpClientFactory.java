/*
 * Dagger factory for the OkHttp client. get() pulls the shared Cache and an interceptor from their
 * providers and lets EpgNetworkModule assemble the client, rejecting a null result.
 */
package app.epg.di;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final EpgNetworkModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<Interceptor> interceptorProvider;

  public OkHttpClientFactory(EpgNetworkModule module, Provider<Cache> cacheProvider,
      Provider<Interceptor> interceptorProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public static OkHttpClientFactory create(EpgNetworkModule module, Provider<Cache> cacheProvider,
      Provider<Interceptor> interceptorProvider) {
    return new OkHttpClientFactory(module, cacheProvider, interceptorProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(EpgNetworkModule instance, Cache cache,
      Interceptor interceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(cache, interceptor));
  }

  /**
   * Not memoized, so each call builds a new client and a new interceptor. In EpgComponent only the
   * memoized Retrofit provider reads it, so one client is built per component there.
   */
  @Override
  public OkHttpClient get() {
    return proxyProvideOkHttpClient(module, cacheProvider.get(), interceptorProvider.get());
  }
}

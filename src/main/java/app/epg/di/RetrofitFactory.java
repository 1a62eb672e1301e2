/*
 * Dagger factory that combines the OkHttp client and Jackson ObjectMapper from its providers into
 * Retrofit through EpgNetworkModule, throwing NullPointerException if the module returns null.
 */
package app.epg.di;

import com.fasterxml.jackson.databind.ObjectMapper;

import okhttp3.OkHttpClient;
import javax.inject.Provider;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final EpgNetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ObjectMapper> mapperProvider;

  public RetrofitFactory(EpgNetworkModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<ObjectMapper> mapperProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.mapperProvider = mapperProvider;
  }

  public static RetrofitFactory create(EpgNetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ObjectMapper> mapperProvider) {
    return new RetrofitFactory(module, okHttpClientProvider, mapperProvider);
  }

  /**
   * A malformed BASE_URL makes provideRetrofit throw IllegalArgumentException before the null
   * check runs.
   */
  public static Retrofit proxyProvideRetrofit(EpgNetworkModule instance,
      OkHttpClient okHttpClient, ObjectMapper objectMapper) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(okHttpClient, objectMapper));
  }

  /**
   * Each call reads okHttpClientProvider, which is not memoized, so it builds a fresh client.
   * EpgComponent wraps this factory in DoubleCheck, so that happens once per component.
   */
  @Override
  public Retrofit get() {
    return proxyProvideRetrofit(module, okHttpClientProvider.get(), mapperProvider.get());
  }
}

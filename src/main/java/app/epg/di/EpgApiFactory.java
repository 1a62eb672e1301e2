/*
 * Dagger factory that turns the Retrofit instance from its provider into the app's EpgApi wrapper
 * via EpgNetworkModule, and throws if the module returns null.
 */
package app.epg.di;

import javax.inject.Provider;
import retrofit2.Retrofit;
import app.epg.api.EpgApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EpgApiFactory implements Factory<EpgApi> {
  private final EpgNetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public EpgApiFactory(EpgNetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static EpgApiFactory create(EpgNetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new EpgApiFactory(module, retrofitProvider);
  }

  public static EpgApi proxyProvideEpgApi(EpgNetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideEpgApi(retrofit));
  }

  /**
   * On the first call, reading retrofitProvider builds Retrofit, which in turn builds the OkHttp
   * client and ObjectMapper. Later calls reuse the memoized Retrofit.
   */
  @Override
  public EpgApi get() {
    return proxyProvideEpgApi(module, retrofitProvider.get());
  }
}

/*
 * Dagger factory for the request interceptor. get() resolves the Application and PreferenceStore
 * from their providers and passes them to EpgNetworkModule.provideInterceptor, throwing
 * NullPointerException if that returns null.
 */
package app.epg.di;

import android.app.Application;

import okhttp3.Interceptor;
import javax.inject.Provider;

import app.epg2.PreferenceStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InterceptorFactory implements Factory<Interceptor> {
  private final EpgNetworkModule module;

  /**
   * EpgComponent memoizes this provider, so repeated reads yield the same Application.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<PreferenceStore> prefsProvider;

  public InterceptorFactory(EpgNetworkModule module, Provider<Application> applicationProvider,
      Provider<PreferenceStore> prefsProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.prefsProvider = prefsProvider;
  }

  public static InterceptorFactory create(EpgNetworkModule module,
      Provider<Application> applicationProvider, Provider<PreferenceStore> prefsProvider) {
    return new InterceptorFactory(module, applicationProvider, prefsProvider);
  }

  /**
   * Makes the module call and null check with values passed in directly, without reading any
   * provider. get() delegates here.
   */
  public static Interceptor proxyProvideInterceptor(EpgNetworkModule instance,
      Application application, PreferenceStore prefs) {
    return Preconditions.checkNotNullFromProvides(instance.provideInterceptor(application, prefs));
  }

  @Override
  public Interceptor get() {
    // Resolves both the application and prefs providers on every call, so PreferenceStore is created
    // before any interceptor. The component does not cache the result.
    return proxyProvideInterceptor(module, applicationProvider.get(), prefsProvider.get());
  }
}

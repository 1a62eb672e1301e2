/*
 * Wires the EPG dependency graph by hand and injects its objects into existing EpgApi and
 * BaseViewModel2 instances. The constructor links one provider per dependency, and objects are
 * created lazily when an inject method first reads a provider. Providers wrapped in DoubleCheck
 * give one instance per component. The interceptor and client providers build anew on each get().
 * Callers get the component through builder().build() and then call injectApi or injectView.
 */
package app.epg.di;

import android.app.Application;

import com.fasterxml.jackson.databind.ObjectMapper;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import javax.inject.Provider;
import retrofit2.Retrofit;

import app.epg2.PreferenceStore;
import app.epg5.BaseViewModel2;
import app.epg5.BaseViewModel_MembersInjector;
import app.epg.api.EpgApi;
import app.epg.api.EpgApiInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class EpgComponent implements EpgInjector {
  private Provider<PreferenceStore> prefsProvider;

  private Provider<Application> applicationProvider;

  private Provider<Cache> cacheProvider;

  private Provider<Interceptor> interceptorProvider;

  private Provider<OkHttpClient> clientProvider;

  private Provider<ObjectMapper> mapperProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<EpgApi> apiProvider;

  private final EpgComponent self = this;

  /**
   * Each create() captures the provider fields already assigned. A provider used as an argument
   * must therefore be set on an earlier line, or its factory would hold null and fail on get().
   */
  private void initialize(final PrefsModule prefsModuleParam,
      final EpgNetworkModule epgNetworkModuleParam) {
    this.prefsProvider = DoubleCheck.provider(PrefsFactory.create(prefsModuleParam));
    this.applicationProvider = DoubleCheck.provider(ApplicationFactory.create(epgNetworkModuleParam));
    this.cacheProvider = DoubleCheck.provider(CacheFactory.create(epgNetworkModuleParam, applicationProvider));
    this.interceptorProvider = InterceptorFactory.create(epgNetworkModuleParam, applicationProvider, prefsProvider);
    this.clientProvider = OkHttpClientFactory.create(epgNetworkModuleParam, cacheProvider, interceptorProvider);
    this.mapperProvider = DoubleCheck.provider(ObjectMapperFactory.create(epgNetworkModuleParam));
    this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(epgNetworkModuleParam, clientProvider, mapperProvider));
    this.apiProvider = DoubleCheck.provider(EpgApiFactory.create(epgNetworkModuleParam, retrofitProvider));
  }

  /**
   * Gives the EpgApi the component's single PreferenceStore and returns the same instance.
   */
  private EpgApi injectApiFields(EpgApi instance) {
    EpgApiInjector.injectPrefs(instance, prefsProvider.get());
    return instance;
  }

  /**
   * Reading apiProvider builds the whole network chain on first use, so the first injectView call
   * does the HTTP setup work.
   */
  private BaseViewModel2 injectViewFields(BaseViewModel2 instance) {
    BaseViewModel_MembersInjector.injectRepository(instance, apiProvider.get());
    BaseViewModel_MembersInjector.injectRouter(instance, prefsProvider.get());
    return instance;
  }

  private EpgComponent(PrefsModule prefsModuleParam,
      EpgNetworkModule epgNetworkModuleParam) {

    initialize(prefsModuleParam, epgNetworkModuleParam);

  }

  public static EpgComponentBuilder builder() {
    return new EpgComponentBuilder();
  }

  @Override
  public void injectApi(EpgApi api) {
    injectApiFields(api);
  }

  @Override
  public void injectView(BaseViewModel2 viewModel) {
    injectViewFields(viewModel);
  }

  public static final class EpgComponentBuilder {
    private PrefsModule prefsModule;

    private EpgNetworkModule networkModule;

    private EpgComponentBuilder() {
    }

    /**
     * Unset modules fall back to default instances. Each build() creates a fresh component with
     * its own memoized objects.
     */
    public EpgInjector build() {
      if (prefsModule == null) {
        this.prefsModule = new PrefsModule();
      }
      if (networkModule == null) {
        this.networkModule = new EpgNetworkModule();
      }
      return new EpgComponent(prefsModule, networkModule);
    }

    public EpgComponentBuilder setPrefsModule(PrefsModule prefsModule) {
      // checkNotNull throws NullPointerException on null, so a setter can replace a module but
      // never clear it.
      this.prefsModule = Preconditions.checkNotNull(prefsModule);
      return this;
    }

    public EpgComponentBuilder setNetworkModule(EpgNetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}

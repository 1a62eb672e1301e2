/*
 * Builds the objects for EPG HTTP requests. Application leads to Cache, Cache plus interceptor to
 * OkHttpClient, client plus mapper to Retrofit, and Retrofit to EpgApi. The Application is the
 * static EpgManager.application, so that field must be set before anything here is requested.
 */
package app.epg.di;

import android.app.Application;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.List;

import app.epg.EpgManager;
import app.epg.api.EpgApi;
import app.epg2.ApiConfig;
import app.epg2.PreferenceStore;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import app.network.jackson.JacksonConverterFactory;

import se.melravel.tvepg.interfaces.EPGApi;

public class EpgNetworkModule {
    /**
     * Network interceptor that overwrites the response's Cache-Control with max-age=86400
     * (60*60*24 seconds, one day). Cached responses therefore count as fresh for a day regardless
     * of the server's own Cache-Control.
     */
    private static Response cacheInterceptor(Interceptor.Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        return originalResponse.newBuilder().header("Cache-Control", "max-age=" + 60 * 60 * 24).build();
    }

    /**
     * Accept and Content-Type are replaced with JSON. Authorization is added only when the request
     * carries a non-empty Auth header, since TextUtils.isEmpty is true for both null and "".
     */
    private static Response authInterceptor(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder()
                .header("Accept", "application/json")
                .header("Content-Type", "application/json");
        if (!TextUtils.isEmpty(request.header("Auth"))) {
            builder.addHeader("Authorization", "YOUR_AUTH_TOKEN");
        }
        return chain.proceed(builder.build());
    }

    OkHttpClient provideOkHttpClient(Cache cache, Interceptor interceptor) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addNetworkInterceptor(EpgNetworkModule::cacheInterceptor)
                .cache(cache)
                .addInterceptor(interceptor)
                .addInterceptor(httpLoggingInterceptor);


        // Extra interceptors from EpgManager run after the passed interceptor and the logger, in
        // list order. A null list adds none.
        List<Interceptor> channelsInterceptors = EpgManager.getInterceptors();
        if (channelsInterceptors != null) {
            for (Interceptor channelGroupsInterceptor : channelsInterceptors) {
                builder.addInterceptor(channelGroupsInterceptor);
            }
        }
        return builder.build();
    }

    ObjectMapper provideObjectMapper() {
        ObjectMapper objectMapper = new ObjectMapper();
        // Null fields are omitted when serializing, and a single JSON value is read into an array
        // or list field, e.g. "x" becomes ["x"].
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        objectMapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
        return objectMapper;
    }

    Retrofit provideRetrofit(OkHttpClient okHttpClient, ObjectMapper objectMapper) {
        // HttpUrl.get throws IllegalArgumentException for a malformed BASE_URL, and Retrofit's
        // baseUrl rejects a URL whose path does not end in a slash.
        final HttpUrl baseUrl = HttpUrl.get(ApiConfig.BASE_URL);
        return new Retrofit.Builder()
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                .addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .build();
    }

    Application provideApplication() {
        return EpgManager.application;
    }

    EpgApi provideEpgApi(Retrofit retrofit) {
        return new EpgApi(retrofit.create(EPGApi.class));
    }

    /**
     * The application and prefs arguments are not used. Every call returns the same static
     * authInterceptor.
     */
    Interceptor provideInterceptor(Application application, PreferenceStore prefs) {
        return EpgNetworkModule::authInterceptor;
    }

    Cache provideCache(Application application) {
        // The size limit is 100 * 1024 * 1024 = 104,857,600 bytes, stored in the application's
        // cache directory.
        return new Cache(application.getCacheDir(), 100 * 1024 * 1024);
    }
}

/*
 * Builds the Retrofit instance used for API calls, backed by an OkHttp client whose interceptors
 * rewrite each outgoing request. Application interceptors run in the order they are added.
 * Cache-key query parameters are appended first, then come logging, analytics and the debug-only
 * Chucker capture, and finally the x-api-key and TVA-Content-Tag headers, so the earlier
 * interceptors see the request before those headers exist. An analytics network interceptor runs
 * after all of them, next to the actual network call. Each createRetrofit call builds a fresh
 * client with 60-second connect, read and write timeouts.
 */
package app.api2

import app.utils.AppConfig
import app.analytics6.AnalyticsInterceptor
import interceptors.AnalyticsNetworkInterceptor
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import java.util.concurrent.TimeUnit
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import player.BasePresenter
import uk.brinerix.template.App
import okhttp3.logging.HttpLoggingInterceptor

object ApiClient {

    /**
     * Interceptor that appends the cache keys as query parameters.
     */
    @JvmStatic
    private fun addCacheKeys(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val originalHttpUrl = request.url

        // Both checks are plain substring tests on the whole URL string, so the language code
        // appearing anywhere in it, for example in a path such as /en/home, counts as containing
        // the language.
        val containsLanguage = originalHttpUrl.toString().contains(ApiUtils.getLanguage().toString())
        val containsCacheKeys = originalHttpUrl.toString().contains("cache_keys")

        val supportsCacheKeys = BasePresenter.getInstance().appConfig?.featureFlags?.supportsCacheKeys ?: false
        var httpUrl: HttpUrl? = null

        // Keys are added only when the feature flag is on, the URL mentions the current language
        // and the caller has not put cache_keys in it; in every other case the request goes on
        // with its URL unchanged.
        if (supportsCacheKeys && containsLanguage && !containsCacheKeys) {
            // if contains cacheKey -> not override (user choice)
            val urlBuilder = originalHttpUrl.newBuilder()
            for (cacheKey in BasePresenter.getInstance().cacheKeys) {
                // A key already present with a non-empty value is kept: for a URL with ?foo=1 and
                // cache keys foo=2 and bar=3, only bar=3 is appended.
                if (originalHttpUrl.queryParameter(cacheKey.name).isNullOrEmpty()) {
                    urlBuilder.addQueryParameter(cacheKey.name, cacheKey.value)
                }
            }
            httpUrl = urlBuilder.build()
        }
        return chain.proceed(
            request.newBuilder()
                .url(httpUrl ?: originalHttpUrl)
                .build()
        )
    }

    /**
     * Interceptor to register x-api-key and TVA-Content-Tag:
     */
    @JvmStatic
    private fun addApiHeaders(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()

        // Set x-api-key header
        val apiKey = AppConfig.getApiKey()
        if (apiKey.isNotEmpty()) {
            // addHeader appends rather than replaces, so a header the request already carries is
            // sent with both values; an empty config value adds no header at all.
            requestBuilder.addHeader("x-api-key", apiKey)
        }

        // Set TVA-Content-Tag header
        val contentTags = AppConfig.getContentTags()
        if (contentTags.isNotEmpty()) {
            requestBuilder.addHeader("TVA-Content-Tag", contentTags)
        }

        return chain.proceed(requestBuilder.build())
    }

    private fun createCacheInterceptor(): Interceptor {
        val applicationContext = App.getApp().applicationContext
        // Chucker records the traffic with a notification shown and keeps it for one hour; 120000L
        // is passed as the maximum captured content length.
        return ChuckerInterceptor(
            applicationContext,
            ChuckerCollector(
                App.getApp().applicationContext,
                true,
                RetentionManager.Period.ONE_HOUR
            ),
            120000L
        )
    }

    private fun createLoggingInterceptor(): Interceptor {
        val interceptor = HttpLoggingInterceptor()
        // Full request and response bodies are logged only in debug builds; otherwise the level is
        // NONE while the interceptor stays in the chain.
        interceptor.level = if (App.isDebugEnabled()) {
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.NONE
        }

        return interceptor
    }

    private fun createHttpClient(): OkHttpClient {
        val httpClientBuilder = OkHttpClient.Builder()

        // Try to keep interceptors in order

        httpClientBuilder.addInterceptor(getCacheKeysInterceptor())

        httpClientBuilder.addInterceptor(createLoggingInterceptor())
        httpClientBuilder.addInterceptor(AnalyticsInterceptor())

        // NetworkInterceptors are intercepted closer to network access,
        // giving you access to Realtime/final HTTP requests
        httpClientBuilder.addNetworkInterceptor(AnalyticsNetworkInterceptor())

        if (App.isDebugEnabled()) {
            httpClientBuilder.addInterceptor(createCacheInterceptor())
        }

        httpClientBuilder.addInterceptor(getApiHeadersInterceptor())

        httpClientBuilder.connectTimeout(
            60L,
            TimeUnit.SECONDS
        )
        httpClientBuilder.readTimeout(
            60L,
            TimeUnit.SECONDS
        )
        httpClientBuilder.writeTimeout(
            60L,
            TimeUnit.SECONDS
        )

        return httpClientBuilder.build()
    }

    fun createRetrofit(baseUrl: String?): Retrofit {
        val builder = Retrofit.Builder()
            .client(createHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())

        if (baseUrl?.isNotEmpty() == true) {
            // The base URL has to end with `/`
            builder.baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
        } else {
            // Placeholder base URL when none is given
            builder.baseUrl("http://ignoredUrl/")
        }

        return builder.build()
    }

    /**
     * Helper for extending http client headers with the api key and content tag
     *
     * @return interceptor
     */
    private fun getApiHeadersInterceptor(): Interceptor {
        return Interceptor { chain -> addApiHeaders(chain) }
    }

    fun getCacheKeysInterceptor(): Interceptor {
        return Interceptor { chain -> addCacheKeys(chain) }
    }
}

package interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor of the app's HTTP client: passes each request on to the network unchanged.
 */
class AnalyticsNetworkInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}

/*
 * Forwards every OkHttp request and, only for unsuccessful responses, sends the URL path and
 * query, host, method, status code and app language to analytics, returning the response
 * unchanged.
 */
package app.analytics6

import analytics3.ApiCallEvent
import okhttp3.Interceptor
import okhttp3.Response
import uk.brinerix.template.App

class AnalyticsInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The call proceeds first so that a status code exists to test.
        val response = chain.proceed(request)
        val urlInfo = request.url.toUrl()
        val host = urlInfo.host
        val message = "${urlInfo.path}?${urlInfo.query}"
        val statusCode = response.code

        // Only unsuccessful calls are reported to analytics.
        if (!response.isSuccessful) {
            App.getApp().analytics.dispatch( ApiCallEvent( message, "PROD", host, App.appService.language, request.method, statusCode
            ))
        }
        return response
    }
}

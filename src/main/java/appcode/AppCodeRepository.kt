/*
 * Sends an app code to the CMS endpoint off the main thread and wraps the outcome in an
 * AppCodeForm. One shared instance, built lazily from CmsApi, is reached through getInstance. On
 * success the code is also stored as the session value in the app settings.
 */
package appcode

import android.util.Log
import app.api2.ApiUtils
import cms.CmsApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody
import player.BasePresenter.AppSettingsInstance
import uk.brinerix.template.models.custom.AppCodeForm
import video.cms.UserSessionRepository

class AppCodeRepository private constructor(private val cmsApi: CmsApi)
    : UserSessionRepository() {

    companion object {
        private val TAG: String = AppCodeRepository::class.java.simpleName

        /**
         * Kotlin's default lazy is synchronized, so the repository is built only once, on the
         * first getInstance call, even if several threads ask for it.
         */
        private val lazyInstance = lazy {
            AppCodeRepository(CmsApi.getCmsApi())
        }

        fun getInstance(): AppCodeRepository {
            return lazyInstance.value
        }
    }

    suspend fun fetchUrlFromApi(appCode: String?) = withContext(Dispatchers.IO) {
        val response = AppCodeForm()
        // A null code skips the request and returns a form whose fields keep their defaults.
        if (appCode == null) return@withContext response

        try {
            val field = appCode.toRequestBody()
            val apiResponse = cmsApi.fetchUrlFromEndpoint(field)
            if (apiResponse != null && apiResponse.isSuccessful()) {
                AppSettingsInstance.getInstance().setSessionValue(appCode)
                response.response = apiResponse.body()
                response.status = true
            } else {
                response.status = false
                response.error = ApiUtils.errorFromResponse(apiResponse)
            }
        } catch (throwable: Throwable) {
            // When shouldRetry accepts the error, the result is null instead of a form. Callers
            // must therefore handle three outcomes: a successful form, an error form, or null.
            if (shouldRetry(throwable)) {
                return@withContext null
            }
            Log.e(TAG, throwable.toString())
            response.status = false
            response.error = ApiUtils.toErrorDto(throwable)
        }

        response
    }
}

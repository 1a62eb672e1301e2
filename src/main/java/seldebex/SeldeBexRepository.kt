/*
 * Fetches the API list from the CMS on the IO dispatcher and wraps it in a SeldeBexResponse,
 * reporting failures through its status and error fields. One lazily built instance is shared
 * through getInstance.
 */
package seldebex

import android.util.Log
import app.api2.ApiUtils
import cms.CmsApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uk.brinerix.template.models.custom.SeldeBexResponse
import video.cms.UserSessionRepository

class SeldeBexRepository private constructor(private val cmsApi: CmsApi): UserSessionRepository() {
    suspend fun getApis(): SeldeBexResponse? = withContext(Dispatchers.IO) {
        val result = SeldeBexResponse()

        return@withContext try {
            val response = cmsApi.fetchApis2()

            // A non-successful HTTP response leaves result.response unset and turns the response
            // into an error.
            if (response.isSuccessful()) {
                result.response = response.body()
            } else {
                result.status = false
                result.error = ApiUtils.errorFromResponse(response)
            }

            result
        } catch (e: Throwable) {
            // When the inherited shouldRetry returns true for a thrown error, the method returns
            // null instead of an error result, so callers must handle null apart from a failed
            // result.
            if (!shouldRetry(e)) {
                Log.e(TAG, e.toString())
                result.status = false
                result.error = ApiUtils.toErrorDto(e)
                result
            } else {
                null
            }
        }
    }

    companion object {
        private val TAG = SeldeBexRepository::class.java.getSimpleName()

        /**
         * Lazy, so CmsApi.getCmsApi() runs on the first getInstance call and every caller shares that
         * one repository.
         */
        private val sharedInstance by lazy { SeldeBexRepository(CmsApi.getCmsApi()) }

        fun getInstance(): SeldeBexRepository {
            return sharedInstance
        }
    }
}

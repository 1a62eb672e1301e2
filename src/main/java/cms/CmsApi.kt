/*
 * Declares the suspend CMS calls, each returning a Retrofit Response, and a factory that picks an
 * implementation by CmsApiType. The only type yields the shared CmsApiClient instance.
 */
package cms

import okhttp3.RequestBody
import retrofit2.Response
import uk.brinerix.template.models.dto.ListResponse
import uk.brinerix.template.models.dto.LanguageResponse
import uk.brinerix.template.models.dto.PageContent
import uk.brinerix.template.models.dto.UrlInfoResponse

internal interface CmsApi {

    enum class CmsApiType {
        BASE_CMS_API
    }

    companion object CmsApiFactory {
        /**
         * Callers that pass no argument get BASE_CMS_API. The when is exhaustive over the enum, so
         * adding a type requires a new branch here.
         */
        fun getCmsApi(cmsApiType: CmsApiType = CmsApiType.BASE_CMS_API): CmsApi {
            return when (cmsApiType) {
                CmsApiType.BASE_CMS_API -> {
                    CmsApiClient.instance
                }
            }
        }
    }

    suspend fun fetchUrlFromEndpoint(appCode: RequestBody): Response<UrlInfoResponse>

    suspend fun fetchApis2(): Response<ListResponse>

    suspend fun fetchAppLanguages2(deviceType: String): Response<LanguageResponse>

    suspend fun fetchStatic(
        language: String,
        staticFriendlyUrl: String,
        deviceType: String,
    ): Response<PageContent?>
}

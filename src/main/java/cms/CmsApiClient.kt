/*
 * Implements CmsApi by building a Retrofit client on each call and delegating to
 * CmsEndpointInterface. fetchUrlFromEndpoint uses bootstrapUrl as the base address. The other
 * three calls use ApiUtils.getLanguage() as the base. fetchApis2 instead passes a full URL built
 * from bootstrapUrl. The single instance is created on first access to instance.
 */
package cms

import app.api2.ApiClient
import app.api2.ApiUtils
import okhttp3.RequestBody
import retrofit2.Response
import uk.brinerix.template.api.CmsEndpointInterface
import uk.brinerix.template.models.dto.ListResponse
import uk.brinerix.template.models.dto.LanguageResponse
import uk.brinerix.template.models.dto.PageContent
import uk.brinerix.template.models.dto.UrlInfoResponse

internal class CmsApiClient private constructor() : CmsApi {

    companion object {
        /**
         * lazy uses synchronized initialization by default, so concurrent first accesses share one
         * CmsApiClient.
         */
        private val client = lazy { CmsApiClient() }
        val instance: CmsApiClient
            get() = client.value

        /**
         * Address of the app-code service (get_api, apis_sections). The system property
         * "app.bootstrap.url" replaces it for runs against another server.
         */
        val bootstrapUrl: String
            get() = System.getProperty("app.bootstrap.url") ?: "https://manager.qa.ott.example/api/"
    }

    override suspend fun fetchUrlFromEndpoint(appCode: RequestBody): Response<UrlInfoResponse> {
        // Every call goes through createRetrofit and create again; this class keeps no client or
        // service proxy between calls.
        return ApiClient.createRetrofit(bootstrapUrl)
            .create(CmsEndpointInterface::class.java).getUrlFromEndpoint(appCode)
    }

    override suspend fun fetchApis2(): Response<ListResponse> {
        // The timestamp is whole epoch seconds from integer division, e.g. 12345 ms becomes 12,
        // appended to the apis_sections query under the bootstrap address.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CmsEndpointInterface::class.java)
            .fetchApis(bootstrapUrl + "apis_sections?timestamp=" + System.currentTimeMillis() / 1000)
    }

    override suspend fun fetchAppLanguages2(deviceType: String): Response<LanguageResponse> {
        return ApiClient.createRetrofit(ApiUtils.getLanguage())
            .create(CmsEndpointInterface::class.java).fetchAppLanguages(deviceType)
    }

    override suspend fun fetchStatic(
        language: String,
        staticFriendlyUrl: String,
        deviceType: String,
    ): Response<PageContent?> {
        return ApiClient.createRetrofit(ApiUtils.getLanguage())
            .create(CmsEndpointInterface::class.java)
            .fetchStatic(language, staticFriendlyUrl, deviceType)
    }
}

/*
 * Supplies the content side of the app, including menus, static pages, search, EPG pages,
 * episodes, playback details and app configuration, each fetched from the CMS endpoint as an
 * RxJava Single. The class holds no fields, so every call asks ApiClient for a Retrofit instance
 * again and creates a fresh CmsEndpointInterface proxy from it. Several methods reorder their
 * arguments or add values of their own before calling the endpoint. Five build a "Bearer "
 * authorization value from an optional token. The five methods prefixed fetch carry no override,
 * so they are reachable only through the ContentApiClient type, not through ApiService.
 */
package app.api

import app.api2.ApiClient
import app.api2.ApiUtils
import app.epg2.ApiConfig
import app.utils.AppUtils
import io.reactivex.rxjava3.core.Single
import okhttp3.RequestBody
import uk.brinerix.template.api.CmsEndpointInterface
import uk.brinerix.template.models.dto.AgeRatingsResponse
import uk.brinerix.template.models.dto.AppSettingsResponse
import uk.brinerix.template.models.dto.AppStringsResponse
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.CacheKeysResponse
import uk.brinerix.template.models.dto.ContentPage
import uk.brinerix.template.models.dto.ContentsResponse
import uk.brinerix.template.models.dto.LanguageResponse
import uk.brinerix.template.models.dto.LiveEventStatusResponse
import uk.brinerix.template.models.dto.MenuOptionResponse
import uk.brinerix.template.models.dto.MenuResponse
import uk.brinerix.template.models.dto.MenusResponse
import uk.brinerix.template.models.dto.MyStuffLayoutResponse
import uk.brinerix.template.models.dto.PageContent
import uk.brinerix.template.models.dto.PlaybackResponse
import uk.brinerix.template.models.dto.ScreenHolder
import uk.brinerix.template.models.dto.ScreenResponse
import uk.brinerix.template.models.dto.ScreenResponse2
import uk.brinerix.template.models.dto.SchedulingResponse
import uk.brinerix.template.models.dto.UrlInfoResponse

/**
 * Implements ApiService on top of CmsEndpointInterface. Every method gets the endpoint through
 * ApiClient.createRetrofit(...) and returns the endpoint method's result unchanged.
 */
class ContentApiClient : ApiService {

    fun fetchMenuOptionBySlug(
        language: String?,
        profileToken: String?,
        deviceType: String?,
        deviceLayout: String?,
        slug: String
    ): Single<MenuOptionResponse> {
        // slug goes third, ahead of deviceType and deviceLayout, which is a different position
        // from this method's own parameter list.
        return ApiClient.createRetrofit(ApiUtils.getLanguage())
            .create(CmsEndpointInterface::class.java)
            .getMenuOptionBySlug(language, profileToken, slug, deviceType, deviceLayout)
    }

    fun fetchStaticPage(language: String?, staticFriendlyUrl: String?, deviceType: String?): Single<PageContent> {
        // A null or empty staticFriendlyUrl is replaced by the fixed text "none-empty-value", so
        // the endpoint never gets an empty value. For example, null or "" sends
        // "none-empty-value", while "about" sends "about".
        return ApiClient.createRetrofit(ApiUtils.getLanguage())
            .create(CmsEndpointInterface::class.java)
            .getStatic(language,
                if (staticFriendlyUrl.isNullOrEmpty()) "none-empty-value" else staticFriendlyUrl, deviceType)
    }

    fun fetchLiveEventStatus(language: String?, deviceType: String?, assetId: String?): Single<LiveEventStatusResponse> {
        // assetId is passed before deviceType, the reverse of this method's own order.
        return ApiClient.createRetrofit(ApiUtils.getLanguage())
            .create(CmsEndpointInterface::class.java)
            .getLiveEventStatus(language, assetId, deviceType)
    }

    override fun getAssetDetails(authToken: String?, language: String?, deviceType: String?, deviceLayout: String?, assetId: String?, videoId: String?, playlistId: String?, playerType: ApiUtils.DisplayMode?): Single<PlaybackResponse> {
        // A null or empty token yields a null authorization, so no Bearer value is sent; "abc"
        // becomes "Bearer abc". playerType is passed as its value, or as null when no mode is
        // given.
        val authorization: String? = if (authToken.isNullOrEmpty()) null else "Bearer $authToken"
        return ApiClient.createRetrofit(ApiUtils.getLanguage())
            .create(CmsEndpointInterface::class.java)
            .getVideo(authorization, language, assetId, videoId, deviceType, deviceLayout, playlistId, playerType?.value)
    }

    override fun searchWithFilters(language: String?, deviceType: String?, deviceLayout: String?, keyword: String?, assetTypes: String?, searchFilters: String?): Single<ScreenHolder> {
        // Calls the six-argument search overload with keyword before assetTypes, while search
        // below calls the five-argument overload with assetTypes before keyword.
        return ApiClient.createRetrofit(ApiUtils.getLanguage())
            .create(CmsEndpointInterface::class.java)
            .search(language, deviceType, deviceLayout, keyword, assetTypes, searchFilters)
    }

    override fun getScreenLayout(language: String?, deviceType: String?, deviceLayout: String?, assetTypes: String?, screenOption: String?): Single<MyStuffLayoutResponse> {
        return ApiClient.createRetrofit(ApiUtils.getLanguage())
            .create(CmsEndpointInterface::class.java)
            .getMyStuffLayout(language, deviceType, deviceLayout, assetTypes, screenOption)
    }

    override fun getDeviceConfig(deviceType: String?): Single<LanguageResponse> {
        return ApiClient.createRetrofit(ApiUtils.getLanguage())
            .create(CmsEndpointInterface::class.java)
            .getAppLanguages(deviceType)
    }

    override fun getMenu(language: String?, deviceType: String?, deviceLayout: String?, menuId: Int): Single<MenuResponse> {
        // menuId moves ahead of deviceType and deviceLayout in the endpoint call.
        return ApiClient.createRetrofit(ApiUtils.getLanguage())
            .create(CmsEndpointInterface::class.java)
            .getMenuOptions(language, menuId, deviceType, deviceLayout)
    }

    override fun getMenuOption(language: String?, profileToken: String?, deviceType: String?, deviceLayout: String?, menuId: Int, optionId: Int): Single<MenuOptionResponse> {
        // menuId and optionId go after profileToken and before the device values.
        return ApiClient.createRetrofit(ApiUtils.getLanguage())
            .create(CmsEndpointInterface::class.java)
            .getMenuOption(language, profileToken, menuId, optionId, deviceType, deviceLayout)
    }

    override fun getAuthSettings(language: String?, deviceType: String?, authToken: String?): Single<CacheKeysResponse> {
        // The Bearer value is built inline and passed last, whereas getAssetDetails passes its
        // authorization first.
        return ApiClient.createRetrofit(ApiUtils.getLanguage())
            .create(CmsEndpointInterface::class.java)
            .getCacheKeys(language, deviceType,
                if (authToken.isNullOrEmpty()) null else "Bearer $authToken")
    }

    override fun getChannelsData(acceptLanguage: String?, channelId: Long?, datetimestamp: String?, device_type: String?, device_layout: String?, accept_language: String?): Single<SchedulingResponse> {
        // The endpoint gets ApiConfig.language in both language slots and the fixed device type
        // "android"; only channelId, datetimestamp and device_layout come from the caller.
        return ApiClient.createRetrofit(ApiUtils.getLanguage())
            .create(CmsEndpointInterface::class.java)
            .getChannelsData(ApiConfig.language, channelId, datetimestamp, "android", device_layout, ApiConfig.language)
    }

    /**
     * Takes the same arguments as getGenreAssetsPage, but calls getEpg where that method calls
     * getOnNow; timestamp moves to second place.
     */
    override fun getGenreAssets(language: String?, deviceType: String?, deviceLayout: String?, timestamp: Long, genreId: String?, page: String?, limit: String?): Single<ScreenResponse2> {
        return ApiClient.createRetrofit(ApiUtils.getLanguage())
            .create(CmsEndpointInterface::class.java)
            .getEpg(language, timestamp, deviceType, deviceLayout, genreId, page, limit)
    }

    override fun getSeasonAssets(language: String?, deviceType: String?, deviceLayout: String?, assetId: String?, seasonId: String?, limit: String?, playlistId: String?): Single<AssetResponse> {
        val cmsApi = ApiClient.createRetrofit(ApiUtils.getLanguage())
            .create(CmsEndpointInterface::class.java)
        // A null seasonId becomes -1, and any id of 0 or below takes the else branch, which calls
        // the overload without seasonId. For example, "12" parses to 12 and seasonId is sent,
        // while null (-1) and "0" (0) both omit it. The sent value is the original string, not the
        // parsed number.
        val intID = seasonId?.toInt() ?: -1
        return if (intID > 0) {
            cmsApi.getAssetDetails(language, assetId, deviceType, deviceLayout, seasonId, limit, playlistId)
        } else {
            cmsApi.getAssetDetails(language, assetId, deviceType, deviceLayout, limit, playlistId)
        }
    }

    /**
     * Builds the client with null instead of ApiUtils.getLanguage(), and the page to load comes
     * entirely from nextPageUrl. getNextSearchPage and getContinuation do the same.
     */
    override fun getPagedAssets(language: String?, nextPageUrl: String?): Single<ScreenResponse2> {
        return ApiClient.createRetrofit(null)
            .create(CmsEndpointInterface::class.java)
            .getEpgPage(language, nextPageUrl)
    }

    override fun getPlaylistByUrl(authToken: String?, language: String?, playlistRefUrl: String?): Single<MenuOptionResponse> {
        // Uses the same token rule as getAssetDetails; playlistRefUrl is passed on as given.
        val authorization: String? = if (authToken.isNullOrEmpty()) null else "Bearer $authToken"
        return ApiClient.createRetrofit(ApiUtils.getLanguage())
            .create(CmsEndpointInterface::class.java)
            .getPlaylistRef(authorization, language, playlistRefUrl)
    }

    /**
     * This is the only call whose client is built from a fixed base URL rather than from
     * ApiUtils.getLanguage() or null.
     */
    override fun getAppConfig(appCode: RequestBody): Single<UrlInfoResponse> {
        return ApiClient.createRetrofit(cms.CmsApiClient.bootstrapUrl)
            .create(CmsEndpointInterface::class.java)
            .getUrlFromApi(appCode)
    }

    override fun getVersionInfo(language: String?, deviceType: String?, deviceLayout: String?, buildNumber: Int): Single<AppSettingsResponse> {
        // AppUtils.getDeviceIdentifier() is appended as a final argument that the caller does not
        // supply, and it is read at each call.
        return ApiClient.createRetrofit(ApiUtils.getLanguage())
            .create(CmsEndpointInterface::class.java)
            .getAppSettings(language, deviceType, deviceLayout, buildNumber, AppUtils.getDeviceIdentifier())
    }

    override fun getPlaylistItems(language: String?, profileToken: String?, deviceType: String?, deviceLayout: String?, playlistId: String?, genreId: String?, page: String?, limit: String?): Single<ScreenResponse> {
        // playlistId moves ahead of deviceType and deviceLayout.
        return ApiClient.createRetrofit(ApiUtils.getLanguage())
            .create(CmsEndpointInterface::class.java)
            .getPlaylist(language, profileToken, playlistId, deviceType, deviceLayout, genreId, page, limit)
    }

    override fun getProfileList(authToken: String?, language: String?, replace: String?): Single<ContentPage> {
        // Uses the same token rule as getAssetDetails; replace is passed third, after language.
        val authorization: String? = if (authToken.isNullOrEmpty()) null else "Bearer $authToken"
        return ApiClient.createRetrofit(ApiUtils.getLanguage())
            .create(CmsEndpointInterface::class.java)
            .getMyStuffAssets(authorization, language, replace)
    }

    override fun getPageByUrl(language: String?, url: String?): Single<ContentsResponse> {
        // Although it takes a url as getPagedAssets does, this builds the client from
        // ApiUtils.getLanguage() rather than null.
        return ApiClient.createRetrofit(ApiUtils.getLanguage())
            .create(CmsEndpointInterface::class.java)
            .getNextEpisodes(language, url)
    }

    override fun getFeatureFlags(language: String?, deviceType: String?): Single<AppStringsResponse> {
        return ApiClient.createRetrofit(ApiUtils.getLanguage())
            .create(CmsEndpointInterface::class.java)
            .getAppStrings(language, deviceType)
    }

    override fun getShowEpisodes(language: String?, showId: String?, seasonId: Int, deviceType: String?, deviceLayout: String?, page: Int, limit: Int, layout_id: Int): Single<ContentsResponse> {
        // Every argument passes through in the same order.
        return ApiClient.createRetrofit(ApiUtils.getLanguage())
            .create(CmsEndpointInterface::class.java)
            .getEpisodes(language, showId, seasonId, deviceType, deviceLayout, page, limit, layout_id)
    }

    override fun getNavigation(language: String?, deviceType: String?, deviceLayout: String?): Single<MenusResponse> {
        return ApiClient.createRetrofit(ApiUtils.getLanguage())
            .create(CmsEndpointInterface::class.java)
            .getAppMenus(language, deviceType, deviceLayout)
    }

    override fun search(language: String?, deviceType: String?, deviceLayout: String?, assetTypes: String?, keyword: String?): Single<ScreenHolder> {
        // Passes assetTypes before keyword to the five-argument overload.
        return ApiClient.createRetrofit(ApiUtils.getLanguage())
            .create(CmsEndpointInterface::class.java)
            .search(language, deviceType, deviceLayout, assetTypes, keyword)
    }

    override fun searchListAll(language: String?, deviceType: String?, deviceLayout: String?, query: String?, searchFiltersCsv: String?, assetTypesCsv: String?): Single<ScreenResponse> {
        // The endpoint receives assetTypesCsv before searchFiltersCsv, the reverse of this
        // method's parameter order.
        return ApiClient.createRetrofit(ApiUtils.getLanguage())
            .create(CmsEndpointInterface::class.java)
            .searchListAll(language, deviceType, deviceLayout, query, assetTypesCsv, searchFiltersCsv)
    }

    override fun getGenreAssetsPage(language: String?, deviceType: String?, deviceLayout: String?, timestamp: Long, genreId: String?, page: String?, limit: String?): Single<ScreenResponse2> {
        // Calls getOnNow with the same argument order getGenreAssets uses for getEpg.
        return ApiClient.createRetrofit(ApiUtils.getLanguage())
            .create(CmsEndpointInterface::class.java)
            .getOnNow(language, timestamp, deviceType, deviceLayout, genreId, page, limit)
    }

    override fun getCountryInfo(language: String?, deviceType: String?, userCountry: String?): Single<AgeRatingsResponse> {
        // userCountry moves ahead of deviceType in the getAgeRatings call.
        return ApiClient.createRetrofit(ApiUtils.getLanguage())
            .create(CmsEndpointInterface::class.java)
            .getAgeRatings(language, userCountry, deviceType)
    }

    override fun getNextSearchPage(language: String?, deviceType: String?, deviceLayout: String?, nextPageUrl: String?): Single<ContentPage> {
        return ApiClient.createRetrofit(null)
            .create(CmsEndpointInterface::class.java)
            .getPlaylistPage(language, nextPageUrl)
    }

    override fun getContinuation(language: String?, nextPageUrl: String?): Single<ContentPage> {
        return ApiClient.createRetrofit(null)
            .create(CmsEndpointInterface::class.java)
            .getContentRelated(language, nextPageUrl)
    }

    override fun getAssetDetailsBasic(authToken: String?, language: String?, deviceType: String?, deviceLayout: String?, assetId: String?, videoId: String?, playlistId: String?): Single<PlaybackResponse> {
        // Fixes the mode to ApiUtils.DisplayMode.PREVIEW, so the request differs from
        // getAssetDetails only in playerType; token handling comes from that method.
        return getAssetDetails(authToken, language, deviceType, deviceLayout, assetId, videoId, playlistId, ApiUtils.DisplayMode.PREVIEW)
    }

    fun fetchDownloadVideo(authToken: String?, language: String?, deviceType: String?, deviceLayout: String?, assetId: String?, videoId: String?, playlistId: String?): Single<PlaybackResponse> {
        // Uses the same token rule as getAssetDetails, but calls getDownloadVideo and sends no
        // player type.
        val authorization: String? = if (authToken.isNullOrEmpty()) null else "Bearer $authToken"
        return ApiClient.createRetrofit(ApiUtils.getLanguage())
            .create(CmsEndpointInterface::class.java)
            .getDownloadVideo(authorization, language, assetId, videoId, deviceType, deviceLayout, playlistId)
    }

    fun fetchLiveEventsDetails(language: String?, assetId: String?, eventStatus: String?, playlistId: String?): Single<AssetResponse> {
        // Sends the fixed "android" and ApiUtils.getDeviceType() in place of caller device values,
        // then two nulls and playlistId, with eventStatus last.
        return ApiClient.createRetrofit(ApiUtils.getLanguage())
            .create(CmsEndpointInterface::class.java)
            .getLiveEventsDetails(language, assetId, "android", ApiUtils.getDeviceType(), null, null, playlistId, eventStatus)
    }
}

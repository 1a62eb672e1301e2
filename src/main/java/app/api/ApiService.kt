/*
 * Declares the service calls for content, menus, search, playback and settings, each delivering
 * one DTO or an error through an RxJava Single. Most calls take a language and a device type,
 * content calls add a device layout, and paging uses either page and limit values or a next page
 * URL string.
 */
package app.api

import app.api2.ApiUtils
import io.reactivex.rxjava3.core.Single
import okhttp3.RequestBody
import uk.brinerix.template.models.dto.AgeRatingsResponse
import uk.brinerix.template.models.dto.AppSettingsResponse
import uk.brinerix.template.models.dto.AppStringsResponse
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.CacheKeysResponse
import uk.brinerix.template.models.dto.ContentPage
import uk.brinerix.template.models.dto.ContentsResponse
import uk.brinerix.template.models.dto.LanguageResponse
import uk.brinerix.template.models.dto.MenuOptionResponse
import uk.brinerix.template.models.dto.MenuResponse
import uk.brinerix.template.models.dto.MenusResponse
import uk.brinerix.template.models.dto.MyStuffLayoutResponse
import uk.brinerix.template.models.dto.ScreenResponse2
import uk.brinerix.template.models.dto.PlaybackResponse
import uk.brinerix.template.models.dto.SchedulingResponse
import uk.brinerix.template.models.dto.ScreenHolder
import uk.brinerix.template.models.dto.ScreenResponse
import uk.brinerix.template.models.dto.UrlInfoResponse

/**
 * Every call returns an Single typed with its response DTO.
 */
interface ApiService {
    /**
     * Takes the same identifiers as getAssetDetailsBasic and yields the same response type, plus a
     * playerType.
     */
    fun getAssetDetails(
            authToken: String?,
            language: String?,
            deviceType: String?,
            deviceLayout: String?,
            assetId: String?,
            videoId: String?,
            playlistId: String?,
            playerType: ApiUtils.DisplayMode?): Single<PlaybackResponse>

    /**
     * Differs from search by taking a searchFilters string after the asset types; keyword also
     * comes first here but last in search.
     */
    fun searchWithFilters(
            language: String?,
            deviceType: String?,
            deviceLayout: String?,
            keyword: String?,
            assetTypes: String?,
            searchFilters: String?
    ): Single<ScreenHolder>

    /**
     * Takes an assetTypes and a screenOption string, with no auth or profile token, and yields a
     * MyStuffLayoutResponse.
     */
    fun getScreenLayout(
            language: String?,
            deviceType: String?,
            deviceLayout: String?,
            assetTypes: String?,
            screenOption: String?): Single<MyStuffLayoutResponse>

    fun getDeviceConfig(
            deviceType: String?)
            : Single<LanguageResponse>

    /**
     * menuId is a non-null Int; getMenuOption adds a profile token and an optionId to these
     * identifiers.
     */
    fun getMenu( language: String?,
                        deviceType: String?,
                        deviceLayout: String?,
                        menuId: Int
    ): Single<MenuResponse>

    fun getMenuOption(language: String?,
                        profileToken: String?,
                        deviceType: String?,
                        deviceLayout: String?,
                        menuId: Int,
                        optionId: Int
    ): Single<MenuOptionResponse>

    /**
     * Sends the auth token with language and device type and yields a CacheKeysResponse.
     */
    fun getAuthSettings(
            language: String?,
            deviceType: String?,
            authToken: String?): Single<CacheKeysResponse>

    /**
     * Takes the language twice, as acceptLanguage and accept_language, plus a nullable Long
     * channel id and a datetimestamp string.
     */
    fun getChannelsData(
            acceptLanguage: String?,
            channelId: Long?,
            datetimestamp: String?,
            device_type: String?,
            device_layout: String?,
            accept_language: String?): Single<SchedulingResponse>

    /**
     * timestamp is a non-null Long while page and limit are strings; getGenreAssetsPage has
     * exactly this parameter list and return type.
     */
    fun getGenreAssets(
            language: String?,
            deviceType: String?,
            deviceLayout: String?,
            timestamp: Long,
            genreId: String?,
            page: String?,
            limit: String?
    ): Single<ScreenResponse2>

    /**
     * A limit and a playlistId are passed with the asset and season ids, but no page parameter.
     */
    fun getSeasonAssets(
            language: String?,
            deviceType: String?,
            deviceLayout: String?,
            assetId: String?,
            seasonId: String?,
            limit: String?,
            playlistId: String?
    ): Single<AssetResponse>

    /**
     * Apart from language, the next page URL is the only input; getContinuation has the same
     * inputs but yields a ContentPage.
     */
    fun getPagedAssets(
            language: String?,
            nextPageUrl: String?): Single<ScreenResponse2>

    /**
     * Takes a playlist reference URL rather than ids, yet yields the same MenuOptionResponse as
     * getMenuOption.
     */
    fun getPlaylistByUrl(
            authToken: String?,
            language: String?,
            playlistRefUrl: String?): Single<MenuOptionResponse>

    /**
     * The only call that takes an OkHttp RequestBody instead of string parameters.
     */
    fun getAppConfig(appCode: RequestBody): Single<UrlInfoResponse>

    fun getVersionInfo(
            language: String?,
            deviceType: String?,
            deviceLayout: String?,
            buildNumber: Int):
            Single<AppSettingsResponse>

    /**
     * Both a playlistId and a genreId are passed, with string page and limit and a profile token.
     */
    fun getPlaylistItems(
            language: String?,
            profileToken: String?,
            deviceType: String?,
            deviceLayout: String?,
            playlistId: String?,
            genreId: String?,
            page: String?,
            limit: String?
    ): Single<ScreenResponse>

    fun getProfileList(authToken: String?,
                       language: String?,
                       replace: String?): Single<ContentPage>

    /**
     * Takes a url string with the language and yields a ContentsResponse, as getShowEpisodes does.
     */
    fun getPageByUrl(
            language: String?,
            url: String?
    ): Single<ContentsResponse>

    fun getFeatureFlags(
            language: String?,
            deviceType: String?):
            Single<AppStringsResponse>

    /**
     * seasonId, page, limit and layout_id are non-null Ints here, whereas getPlaylistItems passes
     * paging as strings.
     */
    fun getShowEpisodes(
            language: String?,
            showId: String?,
            seasonId: Int,
            deviceType: String?,
            deviceLayout: String?,
            page: Int,
            limit: Int,
            layout_id: Int): Single<ContentsResponse>

    fun getNavigation(
            language: String?,
            deviceType: String?,
            deviceLayout: String?):
            Single<MenusResponse>

    fun search(
            language: String?,
            deviceType: String?,
            deviceLayout: String?,
            assetTypes: String?,
            keyword: String?
    ): Single<ScreenHolder>

    /**
     * Filters and asset types go as CSV strings, and the result is a ScreenResponse rather than
     * the ScreenHolder of search.
     */
    fun searchListAll(
            language: String?,
            deviceType: String?,
            deviceLayout: String?,
            query: String?,
            searchFiltersCsv: String?,
            assetTypesCsv: String?
    ): Single<ScreenResponse>

    fun getGenreAssetsPage(
            language: String?,
            deviceType: String?,
            deviceLayout: String?,
            timestamp: Long,
            genreId: String?,
            page: String?,
            limit: String?
    ): Single<ScreenResponse2>

    /**
     * userCountry is sent with language and device type; the result is an AgeRatingsResponse.
     */
    fun getCountryInfo(
            language: String?,
            deviceType: String?,
            userCountry: String?
    ): Single<AgeRatingsResponse>

    /**
     * Unlike getContinuation, this also sends device type and layout with the next page URL.
     */
    fun getNextSearchPage(
            language: String?,
            deviceType: String?,
            deviceLayout: String?,
            nextPageUrl: String?
    ): Single<ContentPage>

    fun getContinuation(
            language: String?, nextPageUrl: String?): Single<ContentPage>

    fun getAssetDetailsBasic(
            authToken: String?,
            language: String?,
            deviceType: String?,
            deviceLayout: String?,
            assetId: String?,
            videoId: String?,
            playlistId: String?
    ): Single<PlaybackResponse>
}

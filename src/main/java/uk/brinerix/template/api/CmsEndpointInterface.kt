/*
 * Declares the Retrofit HTTP calls the app makes to its content backend, covering start-up data
 * (endpoint lookup, languages, strings, settings, menus), browsing (assets, playlists, episodes,
 * EPG, search) and playback stream requests. Retrofit generates the implementation at runtime.
 * Relative paths resolve against the Retrofit instance's base URL, while @Url methods follow
 * addresses supplied by the caller, such as next-page links from earlier responses.
 * Single-returning calls need an RxJava 3 call adapter on that instance and emit an error on
 * non-2xx replies, whereas suspend calls return Response, so callers must check isSuccessful. Null
 * @Query and @Header arguments are left out of the request, but a null @Path argument makes
 * Retrofit throw.
 */
package uk.brinerix.template.api

import okhttp3.RequestBody

import retrofit2.Response

import retrofit2.http.Field
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.LiveEventStatusResponse
import uk.brinerix.template.models.dto.PlaybackResponse
import uk.brinerix.template.models.dto.CacheKeysResponse
import uk.brinerix.template.models.dto.AgeRatingsResponse
import uk.brinerix.template.models.dto.ContentPage
import uk.brinerix.template.models.dto.ScreenResponse
import uk.brinerix.template.models.dto.AppSettingsResponse
import uk.brinerix.template.models.dto.AppStringsResponse
import uk.brinerix.template.models.dto.ScreenResponse2
import uk.brinerix.template.models.dto.ContentsResponse
import uk.brinerix.template.models.dto.SchedulingResponse
import uk.brinerix.template.models.dto.ScreenHolder
import uk.brinerix.template.models.dto.LanguageResponse
import uk.brinerix.template.models.dto.MenuOptionResponse
import uk.brinerix.template.models.dto.MenuResponse
import uk.brinerix.template.models.dto.MenusResponse
import uk.brinerix.template.models.dto.UrlInfoResponse
import uk.brinerix.template.models.dto.MyStuffLayoutResponse
import uk.brinerix.template.models.dto.ListResponse
import uk.brinerix.template.models.dto.PageContent

import io.reactivex.rxjava3.core.Single

interface CmsEndpointInterface {

    /**
     * An absolute requestUrl replaces the base URL entirely, and a relative one is resolved
     * against it. No language or device parameters are added.
     */
    @GET
    suspend fun fetchApis(@Url requestUrl: String?): Response<ListResponse>

    /**
     * Suspend counterpart of getAppLanguages, hitting the same endpoint.
     */
    @GET("languages")
    suspend fun fetchAppLanguages(@Query("device_type") deviceType: String?): Response<LanguageResponse>

    /**
     * Suspend counterpart of getStatic. On an error reply the body is null and the details are in
     * errorBody.
     */
    @GET("static/{static_id}")
    suspend fun fetchStatic(
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("static_id") staticId: String?,
        @Query("device_type") deviceType: String?
    ): Response<PageContent?>


    /**
     * Sends a multipart body with one part named app_code. It is the Rx form of getUrlFromEndpoint
     * and posts to the same path.
     */
    @Multipart
    @POST("get_api")
    fun getUrlFromApi(@Part("app_code") appcode: RequestBody?): Single<UrlInfoResponse>


    /**
     * HTTP error codes come back inside Response rather than throwing, but network or parsing
     * failures still throw from the suspend call.
     */
    @Multipart
    @POST("get_api")
    suspend fun getUrlFromEndpoint(@Part("app_code") appcode: RequestBody?): Response<UrlInfoResponse>


    /**
     * The country code becomes a path segment, so a null country throws before any request is
     * sent.
     */
    @GET("age_ratings/{countryCode}")
    fun getAgeRatings(
        @Header("Accept-Language") language: String?,
        @Path("countryCode") country: String?,
        @Query("device_type") deviceType: String?
    ): Single<AgeRatingsResponse>

    @GET("languages")
    fun getAppLanguages(@Query("device_type") deviceType: String?): Single<LanguageResponse>

    @GET("menus")
    fun getAppMenus(
        @Header("Accept-Language") acceptLanguage: String?,
        @Query("device_type") deviceType: String?,
        @Query("device_layout") deviceLayout: String?
    ): Single<MenusResponse>

    /**
     * buildVersion is a non-null Int and is therefore always sent. appVersion and the other
     * nullable values are dropped when null.
     */
    @GET("settings")
    fun getAppSettings(
        @Header("Accept-Language") acceptLanguage: String?,
        @Query("device_type") deviceType: String?,
        @Query("device_layout") deviceLayout: String?,
        @Query("build_version") buildVersion: Int,
        @Query("app_version") appVersion: String?
    ): Single<AppSettingsResponse>

    @GET("languages/strings")
    fun getAppStrings(
        @Header("Accept-Language") acceptLanguage: String?,
        @Query("device_type") deviceType: String?
    ): Single<AppStringsResponse>

    /**
     * Overload without season_id. The overloads differ only by argument count (six here, seven
     * below), and all trailing parameters are Strings, so an extra positional argument can land in
     * the wrong query.
     */
    @GET("assets/{asset_Id}")
    fun getAssetDetails(
        @Header("Accept-Language") language: String?,
        @Path("asset_Id") assetId: String?,
        @Query("device_type") deviceType: String?,
        @Query("device_layout") deviceLayout: String?,
        @Query("limit") limit: String?,
        @Query("playlist_id") playlistId: String?
    ): Single<AssetResponse>

    @GET("assets/{asset_Id}")
    fun getAssetDetails(
        @Header("Accept-Language") language: String?,
        @Path("asset_Id") assetId: String?,
        @Query("device_type") deviceType: String?,
        @Query("device_layout") deviceLayout: String?,
        @Query("season_id") seasonId: String?,
        @Query("limit") limit: String?,
        @Query("playlist_id") playlistId: String?
    ): Single<AssetResponse>


    /**
     * POST with no body part, so Retrofit sends an empty request body. The Authorization value is
     * passed unchanged, so the caller must build the complete header value.
     */
    @POST("cache_keys")
    fun getCacheKeys(
        @Header("Accept-Language") appLanguage: String?,
        @Query("device_type") deviceType: String?,
        @Header("Authorization") authorization: String?
    ): Single<CacheKeysResponse>

    /**
     * The Long channelId is written into the path with toString, so 42 gives
     * channels/42/scheduling. The language travels both as the Accept-Language header and as the
     * accept_language query.
     */
    @GET("channels/{channel_id}/scheduling?")
    fun getChannelsData(
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("channel_id") channelId: Long?,
        @Query("datetimestamp") datetimestamp: String?,
        @Query("device_type") device_type: String?,
        @Query("device_layout") device_layout: String?,
        @Query("accept_language") accept_language: String?
    ): Single<SchedulingResponse>

    /**
     * Follows a next-page URL taken from a previous ContentPage, so paging parameters come from
     * that URL rather than from this method.
     */
    @GET
    fun getContentRelated(
        @Header("Accept-Language") acceptLanguage: String?,
        @Url nextPageUrl: String?
    ): Single<ContentPage>

    /**
     * Same shape as getVideo but without player_type, posting to the download path instead of
     * streams.
     */
    @POST("assets/{assetId}/download/{videoId}")
    fun getDownloadVideo(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("assetId") assetId: String?,
        @Path("videoId") videoId: String?,
        @Query("device_type") deviceType: String?,
        @Query("device_layout") deviceLayout: String?,
        @Query("playlist_id") playlistId: String?
    ): Single<PlaybackResponse>

    /**
     * dateTimestamp is a primitive Long and is always sent. page and limit are Strings and are
     * omitted when null, leaving the server's defaults in place.
     */
    @GET("epg")
    fun getEpg(
        @Header("Accept-Language") language: String?,
        @Query("datetimestamp") dateTimestamp: Long,
        @Query("device_type") deviceType: String?,
        @Query("device_layout") deviceLayout: String?,
        @Query("genre_id") genreId: String?,
        @Query("page") page: String?,
        @Query("limit") limit: String?
    ): Single<ScreenResponse2>


    /**
     * Pages through EPG results by URL, with the same result type as getEpg.
     */
    @GET
    fun getEpgPage(
        @Header("Accept-Language") acceptLanguage: String?,
        @Url nextPageUrl: String?
    ): Single<ScreenResponse2>

    /**
     * Every Int parameter (season, page, limit, layout_id) is always sent because none can be
     * null.
     */
    @GET("tvshow/{tvshow_id}/season/{season_id}/episodes")
    fun getEpisodes(
        @Header("Accept-Language") language: String?,
        @Path("tvshow_id") tvshowId: String?,
        @Path("season_id") seasonId: Int,
        @Query("device_type") deviceType: String?,
        @Query("device_layout") deviceLayout: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("layout_id") layoutId: Int
    ): Single<ContentsResponse>

    /**
     * POST with an empty body. Only the path, language and device type identify the request.
     */
    @POST("assets/{asset_id}/live_event_status")
    fun getLiveEventStatus(
        @Header("Accept-Language") language: String?,
        @Path("asset_id") assetId: String?,
        @Query("device_type") deviceType: String?
    ): Single<LiveEventStatusResponse>


    /**
     * Same asset path as getAssetDetails, with an extra live_event_status query, and it parses
     * into the same AssetResponse.
     */
    @GET("assets/{asset_Id}")
    fun getLiveEventsDetails(
        @Header("Accept-Language") language: String?,
        @Path("asset_Id") assetId: String?,
        @Query("device_type") deviceType: String?,
        @Query("device_layout") deviceLayout: String?,
        @Query("season_id") seasonId: String?,
        @Query("limit") limit: String?,
        @Query("playlist_id") playlistId: String?,
        @Query("live_event_status") eventStatus: String?
    ): Single<AssetResponse>

    /**
     * profile_token is sent as a custom header and is omitted when profileToken is null.
     */
    @GET("menus/{menu_id}/option/{option_id}")
    fun getMenuOption(
        @Header("Accept-Language") acceptLanguage: String?,
        @Header("profile_token") profileToken: String?,
        @Path("menu_id") menuId: Int,
        @Path("option_id") optionId: Int,
        @Query("device_type") deviceType: String?,
        @Query("device_layout") deviceLayout: String?
    ): Single<MenuOptionResponse>

    /**
     * Both {slug} placeholders receive the same value, so slug "home" yields
     * menus/home/option/home.
     */
    @GET("menus/{slug}/option/{slug}")
    fun getMenuOptionBySlug(
        @Header("Accept-Language") acceptLanguage: String?,
        @Header("profile_token") profileToken: String?,
        @Path("slug") slug: String?,
        @Query("device_type") deviceType: String?,
        @Query("device_layout") deviceLayout: String?
    ): Single<MenuOptionResponse>

    @GET("menus/{menu_id}")
    fun getMenuOptions(
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("menu_id") menuId: Int,
        @Query("device_type") deviceType: String?,
        @Query("device_layout") deviceLayout: String?
    ): Single<MenuResponse>

    /**
     * The caller supplies the full address and the Authorization value. The Accept-Language header
     * still applies.
     */
    @GET
    fun getMyStuffAssets(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") language: String?,
        @Url requestUrl: String?
    ): Single<ContentPage>

    /**
     * assetTypes and screenOption are plain strings passed through unchanged, and each is dropped
     * when null.
     */
    @GET("my_stuff")
    fun getMyStuffLayout(
        @Header("Accept-Language") acceptLanguage: String?,
        @Query("device_type") deviceType: String?,
        @Query("device_layout") deviceLayout: String?,
        @Query("asset_types") assetTypes: String?,
        @Query("screen_option") screenOption: String?

    ): Single<MyStuffLayoutResponse>

    /**
     * Loads episodes from a caller-supplied URL into the same ContentsResponse used by
     * getEpisodes.
     */
    @GET
    fun getNextEpisodes(
        @Header("Accept-Language") language: String?,
        @Url url: String?
    ): Single<ContentsResponse>

    /**
     * Takes the same parameters as getEpg but queries the onnow path, returning the same
     * ScreenResponse2 type.
     */
    @GET("onnow")
    fun getOnNow(
        @Header("Accept-Language") language: String?,
        @Query("datetimestamp") dateTimestamp: Long,
        @Query("device_type") deviceType: String?,
        @Query("device_layout") deviceLayout: String?,
        @Query("genre_id") genreId: String?,
        @Query("page") page: String?,
        @Query("limit") limit: String?
    ): Single<ScreenResponse2>

    /**
     * The only playlist call that carries profile_token. Later pages are fetched with
     * getPlaylistPage, which returns ContentPage instead of ScreenResponse.
     */
    @GET("playlists/{playlist_id}")
    fun getPlaylist(
        @Header("Accept-Language") language: String?,
        @Header("profile_token") profileToken: String?,
        @Path("playlist_id") playlistId: String?,
        @Query("device_type") deviceType: String?,
        @Query("device_layout") deviceLayout: String?,
        @Query("genre_id") genreId: String?,
        @Query("page") page: String?,
        @Query("limit") limit: String?
    ): Single<ScreenResponse>

    @GET
    fun getPlaylistPage(
        @Header("Accept-Language") acceptLanguage: String?,
        @Url nextPageUrl: String?
    ): Single<ContentPage>

    /**
     * Resolves a playlist reference URL into a MenuOptionResponse, sending Authorization as given.
     */
    @GET
    fun getPlaylistRef(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Url playlistRefUrl: String?
    ): Single<MenuOptionResponse>


    /**
     * Rx form of fetchStatic. A non-2xx reply surfaces as an error on the Single.
     */
    @GET("static/{static_id}")
    fun getStatic(
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("static_id") staticId: String?,
        @Query("device_type") deviceType: String?
    ): Single<PageContent>

    /**
     * POSTs to the streams path. player_type is the only query that getDownloadVideo lacks.
     */
    @POST("assets/{assetId}/streams/{videoId}")
    fun getVideo(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("assetId") assetId: String?,
        @Path("videoId") videoId: String?,
        @Query("device_type") deviceType: String?,
        @Query("device_layout") deviceLayout: String?,
        @Query("playlist_id") playlistId: String?,
        @Query("player_type") playerType: String?
    ): Single<PlaybackResponse>

    /**
     * Takes asset_types before q, while the overload below takes q before asset_types. Because
     * both are Strings, positional callers must match the overload they pick.
     */
    @GET("search")
    fun search(
        @Header("Accept-Language") language: String?,
        @Query("device_type") deviceType: String?,
        @Query("device_layout") deviceLayout: String?,
        @Query("asset_types") assetTypes: String?,
        @Query("q") keyword: String?
    ): Single<ScreenHolder>

    /**
     * Adds search_filters and is chosen when six arguments are given.
     */
    @GET("search")
    fun search(
        @Header("Accept-Language") language: String?,
        @Query("device_type") deviceType: String?,
        @Query("device_layout") deviceLayout: String?,
        @Query("q") keyword: String?,
        @Query("asset_types") assetTypes: String?,
        @Query("search_filters") searchFilters: String?
    ): Single<ScreenHolder>

    /**
     * Uses the same parameters as the six-argument search but a different path, and parses into
     * ScreenResponse rather than ScreenHolder.
     */
    @GET("search/list_all")
    fun searchListAll(
        @Header("Accept-Language") language: String?,
        @Query("device_type") deviceType: String?,
        @Query("device_layout") deviceLayout: String?,
        @Query("q") keyword: String?,
        @Query("asset_types") assetTypes: String?,
        @Query("search_filters") searchFilters: String?
    ): Single<ScreenResponse>

}

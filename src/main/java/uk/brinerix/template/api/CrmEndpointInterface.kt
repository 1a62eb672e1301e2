/*
 * Declares the CRM HTTP calls as a Retrofit interface, and Retrofit builds the implementation at
 * runtime. Each method returns an RxJava Single, which decodes the response body, or a
 * Completable, which ignores it. With the RxJava adapter, the request runs on subscription, and a
 * non-2xx status arrives as an error. Nothing is kept between calls, so each call takes its
 * Authorization header, Accept-Language and device_type from the caller. The login methods return
 * a UserSession, while account routes need a token in both the header and the path. Null query,
 * header, field and part arguments are left out, but a null @Path, @Body or @Url makes Retrofit
 * throw.
 */
package uk.brinerix.template.api

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import uk.brinerix.template.models.dto.AccountAssetInfoResponse
import uk.brinerix.template.models.dto.AccountEpisodesInfoResponse
import uk.brinerix.template.models.dto.AccountInfoResponse
import uk.brinerix.template.models.dto.AccountSessionsResponse
import uk.brinerix.template.models.dto.AssetEntitlementResponse
import uk.brinerix.template.models.dto.AvailableSubscriptionsResponse
import uk.brinerix.template.models.dto.AvatarsResponse
import uk.brinerix.template.models.dto.BookmarkBodyRequest
import uk.brinerix.template.models.dto.BookmarkResponse
import uk.brinerix.template.models.dto.DataEnvelope
import uk.brinerix.template.models.dto.FavouriteResponse
import uk.brinerix.template.models.dto.PagedContents
import uk.brinerix.template.models.dto.PaymentSettingsResponse
import uk.brinerix.template.models.dto.PlaybackResponse
import uk.brinerix.template.models.dto.ProfilesResponse
import uk.brinerix.template.models.dto.AuthResponse
import uk.brinerix.template.models.dto.StatusResponse
import uk.brinerix.template.models.dto.SubscriptionStatus
import uk.brinerix.template.models.dto.SubscriptionSummary
import uk.brinerix.template.models.dto.SuccessResponse
import uk.brinerix.template.models.dto.SuccessResponseHolder
import uk.brinerix.template.models.dto.GetUserRatingResponse
import uk.brinerix.template.models.dto.UserSession

/**
 * CRM routes: anonymous / session auth, account, profiles, asset info, bookmarks, favourites.
 */
interface CrmEndpointInterface {
    /**
     * Has no Authorization header, so the avatar list can be fetched before login, and a null
     * deviceType drops the query parameter.
     */
    @GET("profile_avatars")
    fun getAvatars(
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Query("device_type") deviceType: String?,
    ): Single<AvatarsResponse>

    /**
     * Creates a session without credentials; only the device identity goes as query parameters, so
     * there is no request body.
     */
    @POST("account/anonymous_login")
    fun loginAnonymous(
        @Header("Accept-Language") appLanguage: String?,
        @Query("device_type") deviceType: String?,
        @Query("duid") deviceId: String?,
    ): Single<UserSession>

    /**
     * Posts credentials as a raw JSON body against a fixed route; a null usernameAndPassword makes
     * Retrofit throw before the request is sent.
     */
    @POST("account/login")
    fun simpleLogin(
        @Header("Accept-Language") acceptLanguage: String?,
        @Query("device_type") deviceType: String?,
        @Query("duid") deviceUniqueID: String?,
        @Body usernameAndPassword: JsonObject?,
    ): Single<UserSession>

    @POST
    fun loginEmail(
        @Url url: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Query("device_type") deviceType: String?,
        @Query("duid") deviceUniqueID: String?,
        @Query("grant_type") grantType: String?,
        @Body credentialsPayload: JsonObject?,
    ): Single<UserSession>

    /**
     * Same query and body shape as simpleLogin but on the social route, so only the JSON payload
     * differs by provider.
     */
    @POST("account/social_login")
    fun loginSocial(
        @Header("Accept-Language") acceptLanguage: String?,
        @Query("device_type") deviceType: String?,
        @Query("duid") deviceUniqueID: String?,
        @Body credentialsPayload: JsonObject?,
    ): Single<UserSession>

    /**
     * Returns a StatusResponse rather than a UserSession, so a successful registration does not by
     * itself yield a session.
     */
    @POST("account/register")
    fun register(
        @Header("Accept-Language") acceptLanguage: String?,
        @Query("device_type") deviceType: String?,
        @Query("duid") deviceUniqueID: String?,
        @Body credentialsPayload: JsonObject?,
    ): Single<StatusResponse>

    /**
     * Completable, so only the status matters; the token goes into the path and is URL-encoded
     * there, and a null token throws instead of building the URL.
     */
    @DELETE("account/{account_token}/logout")
    fun logout(
        @Header("Authorization") authorization: String?,
        @Path("account_token") accountToken: String?,
        @Query("device_type") deviceType: String?,
    ): Completable

    /**
     * Sends the current Authorization value and gets back an AuthResponse, and the caller must put
     * its new value into later headers itself.
     */
    @POST("account/{profile_token}/refresh")
    fun refreshToken(
        @Header("Authorization") authorization: String?,
        @Path("profile_token") profileToken: String?,
        @Query("device_type") deviceType: String?,
    ): Single<AuthResponse>

    /**
     * Reads the account for the token in the path, and the header and the path token are supplied
     * separately.
     */
    @GET("account/{profile_token}")
    fun getProfile(
        @Header("Authorization") authorization: String?,
        @Path("profile_token") profileToken: String?,
        @Query("device_type") deviceType: String?,
    ): Single<AccountInfoResponse>

    /**
     * Overloaded with the GET resetPassword further down, and this PUT form sends a JSON body and
     * decodes a wrapped SuccessResponse.
     */
    @PUT("account/resetpassword")
    fun resetPassword(
        @Header("Accept-Language") acceptLanguage: String?,
        @Body jsonObjectBody: JsonObject?,
    ): Single<DataEnvelope<SuccessResponse>>

    /**
     * Needs both the session header and the account token, and the old and new secrets travel
     * inside the JSON body.
     */
    @PUT("account/{account_token}/password")
    fun changePassword(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("account_token") accountToken: String?,
        @Query("device_type") deviceType: String?,
        @Body credentialsPayload: JsonObject?,
    ): Completable

    /**
     * Parameter order does not matter to Retrofit because each argument is bound by its
     * annotation, so path first here is harmless. It returns the updated account record.
     */
    @PUT("account/{profile_token}")
    fun setProfile(
        @Path("profile_token") profileToken: String?,
        @Header("Authorization") authorization: String?,
        @Query("device_type") deviceType: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Body profileData: JsonObject?,
    ): Single<AccountInfoResponse>

    /**
     * The first of three overloads sharing the account profiles route, and the HTTP method and
     * parameter types pick which one is meant.
     */
    @GET("account/{account_token}/profiles")
    fun getAccountProfiles(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("account_token") accountToken: String?,
        @Query("device_type") deviceType: String?,
    ): Single<ProfilesResponse>

    /**
     * Despite its name this overload sends a form POST with profile_id, name and image fields. Its
     * Int token is written into the path as decimal text, and null fields are left out of the
     * form.
     */
    @FormUrlEncoded
    @POST("account/{account_token}/profiles")
    fun getAccountProfiles(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("account_token") accountToken: Int,
        @Query("device_type") deviceType: String?,
        @Field("profile_id") profileId: String?,
        @Field("name") name: String?,
        @Field("image") image: String?,
    ): Single<SuccessResponse>

    /**
     * DELETE variant with an Int token, where profile_id goes as a query parameter because the
     * request has no body.
     */
    @DELETE("account/{account_token}/profiles")
    fun getAccountProfiles(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("account_token") accountToken: Int,
        @Query("device_type") deviceType: String?,
        @Query("profile_id") profileId: String?,
    ): Single<SuccessResponse>

    /**
     * Multipart create with text parts only, where the avatar is named by the avatar part instead
     * of being uploaded.
     */
    @Multipart
    @POST("account/{account_token}/profiles")
    fun createAccountProfile(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("account_token") accountToken: String?,
        @Query("device_type") deviceType: String?,
        @Part("name") profileName: RequestBody?,
        @Part("email") profileEmail: RequestBody?,
        @Part("avatar") avatarName: RequestBody?,
    ): Completable

    /**
     * Adds a password part and an uploaded image. The unnamed MultipartBody.Part carries its own
     * Content-Disposition, and a null part is skipped.
     */
    @Multipart
    @POST("account/{account_token}/profiles")
    fun createAccountProfile(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("account_token") accountToken: String?,
        @Query("device_type") deviceType: String?,
        @Part("name") profileName: RequestBody?,
        @Part("email") profileEmail: RequestBody?,
        @Part("password") password: RequestBody?,
        @Part profileImage: MultipartBody.Part?,
    ): Completable

    /**
     * Smallest create form with only a name and an optional image part, and it posts to the same
     * route as the other overloads.
     */
    @Multipart
    @POST("account/{account_token}/profiles")
    fun createAccountProfile(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("account_token") accountToken: String?,
        @Query("device_type") deviceType: String?,
        @Part("name") profileName: RequestBody?,
        @Part profileImage: MultipartBody.Part?,
    ): Completable

    /**
     * Unlike the DELETE overload of getAccountProfiles, this takes a String token and an Int
     * profile_id and ignores the response body.
     */
    @DELETE("account/{account_token}/profiles")
    fun deleteAccountProfile(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("account_token") accountToken: String?,
        @Query("device_type") deviceType: String?,
        @Query("profile_id") profileId: Int,
    ): Completable

    /**
     * Posts to the profiles route with a profile_id part, so the server updates an existing
     * profile instead of creating one. Passing the current email along with the new name is left
     * to the caller.
     */
    @Multipart
    @POST("account/{account_token}/profiles")
    fun renameAccountProfile(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("account_token") accountToken: String?,
        @Query("device_type") deviceType: String?,
        @Part("profile_id") profileId: Int,
        @Part("name") newProfileName: RequestBody?,
        @Part("email") email: RequestBody?,
    ): Completable

    /**
     * Picks an avatar by name and sends the name and email parts again along with it.
     */
    @Multipart
    @POST("account/{account_token}/profiles")
    fun changeProfileImage(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("account_token") accountToken: String?,
        @Query("device_type") deviceType: String?,
        @Part("profile_id") profileId: Int,
        @Part("name") newProfileName: RequestBody?,
        @Part("email") email: RequestBody?,
        @Part("avatar") avatarName: RequestBody?,
    ): Completable

    /**
     * Overload that uploads the picture as a file part instead of naming an avatar, so the
     * argument type picks the variant.
     */
    @Multipart
    @POST("account/{account_token}/profiles")
    fun changeProfileImage(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("account_token") accountToken: String?,
        @Query("device_type") deviceType: String?,
        @Part("profile_id") profileId: Int,
        @Part("name") newProfileName: RequestBody?,
        @Part("email") email: RequestBody?,
        @Part newProfileImage: MultipartBody.Part?,
    ): Completable

    /**
     * Uses POST on the forget_user route and also sends device_layout, and the outcome comes back
     * as a SuccessResponse.
     */
    @POST("account/{account_token}/forget_user")
    fun deleteAccount(
        @Header("Accept-Language") acceptLanguage: String?,
        @Header("Authorization") authorization: String?,
        @Path("account_token") accountToken: String?,
        @Query("device_type") deviceType: String?,
        @Query("device_layout") deviceLayout: String?,
    ): Single<SuccessResponse>

    /**
     * GET overload of resetPassword that only needs the email query and no session, and the caller
     * learns success only from the absence of an error.
     */
    @GET("account/resetpassword")
    fun resetPassword(
        @Header("Accept-Language") acceptLanguage: String?,
        @Query("email") email: String?,
    ): Completable

    /**
     * The profile token is an Int here, unlike getBookmarks, and each filter left null is dropped
     * from the query string.
     */
    @GET("account/{profile_token}/purchased")
    fun getPurchased(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("profile_token") profileToken: Int,
        @Query("device_type") deviceType: String?,
        @Query("device_layout") deviceLayout: String?,
        @Query("asset_type") assetType: String?,
        @Query("genre_id") genreId: String?,
        @Query("layout_id") layoutId: String?,
    ): Single<PagedContents>

    /**
     * Same filters and paging model as getPurchased, only on the rented route.
     */
    @GET("account/{profile_token}/rented")
    fun getRented(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("profile_token") profileToken: Int,
        @Query("device_type") deviceType: String?,
        @Query("device_layout") deviceLayout: String?,
        @Query("asset_type") assetType: String?,
        @Query("genre_id") genreId: String?,
        @Query("layout_id") layoutId: String?,
    ): Single<PagedContents>

    /**
     * List form of bookmarks, where the per-asset call getBookmark adds the asset id to this path.
     */
    @GET("account/{profile_token}/bookmarks")
    fun getBookmarks(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("profile_token") profileToken: String?,
        @Query("device_type") deviceType: String?,
        @Query("device_layout") deviceLayout: String?,
        @Query("asset_type") assetType: String?,
        @Query("genre_id") genreId: String?,
        @Query("layout_id") layoutId: String?,
    ): Single<PagedContents>

    /**
     * Form PUT carrying both the new control level and the norvaren value, and the Int id is
     * always sent.
     */
    @FormUrlEncoded
    @PUT("account/{profile_token}/parental_control")
    fun changeParentalControl(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("profile_token") profileToken: String?,
        @Query("device_type") deviceType: String?,
        @Field("parental_control_id") parentalControlId: Int,
        @Field("norvaren") norvaRen: String?,
    ): Single<SuccessResponseHolder>

    /**
     * Sends the new language inside a JSON body on a PUT, while the Accept-Language header still
     * marks the request language.
     */
    @PUT("account/{account_token}/language")
    fun updateUserLanguage(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("account_token") accountToken: String?,
        @Query("device_type") deviceType: String?,
        @Body bookmarkAsJson: JsonObject?,
    ): Completable

    /**
     * This call shares its PUT route with changeNorvaRen. It sends a JSON body, while
     * changeNorvaRen sends form fields with the old and new PIN and takes an Int token.
     */
    @PUT("account/{account_token}/norvaren")
    fun changePin(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("account_token") accountToken: String?,
        @Query("device_type") deviceType: String?,
        @Body credentialsPayload: JsonObject?,
    ): Completable

    /**
     * Form variant of the norvaren route, where oldparentalpin goes with the new value and the
     * reply is decoded instead of ignored.
     */
    @FormUrlEncoded
    @PUT("account/{account_token}/norvaren")
    fun changeNorvaRen(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("account_token") accountToken: Int,
        @Query("device_type") deviceType: String?,
        @Field("norvaren") norvaRen: String?,
        @Field("oldparentalpin") oldNorvaRen: String?,
    ): Single<SuccessResponse>

    /**
     * POST on the same route checks a value without changing it, and a Completable that fails is
     * how a mismatch or other error reaches the caller.
     */
    @POST("account/{account_token}/norvaren")
    fun checkNorvaRen(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("account_token") accountToken: String?,
        @Query("device_type") deviceType: String?,
        @Body norvaRen: JsonObject?,
    ): Completable

    /**
     * All purchase details travel as form fields, and any null one is left out, so the server sees
     * only the fields the chosen gateway uses.
     */
    @FormUrlEncoded
    @POST("account/{profile_token}/purchase")
    fun performPurchase(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("profile_token") profileToken: String?,
        @Query("device_type") deviceType: String?,
        @Field("product_id") product_id: String?,
        @Field("purchase_type") purchaseType: String?,
        @Field("payment_gateway") paymentGateway: String?,
        @Field("store_product_id") storeProductId: String?,
        @Field("payment_method_token") paymentMethodToken: String?,
        @Field("subscription_purchase_id") storeProductToken: String?,
    ): Single<SuccessResponse>

    /**
     * layoutId is a non-null Long and is always sent, while page and limit are Strings that drop
     * out when null.
     */
    @GET("account/{profile_token}/favourites")
    fun getFavorites(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("profile_token") profileToken: String?,
        @Query("device_type") deviceType: String?,
        @Query("device_layout") deviceLayout: String?,
        @Query("asset_type") assetType: String?,
        @Query("genre_id") genreId: String?,
        @Query("layout_id") layoutId: Long,
        @Query("page") page: String?,
        @Query("limit") limit: String?,
    ): Single<PagedContents>

    /**
     * Both the profile token and the asset id are path segments, so null for either throws while
     * the request is built.
     */
    @GET("account/{profile_token}/entitlements/{asset_id}")
    fun checkAssetEntitlements(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("profile_token") profileToken: String?,
        @Path("asset_id") assetId: String?,
        @Query("device_type") deviceType: String?,
    ): Single<AssetEntitlementResponse>

    /**
     * Per-asset account data for the profile, with the same path layout as checkAssetEntitlements.
     */
    @GET("account/{profile_token}/asset_info/{asset_id}")
    fun getAccountAssetInfo(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("profile_token") profileToken: String?,
        @Path("asset_id") assetId: String?,
        @Query("device_type") deviceType: String?,
    ): Single<AccountAssetInfoResponse>

    /**
     * Returns the first batch of episode data for a season, and getNextAccountEpisodesInfo follows
     * up with a full URL.
     */
    @GET("account/{profile_token}/episodes_info/{season_id}")
    fun getAccountEpisodesInfo(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("profile_token") profileToken: String?,
        @Path("season_id") seasonId: String?,
        @Query("device_type") deviceType: String?,
    ): Single<AccountEpisodesInfoResponse>

    /**
     * Takes the whole URL, which may be absolute and carry its own query, so no device_type is
     * added here.
     */
    @GET
    fun getNextAccountEpisodesInfo(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") language: String?,
        @Url url: String?,
    ): Single<AccountEpisodesInfoResponse>

    /**
     * Form POST with one plan_id field, with the profile token as an Int written as decimal text.
     */
    @POST("account/{profile_token}/subscriptions")
    @FormUrlEncoded
    fun Subscribe(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("profile_token") profileToken: Int,
        @Query("device_type") deviceType: String?,
        @Field("plan_id") planId: String?,
    ): Single<SuccessResponse>

    @HTTP(method = "DELETE", path = "account/{profile_token}/subscriptions", hasBody = true)
    @FormUrlEncoded
    fun Unsubscribe(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("profile_token") profileToken: Int,
        @Query("device_type") deviceType: String?,
        @Field("plan_id") planId: String?,
    ): Single<SuccessResponse>

    /**
     * Renewal sends the gateway, store product and purchase token as form fields and ignores the
     * reply body.
     */
    @POST("account/{profile_token}/renew_subscription")
    @FormUrlEncoded
    fun renewSubscription(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("profile_token") profileToken: String?,
        @Query("device_type") deviceType: String?,
        @Field("payment_gateway") paymentGateway: String?,
        @Field("store_product_id") productId: String?,
        @Field("subscription_purchase_id") subscritionToken: String?,
    ): Completable

    /**
     * Reads all subscriptions of the profile, and the filtered overload adds one path segment.
     */
    @GET("account/{profile_token}/subscriptions")
    fun getProfileSubscriptions(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("profile_token") profileToken: String?,
        @Query("device_type") deviceType: String?,
    ): Single<SubscriptionSummary>

    /**
     * Shares its route with getUserSubscriptions but decodes into SubscriptionSummary, so the
     * caller's choice of method sets the response type.
     */
    @GET("account/{profile_token}/subscriptions/{subscription_filter}")
    fun getProfileSubscriptionsWithFilter(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("profile_token") profileToken: String?,
        @Path("subscription_filter") type: String?,
        @Query("device_type") deviceType: String?,
    ): Single<SubscriptionSummary>

    /**
     * Unlike Unsubscribe, plan_id goes as a query parameter and the request has no body.
     */
    @DELETE("account/{profile_token}/subscriptions")
    fun deleteSubscription(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("profile_token") profileToken: String?,
        @Query("device_type") deviceType: String?,
        @Query("plan_id") planId: String?,
    ): Completable

    /**
     * Same URL as getProfileSubscriptionsWithFilter, decoded as SubscriptionStatus.
     */
    @GET("account/{profile_token}/subscriptions/{subscription_filter}")
    fun getUserSubscriptions(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("profile_token") profileToken: String?,
        @Path("subscription_filter") subscriptionFilter: String?,
        @Query("device_type") deviceType: String?,
    ): Single<SubscriptionStatus>

    /**
     * Lists plans at the root subscriptions route, with no account or profile token in the path.
     */
    @GET("subscriptions")
    fun getAvailableSubscriptions(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Query("device_type") deviceType: String?,
    ): Single<AvailableSubscriptionsResponse>

    /**
     * Lists live sessions for the account token given in the path.
     */
    @GET("account/{account_token}/live_sessions")
    fun getLiveSessions(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("account_token") accountToken: String?,
        @Query("device_type") deviceType: String?,
    ): Single<AccountSessionsResponse>

    /**
     * Reads payment settings for the profile, and the result type is PaymentSettingsResponse.
     */
    @GET("account/{profile_token}/stripe/customer_id")
    fun getStripeCustomerId(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("profile_token") profileToken: String?,
        @Query("device_type") deviceType: String?,
    ): Single<PaymentSettingsResponse>

    /**
     * Uses POST although it only fetches playback data, and asset and stream ids are both path
     * segments while the device and player details go as query parameters.
     */
    @POST("assets/{asset_id}/streams/{stream_id}")
    fun getStream(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("asset_id") assetId: String?,
        @Path("stream_id") streamId: String?,
        @Query("device_type") deviceType: String?,
        @Query("device_layout") deviceLayout: String?,
        @Query("player_type") playerType: String?,
    ): Single<PlaybackResponse>

    /**
     * PUT without a body, so the account token and session header alone identify what to recover.
     */
    @PUT("account/{account_token}/recover_norvaren")
    fun resetNorvaRen(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("account_token") accountToken: String?,
        @Query("device_type") deviceType: String?,
    ): Completable

    /**
     * Registers the push token as a form field, and the request has no path token because the
     * Authorization header identifies the caller.
     */
    @FormUrlEncoded
    @POST("notifications/register_token")
    fun sendFirebaseToken(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Query("device_type") deviceType: String?,
        @Field("device_token") firebaseToken: String?,
    ): Completable

    /**
     * asset_id is an Int here but a Long in setFavorite and removeFavorite, so an id above
     * 2147483647 can be set or removed but not queried through this method.
     */
    @GET("account/{profile_token}/favourites/{asset_id}")
    fun getIsFavorite(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("profile_token") profileToken: String?,
        @Path("asset_id") asset_id: Int,
        @Query("device_type") deviceType: String?,
    ): Single<FavouriteResponse>

    /**
     * POST adds the asset for the profile, and a DELETE on the same URL removes it.
     */
    @POST("account/{profile_token}/favourites/{asset_id}")
    fun setFavorite(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("profile_token") profileToken: String?,
        @Path("asset_id") asset_id: Long,
        @Query("device_type") deviceType: String?,
    ): Single<SuccessResponseHolder>

    /**
     * DELETE on the same URL as setFavorite, and the reply is decoded into the same holder type.
     */
    @DELETE("account/{profile_token}/favourites/{asset_id}")
    fun removeFavorite(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("profile_token") profileToken: String?,
        @Path("asset_id") asset_id: Long,
        @Query("device_type") deviceType: String?,
    ): Single<SuccessResponseHolder>

    /**
     * Reads this profile's rating for one asset, and setUserRating posts to the same URL.
     */
    @GET("account/{profile_token}/rate/{asset_id}")
    fun getUserRating(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("profile_token") profileToken: String?,
        @Path("asset_id") asset_id: Int,
        @Query("device_type") deviceType: String?,
    ): Single<GetUserRatingResponse>

    /**
     * The rating is an Int form field, always sent, and the code sets no range on it.
     */
    @FormUrlEncoded
    @POST("account/{profile_token}/rate/{asset_id}")
    fun setUserRating(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("profile_token") profileToken: String?,
        @Path("asset_id") asset_id: Int,
        @Query("device_type") deviceType: String?,
        @Field("rating") rating: Int,
    ): Single<SuccessResponseHolder>

    /**
     * Takes an Int asset id while setBookmark takes a Long, so the two do not accept the same id
     * range.
     */
    @GET("account/{profile_token}/bookmarks/{asset_id}")
    fun getBookmark(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("profile_token") profileToken: String?,
        @Path("asset_id") assetId: Int,
        @Query("device_type") deviceType: String?,
    ): Single<BookmarkResponse>

    /**
     * Sends a typed BookmarkBodyRequest serialized by the converter, and a null body makes
     * Retrofit throw instead of posting an empty request.
     */
    @POST("account/{profile_token}/bookmarks/{asset_id}")
    fun setBookmark(
        @Header("Authorization") authorization: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("profile_token") profileToken: String?,
        @Path("asset_id") assetId: Long,
        @Query("device_type") deviceType: String?,
        @Body bookmarkBodyRequest: BookmarkBodyRequest?,
    ): Completable
}

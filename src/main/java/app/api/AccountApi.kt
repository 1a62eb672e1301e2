/*
 * Declares the account, profile, login, purchase and playback-state calls as an RxJava contract.
 * Completable is used where the caller learns only success or failure, and Single where a typed
 * response object comes back. Nearly every call takes an auth token, a language, an account or
 * profile token and a device type, all as nullable strings. Three default methods at the top
 * forward favourite operations to asset calls. Because most parameters share the type String?,
 * argument order is the only thing keeping values apart, and that order differs from method to
 * method.
 */
package app.api

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import uk.brinerix.template.models.dto.AccountAssetInfoResponse
import uk.brinerix.template.models.dto.AccountEpisodesInfoResponse
import uk.brinerix.template.models.dto.AccountInfoResponse
import uk.brinerix.template.models.dto.AccountSessionsResponse
import uk.brinerix.template.models.dto.AssetEntitlementResponse
import uk.brinerix.template.models.dto.AvailableSubscriptionsResponse
import uk.brinerix.template.models.dto.AvatarsResponse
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
 * Account & authentication API methods.
 */
interface AccountApi {

    /** Favourite calls by the live event screens' names (getAssetRentalInfo / getAssetStatus / getAssetPlaybackState). */
    fun getFavourite(userId: String?, language: String?, token: String?, storeId: String?, serviceKey: Int) =
        getAssetRentalInfo(userId, language, token, storeId, serviceKey)

    /**
     * Forwards its arguments by position to getAssetStatus: userId becomes authToken, token
     * becomes profileToken, and storeId becomes deviceType. serviceKey is widened with toLong(),
     * so any Int, negative included, keeps its value; for example 42 arrives as 42L.
     */
    fun addFavourite(userId: String?, language: String?, token: String?, storeId: String?, serviceKey: Int) =
        getAssetStatus(userId, language, token, storeId, serviceKey.toLong())

    /**
     * Uses the same positional forwarding as addFavourite but calls getAssetPlaybackState,
     * yielding Single<SuccessResponseHolder>. getFavourite instead passes serviceKey as an Int to
     * getAssetRentalInfo and yields Single<FavouriteResponse>.
     */
    fun removeFavourite(userId: String?, language: String?, token: String?, storeId: String?, serviceKey: Int) =
        getAssetPlaybackState(userId, language, token, storeId, serviceKey.toLong())

    /**
     * The token here is a profileToken, not an accountToken, and the caller receives only
     * completion or an error.
     */
    fun clearProfileData(
        authToken: String?,
        language: String?,
        profileToken: String?,
        deviceType: String?
    ): Completable

    /**
     * Takes no language argument, unlike most calls in this interface.
     */
    fun getAccountInfo(
        authToken: String?,
        profileToken: String?,
        deviceType: String?
    ): Single<AccountInfoResponse>

    /**
     * acceptLanguage fills the language role, and assetId is a String here, while getAssetStatus,
     * getAssetRentalInfo and getAssetInfo take numeric asset ids.
     */
    fun getAccountAssetInfo2(
        authToken: String?,
        acceptLanguage: String?,
        accountToken: String?,
        assetId: String?,
        deviceType: String?
    ): Single<AccountAssetInfoResponse>

    /**
     * Both passwords are plain nullable strings; since there is no response body, a rejected
     * change surfaces only as the Completable's error.
     */
    fun changePassword(
        authToken: String?,
        appLanguage: String?,
        accountToken: String?,
        deviceType: String?,
        oldPassword: String?,
        newPassword: String?
    ): Completable

    /**
     * Backs addFavourite through the default method above, so changing this signature also changes
     * that forwarding.
     */
    fun getAssetStatus(
        authToken: String?,
        language: String?,
        profileToken: String?,
        deviceType: String?,
        assetId: Long
    ): Single<SuccessResponseHolder>

    /**
     * The request body is a caller-built Gson JsonObject rather than typed fields, and the
     * response comes wrapped in DataEnvelope.
     */
    fun createAccount(
        language: String?,
        jsonObjectBody: JsonObject?
    ): Single<DataEnvelope<SuccessResponse>>

    /**
     * Needs no auth token and yields the same UserSession type as the five login methods below.
     */
    fun getGuestToken(
        appLanguage: String?,
        deviceType: String?,
        deviceId: String?
    ): Single<UserSession>

    fun getProfiles(
        authToken: String?,
        language: String?,
        accountToken: String?,
        deviceType: String?
    ): Single<ProfilesResponse>

    /**
     * Backs getFavourite; assetId is an Int here, so getFavourite passes serviceKey without
     * conversion.
     */
    fun getAssetRentalInfo(
        authToken: String?,
        language: String?,
        profileToken: String?,
        deviceType: String?,
        assetId: Int
    ): Single<FavouriteResponse>

    /**
     * Profile fields arrive as OkHttp RequestBody parts, so callers must wrap plain strings first;
     * the Int profileId selects which profile changes.
     */
    fun updateProfile(
        authToken: String?,
        appLanguage: String?,
        accountToken: String?,
        deviceType: String?,
        profileId: Int,
        profileName: RequestBody?,
        email: RequestBody?,
        avatarName: RequestBody?
    ): Completable

    /**
     * Has the same shape as getAccountAssetInfo2, with seasonId in the slot where that method
     * takes assetId.
     */
    fun getAccountEpisodesInfo2(
        authToken: String?,
        acceptLanguage: String?,
        accountToken: String?,
        seasonId: String?,
        deviceType: String?
    ): Single<AccountEpisodesInfoResponse>

    fun changePin2(
        authToken: String?,
        appLanguage: String?,
        accountToken: String?,
        deviceType: String?,
        oldPin: String?,
        newPin: String?
    ): Completable

    /**
     * Takes a single socialToken, whereas loginWithSocialSecret adds a tokenSecret to the same
     * leading four arguments.
     */
    fun loginWithSocial(
        language: String?,
        deviceType: String?,
        deviceId: String?,
        socialToken: String?
    ): Single<UserSession>

    fun linkSubscription(
        authToken: String?,
        appLanguage: String?,
        accountToken: String?,
        deviceType: String?,
        paymentGateway: String?,
        productId: String?,
        subscriptionToken: String?
    ): Completable

    /**
     * This is the only method here that takes an explicit url, so the caller chooses the address;
     * grantType, username and password are passed as given.
     */
    fun requestTokenWithPassword(
        url: String?,
        language: String?,
        deviceType: String?,
        deviceId: String?,
        grantType: String?,
        username: String?,
        password: String?
    ): Single<UserSession>

    /**
     * Returns Single<SuccessResponseHolder>, while verifyNorvaRen returns Completable;
     * parentalControlId is an Int.
     */
    fun changeParentalControl(
        authToken: String?,
        appLanguage: String?,
        profileToken: String?,
        deviceType: String?,
        parentalControlId: Int,
        norvaRen: String?
    ): Single<SuccessResponseHolder>

    fun checkAssetEntitlements(
        authToken: String?,
        appLanguage: String?,
        accountToken: String?,
        deviceType: String?,
        assetId: String?
    ): Single<AssetEntitlementResponse>

    /**
     * Shares the SubscriptionSummary result with getPurchaseHistory; filterType is its only extra
     * input.
     */
    fun getMyStuffItems(
        authToken: String?,
        language: String?,
        profileToken: String?,
        deviceType: String?,
        filterType: String?
    ): Single<SubscriptionSummary>

    /**
     * language comes before authToken here, the reverse of most methods, so positional call sites
     * must follow this order.
     */
    fun deleteAccount(
        language: String?,
        authToken: String?,
        accountToken: String?,
        deviceType: String?,
        deviceLayout: String?
    ): Single<SuccessResponse>

    /**
     * Unlike updateProfile, updateProfileImage and updateProfileBasic, this takes no profileId.
     */
    fun createProfile(
        authToken: String?,
        language: String?,
        accountToken: String?,
        deviceType: String?,
        profileName: RequestBody?,
        email: RequestBody?,
        avatarName: RequestBody?
    ): Completable

    /**
     * Pairs with rateAsset, which takes the same five leading parameters plus an Int rating.
     */
    fun getAssetInfo(
        authToken: String?,
        language: String?,
        profileToken: String?,
        deviceType: String?,
        assetId: Int
    ): Single<GetUserRatingResponse>

    /**
     * Unlike createAccount, takes email, password and name as separate strings and returns a plain
     * StatusResponse.
     */
    fun registerAccount(
        language: String?,
        deviceType: String?,
        deviceId: String?,
        email: String?,
        password: String?,
        name: String?
    ): Single<StatusResponse>

    fun getAvailableSubscriptions(
        authToken: String?,
        appLanguage: String?,
        deviceType: String?
    ): Single<AvailableSubscriptionsResponse>

    /**
     * assetID is an Int placed before deviceType, while saveBookmark takes a Long assetId after
     * deviceType, so the two cannot share an argument list.
     */
    fun getBookmark(
        authToken: String?,
        language: String?,
        accountToken: String?,
        assetID: Int,
        deviceType: String?
    ): Single<BookmarkResponse>

    fun getStripeCustomerId(
        authToken: String?,
        appLanguage: String?,
        accountToken: String?,
        deviceType: String?
    ): Single<PaymentSettingsResponse>

    fun getPurchaseHistory(
        authToken: String?,
        language: String?,
        profileToken: String?,
        deviceType: String?
    ): Single<SubscriptionSummary>

    /**
     * Takes deviceLayout and a String streamId, but no account or profile token.
     */
    fun getStreamInfo(
        authToken: String?,
        language: String?,
        deviceType: String?,
        deviceLayout: String?,
        assetId: String?,
        streamId: String?
    ): Single<PlaybackResponse>

    fun getAccountSettings(
        authToken: String?,
        language: String?,
        profileToken: String?,
        deviceType: String?
    ): Single<AccountSessionsResponse>

    /**
     * This is the only UserSession method that takes neither deviceType nor deviceId.
     */
    fun loginWithOAuth(
        language: String?,
        oauthToken: String?,
        loginProvider: String?
    ): Single<UserSession>

    /**
     * Sends the image as a MultipartBody.Part and has no avatarName, unlike updateProfile.
     */
    fun updateProfileImage(
        authToken: String?,
        appLanguage: String?,
        accountToken: String?,
        deviceType: String?,
        profileId: Int,
        profileName: RequestBody?,
        email: RequestBody?,
        imageFile: MultipartBody.Part?
    ): Completable

    fun logout(authToken: String?, profileToken: String?, deviceType: String?): Completable

    /**
     * Backs removeFavourite through the default method above.
     */
    fun getAssetPlaybackState(
        authToken: String?,
        language: String?,
        profileToken: String?,
        deviceType: String?,
        assetId: Long
    ): Single<SuccessResponseHolder>

    /**
     * Needs only deviceType, with no token.
     */
    fun getAvatars(
        deviceType: String?
    ): Single<AvatarsResponse>

    fun updateProfileBasic(
        authToken: String?,
        appLanguage: String?,
        accountToken: String?,
        deviceType: String?,
        profileId: Int,
        newProfileName: RequestBody?,
        email: RequestBody?
    ): Completable

    fun rateAsset(
        authToken: String?,
        language: String?,
        profileToken: String?,
        deviceType: String?,
        assetId: Int,
        rating: Int
    ): Single<SuccessResponseHolder>

    /**
     * Ten string parameters in a row; nothing in the types stops two of them from being swapped at
     * a call site.
     */
    fun performPurchase(
        authToken: String?,
        appLanguage: String?,
        accountToken: String?,
        deviceType: String?,
        productId: String?,
        purchaseType: String?,
        paymentGateway: String?,
        storeProductId: String?,
        paymentMethodToken: String?,
        storeProductToken: String?
    ): Single<SuccessResponse>

    fun verifyNorvaRen(
        authToken: String?,
        appLanguage: String?,
        accountToken: String?,
        deviceType: String?,
        pin: String?
    ): Completable

    /**
     * profileToken comes after deviceType here, the reverse of most calls.
     */
    fun getSubscriptionStatus(
        authToken: String?,
        appLanguage: String?,
        deviceType: String?,
        profileToken: String?
    ): Single<SubscriptionStatus>

    /**
     * The token parameter is named authorization, and the result is AuthResponse rather than the
     * UserSession returned by the login calls.
     */
    fun refreshToken(
        authorization: String?,
        accountToken: String?,
        deviceType: String?
    ): Single<AuthResponse>

    fun deleteProfile(
        authToken: String?,
        language: String?,
        accountToken: String?,
        deviceType: String?,
        profileId: Int
    ): Completable

    /**
     * Has no deviceType parameter; page and limit are strings, while layoutId is a Long.
     */
    fun getContentList(
        authToken: String?,
        language: String?,
        profileToken: String?,
        assetType: String?,
        genreId: String?,
        layoutId: Long,
        page: String?,
        limit: String?
    ): Single<PagedContents>

    fun loginWithSocialSecret(
        language: String?,
        deviceType: String?,
        deviceId: String?,
        socialToken: String?,
        tokenSecret: String?
    ): Single<UserSession>

    /**
     * Takes appLanguage and language as separate arguments.
     */
    fun updateAccountLanguage(
        authToken: String?,
        appLanguage: String?,
        accountToken: String?,
        deviceType: String?,
        language: String?
    ): Completable

    /**
     * The password travels as a RequestBody alongside the image part.
     */
    fun updateAccountDetails(
        authToken: String?,
        language: String?,
        accountToken: String?,
        deviceType: String?,
        profileName: RequestBody?,
        email: RequestBody?,
        password: RequestBody?,
        profileImage: MultipartBody.Part?
    ): Completable

    /**
     * Takes deviceId but no deviceType.
     */
    fun loginWithCredentials(
        language: String?,
        deviceId: String?,
        username: String?,
        password: String?
    ): Single<UserSession>

    /**
     * bookmark is a Long position and releaseStream an Int, both after the Long assetId.
     */
    fun saveBookmark(
        authToken: String?,
        appLanguage: String?,
        profileToken: String?,
        deviceType: String?,
        assetId: Long,
        bookmark: Long,
        releaseStream: Int
    ): Completable

    /**
     * Needs no token.
     */
    fun requestPasswordReset(
        language: String?,
        email: String?
    ): Completable

}

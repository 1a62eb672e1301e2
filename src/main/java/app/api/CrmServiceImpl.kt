/*
 * Implements AccountApi's account, profile, subscription, playback, login and bookmark calls as
 * thin adapters over the Retrofit interface CrmEndpointInterface. Nearly every method obtains a
 * Retrofit from ApiClient.createRetrofit with ApiUtils.getLanguage(), creates the endpoint proxy
 * and adds a Bearer prefix to the caller's token through formatAuthToken. It then returns the
 * endpoint's Single or Completable without further changes. Credentials and PINs are packed into
 * JSON bodies by JsonUtils, which pairs keys and values by position. Two reads have side effects
 * that run only when a subscriber receives a successful response: getAccountInfo stores bookmarks
 * and account info, and getContentList rewrites the stored favourites.
 */
package app.api

import android.util.Pair
import app.api2.ApiClient
import app.api2.ApiUtils
import app.api2.JsonUtils
import app.bookmark.EndOfContentChecker
import app.repository.UserRepositoryImpl
import app.utils.AppUtils
import app.utils.ListUtils
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import uk.brinerix.template.api.CrmEndpointInterface
import uk.brinerix.template.models.dto.AccountAssetInfoResponse
import uk.brinerix.template.models.dto.AccountEpisodesInfoResponse
import uk.brinerix.template.models.dto.AccountInfoResponse
import uk.brinerix.template.models.dto.AccountSessionsResponse
import uk.brinerix.template.models.dto.AssetEntitlementResponse
import uk.brinerix.template.models.dto.AuthResponse
import uk.brinerix.template.models.dto.AvailableSubscriptionsResponse
import uk.brinerix.template.models.dto.AvatarsResponse
import uk.brinerix.template.models.dto.Bookmark
import uk.brinerix.template.models.dto.BookmarkBodyRequest
import uk.brinerix.template.models.dto.BookmarkResponse
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.DataEnvelope
import uk.brinerix.template.models.dto.FavouriteResponse
import uk.brinerix.template.models.dto.PagedContents
import uk.brinerix.template.models.dto.PaymentSettingsResponse
import uk.brinerix.template.models.dto.PlaybackResponse
import uk.brinerix.template.models.dto.ProfilesResponse
import uk.brinerix.template.models.dto.StatusResponse
import uk.brinerix.template.models.dto.SubscriptionStatus
import uk.brinerix.template.models.dto.SubscriptionSummary
import uk.brinerix.template.models.dto.SuccessResponse
import uk.brinerix.template.models.dto.SuccessResponseHolder
import uk.brinerix.template.models.dto.GetUserRatingResponse
import uk.brinerix.template.models.dto.UserSession

/**
 * Holds no state of its own: each call reads ApiUtils.getLanguage() anew, passes it to
 * ApiClient.createRetrofit and creates a fresh CrmEndpointInterface proxy from the result.
 */
class CrmServiceImpl : AccountApi {
    override fun logout(authToken: String?, profileToken: String?, deviceType: String?): Completable {
        // authToken goes through formatAuthToken, so a null or empty token is sent as null instead
        // of a bare Bearer prefix.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).logout(formatAuthToken(authToken), profileToken, deviceType)
    }

    override fun updateProfile(authToken: String?, appLanguage: String?, accountToken: String?, deviceType: String?, profileId: Int, profileName: RequestBody?, email: RequestBody?, avatarName: RequestBody?): Completable {
        // Calls changeProfileImage with avatarName as a RequestBody. updateProfileImage calls the
        // same name with a MultipartBody.Part, and Kotlin picks the overload from the static type
        // of that last argument.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).changeProfileImage(formatAuthToken(authToken), appLanguage, accountToken, deviceType, profileId, profileName, email, avatarName)
    }

    override fun updateProfileImage(authToken: String?, appLanguage: String?, accountToken: String?, deviceType: String?, profileId: Int, profileName: RequestBody?, email: RequestBody?, imageFile: MultipartBody.Part?): Completable {
        // Sends the picture as a multipart file part alongside the profile id, name and email
        // parts.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).changeProfileImage(formatAuthToken(authToken), appLanguage, accountToken, deviceType, profileId, profileName, email, imageFile)
    }

    override fun getProfiles(authToken: String?, language: String?, accountToken: String?, deviceType: String?): Single<ProfilesResponse> {
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).getAccountProfiles(formatAuthToken(authToken), language, accountToken, deviceType)
    }

    override fun deleteProfile(authToken: String?, language: String?, accountToken: String?, deviceType: String?, profileId: Int): Completable {
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).deleteAccountProfile(formatAuthToken(authToken), language, accountToken, deviceType, profileId)
    }

    override fun createProfile(authToken: String?, language: String?, accountToken: String?, deviceType: String?, profileName: RequestBody?, email: RequestBody?, avatarName: RequestBody?): Completable {
        // Creates a profile from multipart name, email and avatar parts. No profile id is sent,
        // unlike in updateProfile.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).createAccountProfile(formatAuthToken(authToken), language, accountToken, deviceType, profileName, email, avatarName)
    }

    override fun updateAccountDetails(authToken: String?, language: String?, accountToken: String?, deviceType: String?, profileName: RequestBody?, email: RequestBody?, password: RequestBody?, profileImage: MultipartBody.Part?): Completable {
        val service = ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java)
        val token = formatAuthToken(authToken)
        // The overload depends on the fields given. When email and password are both null, only
        // name and image are sent, as in a rename with a new picture. If either one is set, both
        // go to the longer overload, so one of them may still be sent as null.
        return if (email == null && password == null) {
            service.createAccountProfile(token, language, accountToken, deviceType, profileName, profileImage)
        } else {
            service.createAccountProfile(token, language, accountToken, deviceType, profileName, email, password, profileImage)
        }
    }

    override fun updateProfileBasic(authToken: String?, appLanguage: String?, accountToken: String?, deviceType: String?, profileId: Int, newProfileName: RequestBody?, email: RequestBody?): Completable {
        // Renames through renameAccountProfile, sending newProfileName and email but no avatar or
        // image part.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).renameAccountProfile(formatAuthToken(authToken), appLanguage, accountToken, deviceType, profileId, newProfileName, email)
    }

    override fun getAccountSettings(authToken: String?, language: String?, profileToken: String?, deviceType: String?): Single<AccountSessionsResponse> {
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).getLiveSessions(formatAuthToken(authToken), language, profileToken, deviceType)
    }

    override fun getPurchaseHistory(authToken: String?, language: String?, profileToken: String?, deviceType: String?): Single<SubscriptionSummary> {
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).getProfileSubscriptions(formatAuthToken(authToken), language, profileToken, deviceType)
    }

    override fun getAvatars(deviceType: String?): Single<AvatarsResponse> {
        // Passes two fixed literals ahead of deviceType and sends no auth token, language or
        // account token.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).getAvatars(1000, 1, deviceType)
    }

    override fun getStreamInfo(authToken: String?, language: String?, deviceType: String?, deviceLayout: String?, assetId: String?, streamId: String?): Single<PlaybackResponse> {
        // Delegates with DisplayMode.PREVIEW. Call getStreamForPlayer directly to request a
        // different mode.
        return getStreamForPlayer(authToken, language, deviceType, deviceLayout, assetId, streamId, ApiUtils.DisplayMode.PREVIEW)
    }

    fun getStreamForPlayer(authToken: String?, language: String?, deviceType: String?, deviceLayout: String?, assetId: String?, streamId: String?, playerType: ApiUtils.DisplayMode): Single<PlaybackResponse> {
        // The endpoint call reorders the arguments: assetId and streamId go before deviceType and
        // deviceLayout, and the mode is sent as playerType.value.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).getStream(formatAuthToken(authToken), language, assetId, streamId, deviceType, deviceLayout,
                playerType.value)
    }

    override fun getAvailableSubscriptions(authToken: String?, appLanguage: String?, deviceType: String?): Single<AvailableSubscriptionsResponse> {
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).getAvailableSubscriptions(formatAuthToken(authToken), appLanguage, deviceType)
    }

    override fun getSubscriptionStatus(authToken: String?, appLanguage: String?, deviceType: String?, profileToken: String?): Single<SubscriptionStatus> {
        // Calls getUserSubscriptions with the fixed status filter "active". profileToken comes
        // before that literal and deviceType after it.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).getUserSubscriptions(formatAuthToken(authToken), appLanguage, profileToken, "active", deviceType)
    }

    override fun getMyStuffItems(authToken: String?, language: String?, profileToken: String?, deviceType: String?, filterType: String?): Single<SubscriptionSummary> {
        // Unlike getSubscriptionStatus, the filter here comes from the caller as filterType and
        // may be null.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).getProfileSubscriptionsWithFilter(formatAuthToken(authToken), language, profileToken, filterType, deviceType)
    }

    override fun linkSubscription(authToken: String?, appLanguage: String?, accountToken: String?, deviceType: String?, paymentGateway: String?, productId: String?, subscriptionToken: String?): Completable {
        // Forwards paymentGateway, productId and subscriptionToken to renewSubscription in that
        // order, after the usual token, language and device arguments.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).renewSubscription(formatAuthToken(authToken), appLanguage, accountToken, deviceType, paymentGateway, productId, subscriptionToken)
    }

    override fun updateAccountLanguage(authToken: String?, appLanguage: String?, accountToken: String?, deviceType: String?, language: String?): Completable {
        // Wraps the new language in a JSON body under the key "language". appLanguage is sent as a
        // separate argument, so the two values can differ.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).updateUserLanguage(formatAuthToken(authToken), appLanguage, accountToken, deviceType, JsonUtils.createParams(arrayOf("language"), language))
    }

    override fun getContentList(authToken: String?, language: String?, profileToken: String?, assetType: String?, genreId: String?, layoutId: Long, page: String?, limit: String?): Single<PagedContents> {
        // Besides the caller's arguments, sends the literal "android" and
        // ApiUtils.getDeviceType(). Because saveFavourites runs in doOnSuccess, the stored
        // favourites are replaced with this page's items before the subscriber receives the
        // response.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).getFavorites(formatAuthToken(authToken), language, profileToken, "android", ApiUtils.getDeviceType(), assetType, genreId, layoutId, page, limit).doOnSuccess { saveFavourites(it) }
    }

    override fun getStripeCustomerId(authToken: String?, appLanguage: String?, accountToken: String?, deviceType: String?): Single<PaymentSettingsResponse> {
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).getStripeCustomerId(formatAuthToken(authToken), appLanguage, accountToken, deviceType)
    }

    override fun performPurchase(authToken: String?, appLanguage: String?, accountToken: String?, deviceType: String?, productId: String?, purchaseType: String?, paymentGateway: String?, storeProductId: String?, paymentMethodToken: String?, storeProductToken: String?): Single<SuccessResponse> {
        // Passes all ten arguments through in the same order. paymentMethodToken reaches the
        // endpoint before storeProductToken.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).performPurchase(formatAuthToken(authToken), appLanguage, accountToken, deviceType, productId, purchaseType, paymentGateway, storeProductId, paymentMethodToken, storeProductToken)
    }

    override fun rateAsset(authToken: String?, language: String?, profileToken: String?, deviceType: String?, assetId: Int, rating: Int): Single<SuccessResponseHolder> {
        // In the endpoint call, assetId comes before deviceType and rating comes last.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).setUserRating(formatAuthToken(authToken), language, profileToken, assetId, deviceType, rating)
    }

    override fun getAssetInfo(authToken: String?, language: String?, profileToken: String?, deviceType: String?, assetId: Int): Single<GetUserRatingResponse> {
        // Uses the same argument order as rateAsset, without the rating.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).getUserRating(formatAuthToken(authToken), language, profileToken, assetId, deviceType)
    }

    override fun checkAssetEntitlements(authToken: String?, appLanguage: String?, accountToken: String?, deviceType: String?, assetId: String?): Single<AssetEntitlementResponse> {
        // assetId moves ahead of deviceType in the endpoint call.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).checkAssetEntitlements(formatAuthToken(authToken), appLanguage, accountToken, assetId, deviceType)
    }

    override fun verifyNorvaRen(authToken: String?, appLanguage: String?, accountToken: String?, deviceType: String?, pin: String?): Completable {
        // Wraps the PIN in a JSON body under the key "norvaren".
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).checkNorvaRen(formatAuthToken(authToken), appLanguage, accountToken, deviceType, JsonUtils.createParams(arrayOf("norvaren"), pin))
    }

    override fun clearProfileData(authToken: String?, language: String?, profileToken: String?, deviceType: String?): Completable {
        // Calls resetNorvaRen with the profile token and passes no body argument.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).resetNorvaRen(formatAuthToken(authToken), language, profileToken, deviceType)
    }

    override fun changePin2(authToken: String?, appLanguage: String?, accountToken: String?, deviceType: String?, oldPin: String?, newPin: String?): Completable {
        // Order matters: oldPin is sent as "oldparentalpin" and newPin as "norvaren". Swapping
        // the arguments would swap the fields.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).changePin(formatAuthToken(authToken), appLanguage, accountToken, deviceType, JsonUtils.createParams(arrayOf("oldparentalpin", "norvaren"), oldPin, newPin))
    }

    override fun changeParentalControl(authToken: String?, appLanguage: String?, profileToken: String?, deviceType: String?, parentalControlId: Int, norvaRen: String?): Single<SuccessResponseHolder> {
        // norvaRen is passed as a plain argument here. It is not wrapped by JsonUtils as in
        // verifyNorvaRen.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).changeParentalControl(formatAuthToken(authToken), appLanguage, profileToken, deviceType, parentalControlId, norvaRen)
    }

    override fun getAccountInfo(authToken: String?, profileToken: String?, deviceType: String?): Single<AccountInfoResponse> {
        // Takes no language argument. On success, saveBookmarks stores the bookmarks and account
        // info before the subscriber sees the response.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).getProfile(formatAuthToken(authToken), profileToken, deviceType).doOnSuccess { saveBookmarks(it) }
    }

    override fun getAssetRentalInfo(authToken: String?, language: String?, profileToken: String?, deviceType: String?, assetId: Int): Single<FavouriteResponse> {
        // Calls getIsFavorite for the asset, with assetId placed before deviceType.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).getIsFavorite(formatAuthToken(authToken), language, profileToken, assetId, deviceType)
    }

    override fun getAssetStatus(authToken: String?, language: String?, profileToken: String?, deviceType: String?, assetId: Long): Single<SuccessResponseHolder> {
        // Calls setFavorite with assetId as a Long, placed before deviceType.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).setFavorite(formatAuthToken(authToken), language, profileToken, assetId, deviceType)
    }

    override fun getAssetPlaybackState(authToken: String?, language: String?, profileToken: String?, deviceType: String?, assetId: Long): Single<SuccessResponseHolder> {
        // Calls removeFavorite with the same argument order as getAssetStatus.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).removeFavorite(formatAuthToken(authToken), language, profileToken, assetId, deviceType)
    }

    override fun getAccountAssetInfo2(authToken: String?, acceptLanguage: String?, accountToken: String?, assetId: String?, deviceType: String?): Single<AccountAssetInfoResponse> {
        // assetId comes before deviceType, and acceptLanguage is forwarded unchanged.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).getAccountAssetInfo("Bearer $authToken", acceptLanguage, accountToken, assetId, deviceType)
    }

    override fun getAccountEpisodesInfo2(authToken: String?, acceptLanguage: String?, accountToken: String?, seasonId: String?, deviceType: String?): Single<AccountEpisodesInfoResponse> {
        // seasonId takes the position that assetId has in getAccountAssetInfo2.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).getAccountEpisodesInfo("Bearer $authToken", acceptLanguage, accountToken, seasonId, deviceType)
    }

    override fun requestPasswordReset(language: String?, email: String?): Completable {
        // Needs no auth token: language and email are the only arguments.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).resetPassword(language, email)
    }

    override fun createAccount(language: String?, jsonObjectBody: JsonObject?): Single<DataEnvelope<SuccessResponse>> {
        // Sends jsonObjectBody through the JsonObject overload of resetPassword, which returns a
        // DataEnvelope wrapping SuccessResponse. Kotlin chooses that overload from the argument's
        // type.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).resetPassword(language, jsonObjectBody)
    }

    fun setActiveProfile(accountToken: String?, authToken: String?, acceptLanguage: String?, profileToken: String?, body: JsonObject?): Single<AccountInfoResponse> {

        // Falls back to accountToken when profileToken is null or empty. For example, profileToken
        // "" with accountToken "a1" sends "a1". The token goes first, and the device type is the
        // fixed "android".
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).setProfile(if (profileToken.isNullOrEmpty()) accountToken else profileToken,
                formatAuthToken(authToken), "android", acceptLanguage, body)

    }

    override fun changePassword(authToken: String?, appLanguage: String?, accountToken: String?, deviceType: String?, oldPassword: String?, newPassword: String?): Completable {
        // Keys pair with values by position: oldPassword is sent under "oldpassword" and
        // newPassword under "password".
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).changePassword(formatAuthToken(authToken), appLanguage, accountToken, deviceType, JsonUtils.createParams(arrayOf("oldpassword", "password"), oldPassword, newPassword))
    }

    override fun deleteAccount(language: String?, authToken: String?, accountToken: String?, deviceType: String?, deviceLayout: String?): Single<SuccessResponse> {
        // Here language comes first, ahead of the auth token, which is a different order from most
        // methods in this class.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).deleteAccount(language, formatAuthToken(authToken), accountToken, deviceType, deviceLayout)
    }

    override fun getGuestToken(appLanguage: String?, deviceType: String?, deviceId: String?): Single<UserSession> {
        // Sends only language, device type and device id, with no auth token.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).loginAnonymous(appLanguage, deviceType, deviceId)
    }

    override fun loginWithOAuth(language: String?, oauthToken: String?, loginProvider: String?): Single<UserSession> {
        // loginProvider is sent as the grant_type value. Device type and device id are fixed to
        // "android" and AppUtils.getDeviceIdentifier() instead of coming from parameters.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).loginSocial(language, "android", AppUtils.getDeviceIdentifier(), JsonUtils.createParams(arrayOf("social_token", "grant_type"), oauthToken, loginProvider))
    }

    override fun loginWithSocialSecret(language: String?, deviceType: String?, deviceId: String?, socialToken: String?, tokenSecret: String?): Single<UserSession> {
        // Three keys pair with three values: the social token, the token secret and a fixed
        // grant_type literal.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).loginSocial(language, deviceType, deviceId, JsonUtils.createParams(arrayOf("social_token", "token_secret", "grant_type"), socialToken, tokenSecret, "twitter_token"))
    }

    override fun loginWithSocial(language: String?, deviceType: String?, deviceId: String?, socialToken: String?): Single<UserSession> {
        // Uses the same endpoint as loginWithOAuth, but with a fixed grant_type literal and with
        // device type and id supplied by the caller.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).loginSocial(language, deviceType, deviceId, JsonUtils.createParams(arrayOf("social_token", "grant_type"), socialToken, "facebook_token"))
    }

    override fun loginWithCredentials(language: String?, deviceId: String?, username: String?, password: String?): Single<UserSession> {
        // Builds the body from key/value pairs instead of parallel arrays, so each key is written
        // next to its value.
        val body = JsonUtils.createParamsFromPairs(
                Pair("username", username),
                Pair("password", password)
        )
        // Only a null deviceId falls back to AppUtils.getDeviceIdentifier(). An empty string is
        // sent as it is.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).simpleLogin(language, "android", deviceId ?: AppUtils.getDeviceIdentifier(), body)
    }

    override fun requestTokenWithPassword(url: String?, language: String?, deviceType: String?, deviceId: String?, grantType: String?, username: String?, password: String?): Single<UserSession> {
        // url and grantType are passed straight to loginEmail as arguments and are not placed in
        // the JSON body.
        val body = JsonUtils.createParams(arrayOf("username", "password"), username, password)
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).loginEmail(url, language, deviceType, deviceId, grantType, body)
    }

    override fun registerAccount(language: String?, deviceType: String?, deviceId: String?, email: String?, password: String?, name: String?): Single<StatusResponse> {
        // Keys and values line up by position: email, then password, then name.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).register(language, deviceType, deviceId, JsonUtils.createParams(arrayOf("email", "password", "name"), email, password, name))
    }

    override fun refreshToken(authorization: String?, accountToken: String?, deviceType: String?): Single<AuthResponse> {
        // The current token is sent with the Bearer prefix; a null or empty token is sent as null.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).refreshToken(formatAuthToken(authorization), accountToken, deviceType)
    }

    override fun saveBookmark(authToken: String?, appLanguage: String?, profileToken: String?, deviceType: String?, assetId: Long, bookmark: Long, releaseStream: Int): Completable {
        // A releaseStream of 0 is sent as null in the body, while any other value such as 3 is
        // sent unchanged. bookmark is passed unchanged as a Long.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).setBookmark(formatAuthToken(authToken), appLanguage, profileToken, assetId, deviceType, BookmarkBodyRequest(bookmark, if (releaseStream != 0) releaseStream else null))
    }

    override fun getBookmark(authToken: String?, language: String?, accountToken: String?, assetID: Int, deviceType: String?): Single<BookmarkResponse> {
        // Sends accountToken where saveBookmark sends profileToken. assetID is an Int here but a
        // Long in saveBookmark.
        return ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java).getBookmark(formatAuthToken(authToken), language, accountToken, assetID, deviceType)
    }

    /**
     * The helpers live in the companion so they need no instance. The save helpers are called from
     * doOnSuccess lambdas in the methods above.
     */
    companion object {
        // Authorization header value, or null when there is no token
        private fun formatAuthToken(authToken: String?): String? {
            // For "abc123" the result is "Bearer abc123". For null or "" the result is null, never
            // "Bearer " on its own.
            return if (!authToken.isNullOrEmpty()) "Bearer $authToken" else null
        }

        /**
         * Does nothing when the response or its data is null. Otherwise it gives the bookmark list
         * to EndOfContentChecker first, then saves the whole data object through a new
         * UserRepositoryImpl.
         */
        private fun saveBookmarks(accountInfo: AccountInfoResponse?) {
            accountInfo?.data?.let {
                // This is a cast, not a copy: EndOfContentChecker receives the list object held in
                // data, typed as MutableList.
                EndOfContentChecker.setBookmarks(it.bookmarks as MutableList<Bookmark>)
                val userRepository = UserRepositoryImpl()
                userRepository.saveAccountInfo(it)
            }
        }

        private fun saveFavourites(pagedContents: PagedContents?) {
            // Builds the favourites from this response alone. They replace the stored list below
            // instead of being added to it.
            val favourites = ListUtils.mapNotNull(pagedContents?.data) { mapFavourite(it) }
            val userRepository = UserRepositoryImpl()
            // Reads the account info that saveBookmarks writes when getAccountInfo succeeds. A new
            // repository instance is created on each call.
            val accountInfo = userRepository.getAccountInfo()
            // When no account info is stored yet, nothing is assigned or saved.
            accountInfo?.favourites = favourites.toMutableList()
            accountInfo?.let { userRepository.saveAccountInfo(it) }
        }

        /**
         * Maps one content item to a Favourite: videoId takes the content id, and assetId takes
         * the id of the content's first stream.
         */
        private fun mapFavourite(content: Contents): AccountInfoResponse.Favourite {
            return AccountInfoResponse.Favourite().apply {
                videoId = content.id
                // -1 means there is no usable stream id. It is used when streams is null or empty,
                // when the first id is null, or when the conversion throws. A first stream id of
                // 42 gives 42.
                assetId = try {
                    content.streams?.firstOrNull()?.id?.toInt() ?: -1
                } catch (exception: Exception) {
                    -1
                }
            }
        }
    }
}

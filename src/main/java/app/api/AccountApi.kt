package app.api

import dh.b_2
import dh.s_2
import ed.n_2
import `in`.a0_2
import `in`.e0_2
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
import uk.brinerix.template.models.dto.UserRatingResponse
import uk.brinerix.template.models.dto.UserSession

/**
 * Account & authentication API methods.
 */
interface AccountApi {

    fun clearProfileData(
        authToken: String?,
        language: String?,
        profileToken: String?,
        deviceType: String?
    ): b_2

    fun getAccountInfo(
        authToken: String?,
        profileToken: String?,
        deviceType: String?
    ): s_2<AccountInfoResponse>

    fun getAccountAssetInfo2(
        authToken: String?,
        acceptLanguage: String?,
        accountToken: String?,
        assetId: String?,
        deviceType: String?
    ): s_2<AccountAssetInfoResponse>

    /**
     * oldPassword comes before newPassword, and both are String?, so a reversed call compiles.
     * changePin2 uses the same old-then-new order.
     */
    fun changePassword2(
        authToken: String?,
        appLanguage: String?,
        accountToken: String?,
        deviceType: String?,
        oldPassword: String?,
        newPassword: String?
    ): b_2

    fun getAssetStatus(
        authToken: String?,
        language: String?,
        profileToken: String?,
        deviceType: String?,
        assetId: Long
    ): s_2<SuccessResponseHolder>

    fun createAccount(
        language: String?,
        jsonObjectBody: n_2?
    ): s_2<DataEnvelope<SuccessResponse>>

    /**
     * Like createAccount, registerAccount, requestPasswordReset and the login methods, this takes
     * no authToken, so it cannot forward an existing session.
     */
    fun getGuestToken(
        appLanguage: String?,
        deviceType: String?,
        deviceId: String?
    ): s_2<UserSession>

    fun getProfiles(
        authToken: String?,
        language: String?,
        accountToken: String?,
        deviceType: String?
    ): s_2<ProfilesResponse>

    fun getAssetRentalInfo(
        authToken: String?,
        language: String?,
        profileToken: String?,
        deviceType: String?,
        assetId: Int
    ): s_2<FavouriteResponse>

    fun createProfile(
        authToken: String?,
        appLanguage: String?,
        accountToken: String?,
        deviceType: String?,
        profileId: Int,
        profileName: e0_2?,
        email: e0_2?,
        avatarName: e0_2?
    ): b_2

    fun getAccountEpisodesInfo2(
        authToken: String?,
        acceptLanguage: String?,
        accountToken: String?,
        seasonId: String?,
        deviceType: String?
    ): s_2<AccountEpisodesInfoResponse>

    fun changePin2(
        authToken: String?,
        appLanguage: String?,
        accountToken: String?,
        deviceType: String?,
        oldPin: String?,
        newPin: String?
    ): b_2

    fun loginWithSocial(
        language: String?,
        deviceType: String?,
        deviceId: String?,
        socialToken: String?
    ): s_2<UserSession>

    fun linkSubscription(
        authToken: String?,
        appLanguage: String?,
        accountToken: String?,
        deviceType: String?,
        paymentGateway: String?,
        productId: String?,
        subscriptionToken: String?
    ): b_2

    /**
     * Unlike the other methods, this one receives the request url from the caller.
     */
    fun requestTokenWithPassword(
        url: String?,
        language: String?,
        deviceType: String?,
        deviceId: String?,
        grantType: String?,
        username: String?,
        password: String?
    ): s_2<UserSession>

    fun changeParentalControl(
        authToken: String?,
        appLanguage: String?,
        profileToken: String?,
        deviceType: String?,
        parentalControlId: Int,
        norvaRen: String?
    ): s_2<SuccessResponseHolder>

    fun checkAssetEntitlements(
        authToken: String?,
        appLanguage: String?,
        accountToken: String?,
        deviceType: String?,
        assetId: String?
    ): s_2<AssetEntitlementResponse>

    /**
     * Has the same parameters and return type as getPurchaseHistory, so only the method name
     * distinguishes them.
     */
    fun getMyStuffItems(
        authToken: String?,
        language: String?,
        profileToken: String?,
        deviceType: String?,
        filterType: String?
    ): s_2<SubscriptionSummary>

    /**
     * Takes language before authToken, the reverse of most methods here. Every argument is
     * String?, so a misordered call still compiles.
     */
    fun deleteAccount(
        language: String?,
        authToken: String?,
        accountToken: String?,
        deviceType: String?,
        deviceLayout: String?
    ): s_2<SuccessResponse>

    /**
     * Unlike createProfile, updateProfileImage and updateProfileBasic, this takes no profileId.
     */
    fun updateProfile(
        authToken: String?,
        language: String?,
        accountToken: String?,
        deviceType: String?,
        profileName: e0_2?,
        email: e0_2?,
        avatarName: e0_2?
    ): b_2

    fun getAssetInfo(
        authToken: String?,
        language: String?,
        profileToken: String?,
        deviceType: String?,
        assetId: Int
    ): s_2<UserRatingResponse>

    fun registerAccount(
        language: String?,
        deviceType: String?,
        deviceId: String?,
        email: String?,
        password: String?,
        name: String?
    ): s_2<StatusResponse>

    fun getAvailableSubscriptions(
        authToken: String?,
        appLanguage: String?,
        deviceType: String?
    ): s_2<AvailableSubscriptionsResponse>

    /**
     * assetID sits between accountToken and deviceType, unlike the methods where the asset id
     * comes last. It is an Int here, while saveBookmark and getAssetStatus take a Long.
     */
    fun getBookmark(
        authToken: String?,
        language: String?,
        accountToken: String?,
        assetID: Int,
        deviceType: String?
    ): s_2<BookmarkResponse>

    fun getStripeCustomerId(
        authToken: String?,
        appLanguage: String?,
        accountToken: String?,
        deviceType: String?
    ): s_2<PaymentSettingsResponse>

    fun getPurchaseHistory(
        authToken: String?,
        language: String?,
        profileToken: String?,
        deviceType: String?
    ): s_2<SubscriptionSummary>

    fun getStreamInfo(
        authToken: String?,
        language: String?,
        deviceType: String?,
        deviceLayout: String?,
        assetId: String?,
        streamId: String?
    ): s_2<PlaybackResponse>

    fun getAccountSettings(
        authToken: String?,
        language: String?,
        profileToken: String?,
        deviceType: String?
    ): s_2<AccountSessionsResponse>

    fun loginWithOAuth(
        language: String?,
        oauthToken: String?,
        loginProvider: String?
    ): s_2<UserSession>

    fun updateProfileImage(
        authToken: String?,
        appLanguage: String?,
        accountToken: String?,
        deviceType: String?,
        profileId: Int,
        profileName: e0_2?,
        email: e0_2?,
        imageFile: a0_2.c_2?
    ): b_2

    /**
     * Takes no language argument, unlike every other method here that takes an authToken.
     */
    fun logout(authToken: String?, profileToken: String?, deviceType: String?): b_2

    /**
     * Has the same parameters and return type as getAssetStatus. Swapping the two still compiles,
     * so only the method name tells them apart.
     */
    fun getAssetPlaybackState(
        authToken: String?,
        language: String?,
        profileToken: String?,
        deviceType: String?,
        assetId: Long
    ): s_2<SuccessResponseHolder>

    fun getAvatars2(
        deviceType: String?
    ): s_2<AvatarsResponse>

    fun updateProfileBasic(
        authToken: String?,
        appLanguage: String?,
        accountToken: String?,
        deviceType: String?,
        profileId: Int,
        newProfileName: e0_2?,
        email: e0_2?
    ): b_2

    /**
     * assetId and rating are adjacent Int parameters, so a reversed call compiles.
     */
    fun rateAsset(
        authToken: String?,
        language: String?,
        profileToken: String?,
        deviceType: String?,
        assetId: Int,
        rating: Int
    ): s_2<SuccessResponseHolder>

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
    ): s_2<SuccessResponse>

    fun verifyNorvaRen(
        authToken: String?,
        appLanguage: String?,
        accountToken: String?,
        deviceType: String?,
        pin: String?
    ): b_2

    /**
     * profileToken comes last, after deviceType, unlike the other methods here that take a
     * profileToken.
     */
    fun getSubscriptionStatus(
        authToken: String?,
        appLanguage: String?,
        deviceType: String?,
        profileToken: String?
    ): s_2<SubscriptionStatus>

    /**
     * The first parameter is named authorization rather than authToken as elsewhere in this
     * interface.
     */
    fun refreshToken(
        authorization: String?,
        accountToken: String?,
        deviceType: String?
    ): s_2<AuthResponse>

    fun deleteProfile(
        authToken: String?,
        language: String?,
        accountToken: String?,
        deviceType: String?,
        profileId: Int
    ): b_2

    /**
     * Has no deviceType parameter. layoutId is a Long, while page and limit are String?.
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
    ): s_2<PagedContents>

    fun loginWithSocialSecret(
        language: String?,
        deviceType: String?,
        deviceId: String?,
        socialToken: String?,
        tokenSecret: String?
    ): s_2<UserSession>

    fun updateAccountLanguage(
        authToken: String?,
        appLanguage: String?,
        accountToken: String?,
        deviceType: String?,
        language: String?
    ): b_2

    fun updateAccountDetails(
        authToken: String?,
        language: String?,
        accountToken: String?,
        deviceType: String?,
        profileName: e0_2?,
        email: e0_2?,
        password: e0_2?,
        profileImage: a0_2.c_2?
    ): b_2

    /**
     * Takes neither deviceType nor authToken, only language, deviceId and the credentials.
     */
    fun loginWithCredentials(
        language: String?,
        deviceId: String?,
        username: String?,
        password: String?
    ): s_2<UserSession>

    /**
     * assetId and bookmark are adjacent Long parameters, so swapping them compiles. releaseStream
     * is an Int.
     */
    fun saveBookmark(
        authToken: String?,
        appLanguage: String?,
        profileToken: String?,
        deviceType: String?,
        assetId: Long,
        bookmark: Long,
        releaseStream: Int
    ): b_2

    fun requestPasswordReset(
        language: String?,
        email: String?
    ): b_2

}

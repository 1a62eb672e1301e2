/*
 * Declares the user storage contract: session, account info, profiles, access and refresh tokens,
 * user id, device and session ids, sync time, login and offline state, and bookmarks looked up by
 * asset id.
 */
package app.repository

import uk.brinerix.template.models.custom.ProgramReminder
import uk.brinerix.template.models.dto.AccountInfoResponse
import uk.brinerix.template.models.dto.Bookmark
import uk.brinerix.template.models.dto.ProfilesResponse
import uk.brinerix.template.models.dto.UserSession

interface UserRepository {
    
    fun saveSession(sessionResponse: UserSession): Long
    fun getSession(): UserSession?
    fun saveAccountInfo(accountInfoResponse: AccountInfoResponse.AccountData): Long
    fun getAccountInfo(): AccountInfoResponse.AccountData?

    fun getProfiles(): List<ProgramReminder>?
    fun getProfile(): ProfilesResponse.Profile?
    fun setProfile(profile: ProfilesResponse.Profile?)
    fun saveProfile(profile: ProgramReminder)

    val isOnboarded: Boolean

    /**
     * Asset lookups take the offline flag as a parameter on each call, so the caller decides which
     * mode applies instead of relying on isOfflineMode().
     */
    fun getUserAssetId(assetId: Int, isOfflineMode: Boolean): Long?
    fun getUserAsset(assetId: Int, isOfflineMode: Boolean): Bookmark?
    fun getAccessToken(): String?
    fun setAccessToken(accessToken: String?)
    fun getRefreshToken(): String?
    fun setRefreshToken(refreshToken: String?)
    fun getUserId(): String?
    fun setUserId(userId: String)
    fun setUser(user: Bookmark?)
    fun setLastSyncTime(time: Long)
    fun getDeviceId(): String?
    fun getSessionId(): String
    fun isLoggedIn(): Boolean
    fun saveUserAsset(userAsset: Bookmark)
    fun clearUserData()
    fun isOfflineMode(): Boolean

    /**
     * Suspend counterparts of getUserAsset, taking the same asset id and offline flag.
     */
    suspend fun fetchBookmark(assetId: Int, isOfflineMode: Boolean): Bookmark?
    suspend fun fetchBookmarks(): List<Bookmark>?
    fun saveUsers(responseUsers: List<Bookmark>?)
}

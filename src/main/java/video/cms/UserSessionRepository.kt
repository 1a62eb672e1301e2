/*
 * Answers session and login questions from three database stores: settings give the login config,
 * account info gives the user's language, and session sync gives a version and an anonymous flag.
 * A version above zero means cached users exist, and any exception while reading it means none.
 * The language comes from PreferencesStore when there are no users, when the account has no
 * language, or when a login prompt is required.
 */
package video.cms

import app.db.AccountSubmitter
import app.db.SessionSyncer
import app.db.SettingsStore
import app.utils.PreferencesStore
import uk.brinerix.template.models.dto.AccountInfoResponse
import uk.brinerix.template.models.dto.AppSettingsResponse
import uk.brinerix.template.repositories.room.AppDatabase

open class UserSessionRepository : SessionApi {
    /**
     * AppDatabase.getDatabase() is called only when a store is first used, so building this object
     * never touches the database.
     */
    private val userDaoLazy: Lazy<SettingsStore> = lazy { AppDatabase.getDatabase()!!.settingsStore }
    private val configDaoLazy: Lazy<SessionSyncer> = lazy { AppDatabase.getDatabase()!!.sessionSyncer }
    private val userInfoDaoLazy: Lazy<AccountSubmitter> = lazy { AppDatabase.getDatabase()!!.accountSubmitter }

    override suspend fun getUserLanguage(): String {
        val language = getUserInfo()?.userLanguage
        // Without users the default language is used
        if (!hasUsers()) {
            // The account's language is ignored here, and a missing stored language gives an empty
            // string.
            return PreferencesStore.getLanguage() ?: ""
        }
        var result = language
        
        if (language.isNullOrEmpty()) {
            result = PreferencesStore.getLanguage()
        } else if (isLoginPromptRequired()) {
            result = PreferencesStore.getLanguage()
        }
        
        return result ?: ""
    }

    override suspend fun shouldRequireLogin(): Boolean {
        val hasCachedUserList = hasCachedUsers()
        val isAnonymousUser = isAnonymousUser()
        val settings = getLoginSettings()
        val isAnonymousLoginActive = settings?.isAnonymousLoginActive()
        
        // Login is always required without cached users; with them, only when anonymous login is
        // active and the session user is anonymous.
        return if (!hasCachedUserList) {
            true
        } else isAnonymousLoginActive == true && hasCachedUserList && isAnonymousUser
    }

    override suspend fun isLoginPromptRequired(): Boolean {
        val hasCachedUserList = hasCachedUsers()
        val isAnonymousUser = isAnonymousUser()
        val isAnonymousLoginActive = getLoginSettings()?.isAnonymousLoginActive()
        // True when cached users exist and either anonymous login is not active (null counts as
        // not active) or the user is not anonymous; for example, cached users, active anonymous
        // login and an anonymous user give false.
        return hasCachedUserList && (isAnonymousLoginActive != true || !hasCachedUserList || !isAnonymousUser)
    }

    override suspend fun getLoginConfig(): AppSettingsResponse.Data? {
        return getLoginSettings()
    }

    private fun getLoginSettings(): AppSettingsResponse.Data? {
        return getUserDao().getSettings()
    }

    private fun getUserDao(): SettingsStore {
        return userDaoLazy.value
    }

    private fun getUserInfo(): AccountInfoResponse.AccountData? {
        return getUserInfoDao().accountInfo
    }

    private fun getUserInfoDao(): AccountSubmitter {
        return userInfoDaoLazy.value
    }

    private fun getConfigDao(): SessionSyncer {
        return configDaoLazy.value
    }

    private fun hasCachedUsers(): Boolean {
        return try {
            getConfigDao().version > 0
        } catch (e: Throwable) {
            false
        }
    }

    private fun isAnonymousUser(): Boolean {
        val config = getConfigDao().session
        return config?.isAnonymousUser ?: false
    }

    override suspend fun hasUsers(): Boolean {
        return hasCachedUsers()
    }

}

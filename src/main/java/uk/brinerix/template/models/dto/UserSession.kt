/*
 * Gson model of a user session: tokens, expiry, cache keys and slot count. The provider type is
 * kept as a string, and every setter overload ends in the String one, which passes the value
 * through ProviderType.parse.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import login.provider.AuthProvider

class UserSession {
    @SerializedName("account_token")
    var accountToken: String? = null

    @SerializedName("auth_token")
    var authToken: String = ""

    @SerializedName("auth_expires")
    var authExpires: Long = 0

    @SerializedName("anonymous_user")
    var anonymousUser = 0

    @SerializedName("cache_keys")
    var cacheKeys: List<CacheKeys>? = null

    @SerializedName("forensic_wmt")
    var forensicWMT: String? = null

    @SerializedName("provider_type")
    private var providerTypeValue: String? = null

    val providerType: String?
        get() = this.providerTypeValue

    @SerializedName("session_slots_available")
    var sessionSlotsAvailable: Int = 0

    /**
     * Only the value 1 counts as anonymous; 0, 2 or any other number gives false.
     */
    val isAnonymousUser: Boolean
        get() = this.anonymousUser == 1

    fun setProviderType(providerType: String?) {
        // If parse returns null, the stored type becomes null.
        this.providerTypeValue =
            AuthProvider.ProviderType.parse(providerType)?.getValue()
    }

    fun setProviderType(providerType: AuthProvider.ProviderType?) {
        this.setProviderType(providerType?.getValue())
    }

    fun setProviderType(loginProvider: AuthProvider) {
        this.setProviderType(loginProvider.providerType.getValue())
    }
}

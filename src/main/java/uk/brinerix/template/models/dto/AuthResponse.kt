/*
 * Maps an authentication reply from the server, and exposes the raw expiry string only as a number
 * through authExpiresLong.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

class AuthResponse {
    @SerializedName("success")
    var success: String? = null

    @SerializedName("auth_token")
    var authToken: String? = null

    @SerializedName("auth_expires")
    private var authExpires: String? = null

    @SerializedName("code")
    var code: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("cache_keys")
    var cacheKeys: List<CacheKeys>? = null

    /**
     * Never yields null: a missing or non-numeric expiry such as "abc" reads as 0, while "3600"
     * reads as 3600.
     */
    var authExpiresLong: Long?
        get() {
            return try {
                (if (authExpires == null)
                    ""
                else
                    this.authExpires)!!.toLong()
            } catch (e: Exception) {
                0L
            }
        }
        set(authExpiresLong) {
            // A null argument stores an empty string, which the getter then reads back as 0.
            this.authExpires = authExpiresLong?.toString() ?: ""
        }
}

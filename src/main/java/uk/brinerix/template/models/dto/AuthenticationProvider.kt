/*
 * Gson-mapped description of an authentication provider: its name, auth type, endpoint and
 * optional OpenID Connect settings.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

/**
 * Any key missing from the JSON leaves its field null.
 */
data class AuthenticationProvider(
    @SerializedName("provider")
    var provider: String? = null,

    @SerializedName("auth_type")
    var authType: String? = null,

    @SerializedName("auth_endpoint")
    var authEndpoint: String? = null,

    @SerializedName("oidc_settings")
    var openIdConnectSettings: OpenIdConnectSettings? = null
)

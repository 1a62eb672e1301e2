package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

/**
 * OpenID Connect endpoints of an authentication provider. The URLs are relative to baseUrl.
 */
data class OpenIdConnectSettings(
    @SerializedName("base_url")
    var baseUrl: String? = null,

    @SerializedName("authorization_url")
    var authorizationUrl: String? = null,

    @SerializedName("access_token_url")
    var accessTokenUrl: String? = null,

    @SerializedName("audience")
    var hasAudience: String? = null,

    @SerializedName("scopes")
    var scopes: List<String?>? = null
)

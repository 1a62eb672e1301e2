/*
 * Holds an OAuth client id and redirect URL read from string resources.
 */
package uk.brinerix.template.models.custom

import android.content.Context
import android.net.Uri

import tv.telequebec.R

data class OAuthCredentials(
    val clientId: String,
    val redirectUrl: String
) {
    /**
     * Parsed anew on each access, since it has no backing field.
     */
    val redirectUri: Uri get() = Uri.parse(redirectUrl)

    companion object {
        fun createOAuthCredentials(context: Context?): OAuthCredentials? {
            return context?.let {
                val clientId = it.getString(R.string.oauth_client_id)
                val redirectUrl = it.getString(R.string.oauth_redirect_url)
                // Returns null, as for a null context, if either string is empty.
                if (clientId.isNotEmpty() && redirectUrl.isNotEmpty()) {
                    OAuthCredentials(clientId, redirectUrl)
                } else null
            }
        }
    }
}

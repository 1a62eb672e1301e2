/*
 * Facebook, twitter and instagram strings from the JSON; each stays null if its key is missing.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

data class SocialNetwork(
    @SerializedName("facebook")
    var facebook: String? = null,

    @SerializedName("twitter")
    var twitter: String? = null,

    @SerializedName("instagram")
    var instagram: String? = null
)

/*
 * Models the account-details JSON that Gson reads: an outer data wrapper around one AccountData
 * object. AccountData holds profile fields, nested avatar, picture and parental-control objects
 * (with their setting), and lists of bookmarks, subscriptions, purchases and favourites. Each
 * field is matched by its SerializedName key rather than its Kotlin name, so img, for example,
 * reads the url key. Keys missing from the JSON keep the declared defaults: null for most fields
 * and 0 for integer flags. Integer flags are exposed as booleans through getter-only properties,
 * which have no backing field and so take no part in parsing.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

data class AccountInfoResponse(
    @SerializedName("data")
    var data: AccountData? = null
) {

    data class ParentalControls(
        @SerializedName("enabled")
        var enabled: Int = 0,
        @SerializedName("setting")
        var setting: Setting? = null
    ) {
        /**
         * True for any nonzero enabled value, so 2 counts as on just as 1 does.
         */
        val isEnabled: Boolean
            get() = enabled != 0
    }

    data class ProfilePicture(
        @SerializedName("url")
        var img: String? = null
    )

    class AccountData {
        @SerializedName("address")
        var address: String? = null
        @SerializedName("stripe_user_token")
        var stripeUserToken: String? = null
        @SerializedName("gender")
        var gender: String? = null
        @SerializedName("avatar")
        var avatar: Avatar? = null
        @SerializedName("parental_controls")
        var parentalControls: ParentalControls? = null
        @SerializedName("bookmarks")
        var bookmarks: MutableList<Bookmark>? = null
        @SerializedName("country")
        var country: String? = null
        @SerializedName("profile_picture")
        var profilePicture: ProfilePicture? = null
        @SerializedName("purchases")
        var purchases: MutableList<Any>? = null
        @SerializedName("first_name")
        var firstName: String? = null
        @SerializedName("associatedID")
        var associatedID: String? = null
        @SerializedName("eligible_for_trial")
        var eligibleForTrial = 0
        @SerializedName("birth_date")
        var birthDate: String? = null
        @SerializedName("subscriptions")
        var subscriptions: MutableList<Subscription>? = null
        @SerializedName("master")
        var master = 0
        @SerializedName("username")
        var username: String? = null
        @SerializedName("last_name")
        var lastName: String? = null
        /**
         * Defaults to an empty string rather than null, so it can be read without a null check
         * when the key is absent.
         */
        @SerializedName("email")
        var email: String = ""
        @SerializedName("user_language")
        var userLanguage: String? = null
        @SerializedName("favourites")
        var favourites: MutableList<Favourite>? = null

        /**
         * True only when master is exactly 1; 0 or any other value reads false.
         */
        val isMaster: Boolean
            get() = master == 1

        /**
         * False when parentalControls is null; otherwise true only when its enabled value is
         * exactly 1.
         */
        val isParentalControlsEnabled: Boolean
            get() = parentalControls != null && parentalControls!!.enabled == 1
    }

    data class Avatar(
        @SerializedName("url")
        var url: String? = null
    )

    /**
     * JvmField exposes level and countryCode to Java callers as plain public fields instead of
     * getters and setters.
     */
    data class Setting(
        @SerializedName("id")
        var id: Int = 0,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("description")
        var description: String? = null,
        @JvmField
        @SerializedName("level")
        var level: Int = 0,
        @JvmField
        @SerializedName("country_code")
        var countryCode: String? = null,
        @SerializedName("image")
        var image: Image? = null
    )

    class Favourite {
        @SerializedName("asset_id")
        var assetId: Int = 0
        @SerializedName("video_id")
        var videoId: Int = 0
    }
}

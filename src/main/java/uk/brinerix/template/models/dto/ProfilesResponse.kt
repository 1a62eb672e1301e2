/*
 * Holds the profiles that Gson parses from a JSON "data" array, each one a Parcel-annotated
 * Profile, and lets callers look one up by token.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

class ProfilesResponse {

    @SerializedName("data")
    var profiles: MutableList<Profile> = ArrayList()
        /**
         * Only this class and its subclasses may assign a new list, but anyone can still change
         * its contents.
         */
        protected set

    @Parcel
    class Profile {
        @SerializedName("email")
        var email: String? = null

        @SerializedName("id")
        var id: Int = 0

        @SerializedName("master")
        var master: Int = 0

        @SerializedName("token")
        var token: String? = null

        @SerializedName("image")
        var image = Image()

        @SerializedName("avatar")
        var avatar = Avatar()

        @SerializedName("name")
        var name: String? = null

        @Volatile
        var nameContentDescription: String? = null

        var isDummy = false

        constructor()

        /**
         * Builds a placeholder profile flagged as isDummy, with only its name and description set.
         */
        constructor(name: String?, nameContentDescription: String?) {
            this.name = name
            this.nameContentDescription = nameContentDescription
            this.isDummy = true
        }

        /**
         * True only when master is exactly 1, so 0 or 2 give false.
         */
        val isMaster: Boolean
            get() = master == 1
    }

    fun getProfileByToken(token: String?): Profile? {
        for (profile in profiles) {
            // The match ignores case, and Kotlin's nullable equals treats two nulls as equal, so a
            // null token matches the first profile whose token is null.
            if (profile.token.equals(token, ignoreCase = true)) {
                return profile
            }
        }

        return null
    }
}

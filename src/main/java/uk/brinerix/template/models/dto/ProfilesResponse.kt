package uk.brinerix.template.models.dto

import fd.c_2
import org.parceler.Parcel

class ProfilesResponse {

    @c_2("data")
    var profiles: MutableList<Profile> = ArrayList()
        protected set

    @Parcel
    class Profile {
        @c_2("email")
        var email: String? = null

        @c_2("id")
        var id: Int = 0

        @c_2("master")
        var master: Int = 0

        @c_2("token")
        var token: String? = null

        @c_2("image")
        var image = Image()

        @c_2("avatar")
        var avatar = Avatar()

        @c_2("name")
        var name: String? = null

        @Volatile
        var nameContentDescription: String? = null

        var isDummy = false

        constructor()

        /**
         * Builds a placeholder profile. Only the two names are set, isDummy is true, and id and
         * master stay 0.
         */
        constructor(name: String?, nameContentDescription: String?) {
            this.name = name
            this.nameContentDescription = nameContentDescription
            this.isDummy = true
        }

        val isMaster: Boolean
            get() = master == 1
    }

    fun getProfileByToken(token: String?): Profile? {
        for (profile in profiles) {
            // The match ignores case. A null token matches the first profile whose token is also
            // null.
            if (profile.token.equals(token, ignoreCase = true)) {
                return profile
            }
        }

        return null
    }
}

/*
 * Holds authentication and profile settings that Gson reads from snake_case JSON keys, with most
 * switches sent as integers. The supports* methods turn those integers into booleans, treating any
 * nonzero value as enabled. The nested enum maps the password recovery text to a fixed set of
 * methods. Values missing from the JSON keep their defaults: 0 for integer flags, null for strings
 * and nested objects.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

class AuthenticationConfig {

    @SerializedName("authentication_providers")
    var authenticationProviders : List<AuthenticationProvider>? = null

    @SerializedName("authentication_screens")
    var authenticationScreens: AuthenticationScreensResponse? = null

    @SerializedName("biometric_login")
    var biometricLogin: Int = 0

    @SerializedName("login_screen_type")
    var loginScreenType: String? = null

    @SerializedName("mandatory_genre_selection")
    var mandatoryGenreSelection: Int = 0

    @SerializedName("multiple_profile")
    var multipleProfile: Int = 0

    @SerializedName("parental_control_enabled")
    var parentalControlEnabled: Int = 0

    @SerializedName("parental_control_grant_type")
    var parentalControlGrantType: String? = null

    @SerializedName("parental_rating_presented")
    var parentalRatingPresented: Int = 0

    @SerializedName("enabled_features")
    var profileFeatures: UserFeatureFlags? = null

    @SerializedName("profiles_can_switch")
    var profilesCanSwitch: Int = 0

    @SerializedName("profiles_have_login")
    var profilesHaveLogin: Int = 0

    @SerializedName("recover_password_method")
    var recoverPasswordMethod: String? = null

    @SerializedName("side_menu_account_info")
    var sideMenuAccountInfo: Int = 0

    fun supportsBiometricLogin(): Boolean {
        return biometricLogin != 0
    }

    /**
     * When authenticationScreens is null, the safe call yields null, which is not equal to 0. So
     * this check and the other screen checks return true rather than false.
     */
    fun supportsSkipLogin(): Boolean {
        return authenticationScreens?.skip != 0
    }

    fun supportsLanguageSelections(): Boolean {
        return authenticationScreens?.languageSelection != 0
    }

    fun supportsParentalControl(): Boolean {
        return parentalControlEnabled != 0
    }

    fun supportsSocialSharing(): Boolean {
        // Copied to a local so the null check allows a smart cast on the mutable property; unlike
        // the screen checks, a missing object gives false.
        val profileFeatures = this.profileFeatures
        return profileFeatures != null && profileFeatures.socialSharing != 0
    }

    fun supportsLogin(): Boolean {
        return authenticationScreens?.login != 0
    }

    fun supportsRegistration(): Boolean {
        return authenticationScreens?.register != 0
    }

    fun supportsMultipleProfiles(): Boolean {
        return multipleProfile != 0
    }

    fun supportsProfilesWithLogin(): Boolean {
        return profilesHaveLogin != 0
    }

    fun supportsSideMenuInfo(): Boolean {
        return sideMenuAccountInfo != 0
    }

    fun getRecoverPasswordMethodEnum(): RecoverPasswordMethod {
        return RecoverPasswordMethod.fromString(recoverPasswordMethod)
    }

    enum class RecoverPasswordMethod(private val value: String) {
        NONE("none"),
        INTERNAL("internal"),
        MESSAGE("message");

        override fun toString(): String {
            return value
        }

        companion object {
            /**
             * Matches each constant's wire value without regard to case, so "Message" gives
             * MESSAGE; null, "none" or any unrecognised text falls through to NONE.
             */
            fun fromString(value: String?) : RecoverPasswordMethod {
                return when {
                    INTERNAL.toString().equals(other = value, ignoreCase = true) -> INTERNAL
                    MESSAGE.toString().equals(other = value, ignoreCase = true) -> MESSAGE
                    else -> NONE
                }
            }
        }
    }

}

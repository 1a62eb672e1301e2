package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

/**
 * Class representation for authentication screens configuration
 *
 * @param login              Login screen visibility indicator;
 *                           1: visible, 0: hidden. By default: 0.
 * @param register           Registration screen visibility indicator;
 *                           1: visible, 0: hidden. By default: 0.
 * @param pairing            Pairing screen visibility indicator;
 *                           1: visible, 0: hidden. By default: 0.
 * @param skip               Skip screen visibility indicator;
 *                           1: visible, 0: hidden. By default: 0.
 * @param languageSelection  Language selection screen visibility indicator;
 *                           1: visible, 0: hidden. By default: 0.
 */
data class AuthenticationScreensResponse (

        @SerializedName("login")
        var login: Int = 0,

        @SerializedName("register")
        var register: Int = 0,

        @SerializedName("pairing")
        var pairing: Int = 0,

        @SerializedName("skip")
        var skip: Int = 0,

        @SerializedName("language_selection")
        var languageSelection: Int = 0
){
    /**
     * Retrieve indicator whether login screen is visible in
     * application or not.
     *
     * @return true if login screen is visible in application
     *         otherwise false
     */
    val supportsLogin: Boolean
        get() = login == 1

    /**
     * Retrieve indicator whether registration screen is visible in
     * application or not.
     *
     * @return true if registration screen is visible in application
     *         otherwise false
     */
    val supportsRegistration: Boolean
        get() = register == 1

    /**
     * Labels the output AuthenticationScreens and prints all five raw indicators. A value such as
     * 2 or -1 shows here as-is, but supportsLogin and supportsRegistration treat anything other
     * than 1 as hidden.
     */
    override fun toString(): String = "AuthenticationScreens(" +
            "login=$login, " +
            "register=$register, " +
            "pairing=$pairing, " +
            "skip=$skip, " +
            "languageSelection=$languageSelection)"
}

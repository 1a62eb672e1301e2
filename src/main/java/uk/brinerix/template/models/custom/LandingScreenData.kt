/*
 * Holds what a landing screen shows: its buttons, the app settings, the available languages and
 * the login and skip flags. Each getter walks the nullable settings chain and returns false, null
 * or an empty string when any link is missing, so it can be called before the settings arrive.
 */
package uk.brinerix.template.models.custom

import player.BasePresenter
import uk.brinerix.template.models.dto.AppSettingsResponse.Data
import uk.brinerix.template.models.dto.LandingScreen.LandingButton

data class LandingScreenData (
    var buttons: List<LandingButton> =  arrayListOf(),
    var appSettings: Data? = null,
    var appLanguages: AppLanguageResponse? = null,
    var isUserLogin: Boolean? = null,
    var skipLandingScreen: Boolean = false,
    var isLanguageButtonAvailable: Boolean = false
) {

    /**
     * Returns an empty string instead of null when there are no settings or no logo, so callers
     * always get a non-null value.
     */
    fun getAppLogoUrl(): String {
        return appSettings?.logoImage?.url ?: ""
    }

    fun getAllowExploreApp(): Boolean {
        // Only an explicit skip value of 1 allows exploring; 0, any other number or a missing
        // chain gives false.
        if(appSettings?.userConfigurations?.authenticationScreens?.skip == 1){
            return true
        }
        return false
    }

    fun isBackgroundTypeImage(): Boolean {
        // Exact, case-sensitive match: "Image" or a missing background gives false.
        return appSettings?.background?.backgroundType == "image"
    }

    /**
     * Unlike the logo getter, both background image getters return null when absent.
     */
    fun getBackgroundHorizontalImageUrl(): String? {
        return appSettings?.background?.horizontalImage?.urlHorizontal
    }

    fun getBackgroundVerticalImageUrl(): String? {
        return appSettings?.background?.verticalImage?.urlVertical
    }

    /**
     * Ignores appSettings and reads the colour from the shared presenter singleton, so it has a
     * value even when getHasAppSettings is false.
     */
    fun getBackgroundColor(): Int {
        return BasePresenter.getInstance().getColorNo9()
    }

    fun getHasAppSettings(): Boolean {
        return appSettings != null
    }

    fun getSupportsRegistration():Boolean {
        // Comparing with true turns a null chain into false.
        return appSettings?.userConfigurations?.supportsRegistration() == true
    }

    fun getSupportsLogin():Boolean {
        return appSettings?.userConfigurations?.supportsLogin() == true
    }

    fun getHasButtonsAvailable():Boolean {
        return buttons.isNotEmpty()
    }

    fun isChangeLanguageOptionSupportedOnLandingScreen(): Boolean {
        return appSettings?.isChangeLanguageOptionSupportedOnLandingScreen() == true
    }
}

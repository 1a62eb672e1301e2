/*
 * Callbacks that the splash screen presenter uses to report its result, such as content or an
 * update being needed, the logo, loaded settings, the saved-login outcome and which screen to open
 * next.
 */
package uk.brinerix.template.mvp.splashscreen

import player.BaseView
import uk.brinerix.template.models.dto.AppSettingsResponse
import uk.brinerix.template.models.dto.Options

interface SplashScreenView: BaseView{
    fun showContentNotAvailable()
    fun showUpdateRequired()
    fun showLogo(logoUrl:String)
    fun onSettingsLoaded(settings: AppSettingsResponse.Data?): Boolean
    fun openProfileSelection(menuOptions: List<Options>?)
    fun onSavedLoginFailed(menuOptions: List<Options>?)
    fun onSavedLoginDone(menuOptions: List<Options>?)
    fun openMainScreen(menuOptions: List<Options>?)
    fun openLandingScreen()
    fun openUpdateScreen()
}

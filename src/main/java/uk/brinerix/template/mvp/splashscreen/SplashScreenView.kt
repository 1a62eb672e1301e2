package uk.brinerix.template.mvp.splashscreen

import player.BaseView
import uk.brinerix.template.models.dto.AppSettingsResponse
import uk.brinerix.template.models.dto.Options

/**
 * Callbacks for the splash screen: navigation, option lists for audio, subtitles, startup and
 * language, and the loading state.
 */
interface SplashScreenView: BaseView{
    fun navigateToHome()
    fun navigateToLogin()
    fun showMessage(msg:String)
    fun onSettingsLoaded(settings: AppSettingsResponse.Data?): Boolean
    fun showAudioOptions(audioOptions: List<Options>?)
    fun showSubtitleOptions(subtitleOptions: List<Options>?)
    fun showStartupOptions(startupOptions: List<Options>?)
    fun showLanguageOptions(languageOptions: List<Options>?)
    fun showLoading()
    fun hideLoading()
}

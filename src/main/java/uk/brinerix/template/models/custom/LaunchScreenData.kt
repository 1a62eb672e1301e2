/*
 * Bundles the launch screen's optional notification, ad targeting data and event reminders. The
 * flags are computed on each read; displayAppcodeForm reads the session id from the presenter
 * singleton every time, so it follows session changes.
 */
package uk.brinerix.template.models.custom

import player.BasePresenter
import uk.brinerix.template.App
import uk.brinerix.template.BuildConfig

data class LaunchScreenData (
    val notificationResponse: NotificationResponse? = null,
    val adTargetingData: AdTargetingData? = null,
    val liveEventReminders: List<LiveEventReminder> = emptyList()
    ) {
    val isNotificationValid: Boolean
        get() = notificationResponse?.isValidNotification() == true
    private val appCode: String?
        get() = BasePresenter.getInstance().getSessionId()
    val displayAppcodeForm: Boolean
        get() = (BuildConfig.DISPLAY_APP_CODE_FORM && (appCode?.isNotEmpty() != true))

    fun getApiChooser(): Boolean {
        return App.isApiChooserEnabled() == true
    }

}

/*
 * Dismisses the confirm popup, then marks the chosen option selected and notifies; a null result
 * only dismisses the popup.
 */
package uk.brinerix.template.mvp.player

import app.media2.SettingOption

internal class SettingsResultListener(
    private val activity: PlayerActivity
) : (SettingOption?) -> Unit {
    override fun invoke(result: SettingOption?) {
        activity.confirmPopup.dismiss()
        result?.setSelectedAndNotify(true)
    }
}

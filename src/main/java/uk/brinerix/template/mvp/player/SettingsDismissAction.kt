/*
 * Dismisses the confirm popup, then sets the activity's seeking state to the inverse of
 * showControls.
 */
package uk.brinerix.template.mvp.player

internal class SettingsDismissAction(
    private val activity: PlayerActivity,
    private val showControls: Boolean
) : () -> Unit {
    override fun invoke() {
        activity.confirmPopup.dismiss()
        activity.setSeeking(!showControls)
    }
}

package app.liveplayer

import app.media2.SettingOption

/**
 * A named implementation of a function that dismisses the player settings popup
 * and then notifies the selected setting option.
 *
 * @param fragment The LivePlayerFragment that contains the popup window and providing
 * access to its UI components. This captured fragment instance is used to dismiss the popup.
 */
class DismissWithResult(private val fragment: LivePlayerFragment) : Function1<SettingOption?, Unit> {
    /**
     * Dismisses the player settings popup and sets the selection status of the
     * provided setting option to true.
     *
     * @param param A nullable SettingOption that was selected by the user.
     */
    override fun invoke(param: SettingOption?) {
        // Dismiss the settings popup.
        fragment.getPlayerSettingsPopup().dismiss()
        // Set the 'isSelected' flag to true on the provided setting option.
        param?.setSelectedAndNotify(true)
    }
}

package app.liveplayer

/**
 * A named implementation of a function that dismisses the player settings popup
 * and then shows the player settings again.
 *
 * @param fragment The LivePlayerFragment that contains the popup window and the
 * showPlayerSettings method. The lambda acts on this captured fragment instance.
 */
class DismissAction(private val fragment: LivePlayerFragment) : Function0<Unit> {
    /**
     * Dismisses the player settings popup and shows it again.
     */
    override fun invoke() {
        // First, dismiss the currently active popup.
        fragment.getPlayerSettingsPopup().dismiss()
        // Then show the player settings again.
        LivePlayerFragment.showPlayerSettings(fragment)
    }
}

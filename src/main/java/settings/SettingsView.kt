package settings

import player.BaseView

import uk.brinerix.template.models.custom.SettingsItem

/**
 * Screen contract for the settings list, logout result and terms item.
 */
interface SettingsView : BaseView {

    // Display the list
    fun showSettingsItems(items: List<SettingsItem>)

    // Tell when user has logged out
    fun showLoggedOut()

    // Show terms and condition separate
    fun showTermsAndConditions(item: SettingsItem?)

    // Show empty state
    fun showEmptyState()

}

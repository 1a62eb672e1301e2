package settings

import player.BaseView

import uk.brinerix.template.models.custom.SettingsItem
import uk.brinerix.template.models.dto.AccountInfoResponse
import uk.brinerix.template.models.dto.ErrorDetails

/**
 * Screen contract for the settings list, logout result and terms item.
 */
interface SettingsView : BaseView {

    // Display the list
    fun showSettingsItems(items: List<SettingsItem>?)

    // Tell when user has logged out
    fun showLoggedOut()

    // Show terms and condition separate
    fun showTermsAndConditions(item: SettingsItem?)

    // Show empty state
    fun showEmptyState()

    /**
     * These have empty defaults, so implementers override only the ones they need.
     */
    fun onScreenLoaded(errorDetails: ErrorDetails?) {
    }

    fun onWifiToggled(enabled: Boolean) {
    }

    fun onSettingsPageError(errorDetails: ErrorDetails?) {
    }

    fun onAccountInfoChanged(accountInfo: AccountInfoResponse.AccountData?) {
    }

}

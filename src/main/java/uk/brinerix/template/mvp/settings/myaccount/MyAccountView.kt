package uk.brinerix.template.mvp.settings.myaccount

import player.BaseView
import uk.brinerix.template.models.custom.SettingsItem
import uk.brinerix.template.models.dto.ErrorDetails

/**
 * Callbacks the my-account presenter makes to its screen; onDeleteAccountResult receives null on
 * success and error details on failure.
 */
interface MyAccountView : BaseView {
    fun showHasSubscriptions(hasSubscriptions: Boolean)
    fun showSettingsItems(items: List<SettingsItem>?)
    fun onCancelled()
    fun onDeleteAccountResult(result: ErrorDetails? = null)
    fun showEmptyState()
}

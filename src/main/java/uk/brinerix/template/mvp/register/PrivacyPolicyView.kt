/*
 * Declares the one callback that receives the built privacy-policy item.
 */
package uk.brinerix.template.mvp.register

import settings.SettingsView
import uk.brinerix.template.models.custom.SettingsItem

interface PrivacyPolicyView : SettingsView {
    fun showSettingsItem(privacyPolicyItem: SettingsItem)
}

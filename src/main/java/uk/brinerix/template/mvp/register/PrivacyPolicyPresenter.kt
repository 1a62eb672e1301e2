/*
 * Builds one informative settings item for the privacy policy and passes it to the view. The slug
 * comes from the app settings and the labels come from localized strings. All loading and other
 * behaviour is inherited from SettingsPresenter.
 */
package uk.brinerix.template.mvp.register

import app.api.AccountApi
import settings.SettingsPresenter
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.custom.SettingsItem

class PrivacyPolicyPresenter(
    private val privacyPolicyView: PrivacyPolicyView,
    private val accountApi: AccountApi,
) : SettingsPresenter(privacyPolicyView, accountApi) {
    fun showPrivacyPolicyItem() {
        val settings = getAppSettings()
        // The slug is null when getAppSettings returns null. The same privacy string is used for
        // three of the labels, each passed through getString2. The last argument is an empty
        // string.
        val item = SettingsItem(
            settings?.privacyPolicySlug,
            getString2(App.getApp().applicationContext.getString(R.string.settings_privacy)),
            "STATIC_TYPE_INFORMATIVE",
            getString2(App.getApp().applicationContext.getString(R.string.read_key)),
            getString2(App.getApp().applicationContext.getString(R.string.settings_privacy)),
            getString2(App.getApp().applicationContext.getString(R.string.settings_privacy)),
            ""
        )
        privacyPolicyView.showSettingsItem(item)
    }
}

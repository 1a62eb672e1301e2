/*
 * Builds the page title and description strings that the appium_* resources supply for a static
 * settings page. The secondary constructor compares the SettingsItem's stringKey, ignoring case,
 * against four resource keys and takes the title and description resources of the first match. A
 * missing Context or item, or a key that matches nothing, falls back to the two default constants.
 * The nested factory lets callers build an instance from a SettingsItem alone.
 */
package uk.brinerix.template.models.appiumAccessibilityIDs

import android.content.Context
import tv.telequebec.R
import uk.brinerix.template.models.custom.SettingsItem
import app.extensions.getResourceString

data class StaticActivityAccessibilityIDs(val pageTitle: String? = "",
                                          val description: String? = "") {

    /**
     * Fallback values used whenever no key matches or an input is null.
     */
    companion object {
        const val DEFAULT_PAGE_TITLE = "page_title"
        const val DEFAULT_PAGE_DESCRIPTION = "page_description"
    }

    /**
     * Both when blocks test the same keys in the same order, so the title and description always
     * come from the same branch. For example, a stringKey equal to the help_key resource, ignoring
     * case, gives appium_help_page_title and appium_help_text, while a null context gives
     * "page_title" and "page_description".
     */
    constructor(context: Context?,
                settingsItem: SettingsItem?) : this(
                when {
                    (context == null) || (settingsItem == null) -> DEFAULT_PAGE_TITLE
                    // The first matching branch wins, so if two key resources ever resolve to the
                    // same text, the earlier branch is used.
                    settingsItem.stringKey.equals(
                        context.getResourceString(R.string.terms_and_conditions_key), true) ->
                        context.getResourceString(R.string.appium_terms_conditions_page_title)
                    settingsItem.stringKey.equals(
                        context.getResourceString(R.string.settings_privacy), true) ->
                        context.getResourceString(R.string.appium_privacy_policy_page_title)
                    settingsItem.stringKey.equals(
                        context.getResourceString(R.string.help_key), true) ->
                        context.getResourceString(R.string.appium_help_page_title)
                    settingsItem.stringKey.equals(
                        context.getResourceString(R.string.faq_key), true) ->
                        context.getResourceString(R.string.appium_faq)
                    else -> DEFAULT_PAGE_TITLE
                }, when {
                    (context == null) || (settingsItem == null) -> DEFAULT_PAGE_DESCRIPTION
                    settingsItem.stringKey.equals(
                        context.getResourceString(R.string.terms_and_conditions_key), true) ->
                        context.getResourceString(R.string.appium_terms_conditions_text)
                    settingsItem.stringKey.equals(
                        context.getResourceString(R.string.settings_privacy), true) ->
                        context.getResourceString(R.string.appium_privacy_policy_text)
                    settingsItem.stringKey.equals(
                        context.getResourceString(R.string.help_key), true) ->
                        context.getResourceString(R.string.appium_help_text)
                    settingsItem.stringKey.equals(
                        context.getResourceString(R.string.faq_key), true) ->
                        context.getResourceString(R.string.appium_faq_text)
                    else -> DEFAULT_PAGE_DESCRIPTION
                }
    )

    /**
     * The implementation supplies the Context, so the caller passes only the settings item.
     */
    interface StaticActivityFactory {
        fun create(settingsItem: SettingsItem): StaticActivityAccessibilityIDs
    }
}

/*
 * Builds a parcelable set of Appium accessibility labels for the settings screen, one string per
 * element. The secondary constructor fills all ten fields through the private label helper with
 * the same settingsType, so the layout name decides whether any resource lookup happens at all.
 * The companion function and the Factory interface are two ways to reach that constructor.
 */
package uk.brinerix.template.models.appiumAccessibilityIDs

import android.content.Context
import androidx.annotation.StringRes
import app.extensions.ResourceUtils
import org.parceler.Parcel
import tv.telequebec.R

/**
 * Because every property has a default, Kotlin also emits a parameterless JVM constructor, so an
 * instance can be made with no Context at all.
 */
@Parcel
data class SettingsAccessibilityIDs(
    val pageTitle: String = "",
    val buttonContainer : String = "",
    val login : String = "",
    val register : String = "",
    val myAccount : String = "",
    val changeLanguage : String = "",
    val termsConditions : String = "",
    val privacy : String = "",
    val help : String = "",
    val about : String = "",
) {
    /**
     * Each argument is a separate label call with the same settingsType, so the fields can't
     * differ in lookup mode: "vertical_grid" passes all ten R.string ids to ResourceUtils, while a
     * value like "list" passes null for all ten. The match is exact and case-sensitive, so
     * "Vertical_Grid" counts as another type.
     */
    constructor(
        context: Context,
        settingsType: String,
    ) : this(
        pageTitle = label(
            context = context,
            settingsType = settingsType,
            id = R.string.appium_settings_all_page_title
        ),
        buttonContainer = label(
            context = context,
            settingsType = settingsType,
            id = R.string.appium_settings_grid_buttons_container
        ),
        login= label(
            context = context,
            settingsType = settingsType,
            id = R.string.appium_settings_all_login
        ),
        register= label(
            context = context,
            settingsType = settingsType,
            id = R.string.appium_settings_all_register
        ),
        myAccount = label(
            context = context,
            settingsType = settingsType,
            id = R.string.appium_settings_all_my_account
        ),
        changeLanguage = label(
            context = context,
            settingsType = settingsType,
            id = R.string.appium_settings_all_change_language
        ),
        termsConditions = label(
                context = context,
        settingsType = settingsType,
        id = R.string.appium_settings_all_terms_conditions
        ),
        privacy= label(
        context = context,
        settingsType = settingsType,
        id = R.string.appium_settings_all_privacy
        ),

        help= label(
            context = context,
            settingsType = settingsType,
            id = R.string.appium_settings_all_help
        ),
        about = label(
            context = context,
            settingsType = settingsType,
            id = R.string.appium_settings_all_about
        ),
    )

    /**
     * create takes only settingsType, so an implementation has to supply the Context itself.
     */
    interface Factory {
        fun create(settingsType: String): SettingsAccessibilityIDs
    }

    companion object {
        /**
         * Delegates straight to the secondary constructor with the same arguments, so the result
         * is identical to calling it directly.
         */
        fun createAccessibilityIDs(
            context: Context,
            settingsType: String
        ) = SettingsAccessibilityIDs(
            context = context,
            settingsType = settingsType
        )

        // Only the grid and carousel layouts resolve a string; other types pass a null id.
        private fun label(
            context: Context,
            settingsType: String,
            @StringRes id : Int
        ) =
            ResourceUtils.getString(
                context = context,
                id = when (settingsType) {
                    "vertical_grid", "horizontal_carousel" -> id
                    else -> null
                }
            )
    }
}

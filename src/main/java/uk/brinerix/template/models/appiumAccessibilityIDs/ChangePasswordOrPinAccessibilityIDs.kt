/*
 * Holds the accessibility identifiers for one screen that serves both password changes and PIN
 * changes. A boolean picks which set of string resources fills the fields.
 */
package uk.brinerix.template.models.appiumAccessibilityIDs

import android.content.Context
import app.extensions.ResourceUtils
import tv.telequebec.R

data class ChangePasswordOrPinAccessibilityIDs(
    val pageTitle: String = "",
    val oldPassword: String = "",
    val newPassword: String = "",
    val changeButton: String = "",
    val successErrorMessage: String = ""
) {

    /**
     * Unlike the sibling classes, this constructor needs a non-null Context. editPinMode true
     * selects the PIN resources, and false selects the password resources.
     */
    constructor(context: Context, editPinMode: Boolean): this(
        ResourceUtils.getString(context, if(editPinMode) R.string.appium_change_pc_pin_page_title else R.string.appium_change_password_page_title),
        ResourceUtils.getString(context, if(editPinMode) R.string.appium_change_pc_pin_old_pin else R.string.appium_change_password_old_password),
        ResourceUtils.getString(context, if(editPinMode) R.string.appium_change_pc_pin_new_pin else R.string.appium_change_password_new_password),
        ResourceUtils.getString(context, if(editPinMode) R.string.appium_change_pc_pin_change else R.string.appium_change_password_change_button),
        ResourceUtils.getString(context, if(editPinMode) R.string.appium_all_views_success_error_message else null)
    )

    /**
     * Callers supply only the mode.
     */
    interface ChangePasswordOrPinFactory {
        fun create(editPinMode: Boolean): ChangePasswordOrPinAccessibilityIDs
    }
}

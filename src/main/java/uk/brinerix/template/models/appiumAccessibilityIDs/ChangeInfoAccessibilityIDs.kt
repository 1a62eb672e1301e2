/*
 * Holds the accessibility identifiers for the change-info screen. The Context constructor reads
 * each one from a string resource through ResourceUtils.
 */
package uk.brinerix.template.models.appiumAccessibilityIDs

import android.content.Context
import app.extensions.ResourceUtils
import tv.telequebec.R

data class ChangeInfoAccessibilityIDs(
    val pageTitle: String = "",
    val updateButton: String = "",
    val changePictureButton: String = "",
    val nameField: String = "",
    val emailField: String = "",
    val successErrorMessage: String = ""
) {

    /**
     * The Context may be null. It is handed unchanged to ResourceUtils for each of the six fields.
     */
    constructor(context: Context?): this(
        ResourceUtils.getString(context, R.string.appium_change_info_page_title),
        ResourceUtils.getString(context, R.string.appium_change_info_update_button),
        ResourceUtils.getString(context, R.string.appium_change_info_change_picture_button),
        ResourceUtils.getString(context, R.string.appium_change_info_name_field),
        ResourceUtils.getString(context, R.string.appium_change_info_email_field),
        ResourceUtils.getString(context, R.string.appium_all_views_success_error_message)
    )
}

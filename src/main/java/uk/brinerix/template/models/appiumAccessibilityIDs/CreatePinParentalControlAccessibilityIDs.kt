/*
 * Holds the accessibility identifiers for the parental-control PIN creation popup, and offers two
 * ways to build them. The secondary constructor resolves them through ResourceUtils. The companion
 * function calls Context.getString directly and gives null when there is no Context.
 */
package uk.brinerix.template.models.appiumAccessibilityIDs

import android.content.Context
import app.extensions.ResourceUtils
import tv.telequebec.R

data class CreatePinParentalControlAccessibilityIDs(
    val inputTextField: String = "",
    val cancelButton: String = "",
    val nextButton: String = "",
    val errorSuccessMessage: String = "",
    val popupTitle: String = ""

) {

    /**
     * Reads the same five resources as createAccessibilityIDs, but through ResourceUtils and with
     * a possibly null Context.
     */
    constructor(context: Context?): this(
        ResourceUtils.getString(context, R.string.appium_create_pin_input),
        ResourceUtils.getString(context, R.string.appium_create_pin_cancel_button),
        ResourceUtils.getString(context, R.string.appium_create_pin_next_button),
        ResourceUtils.getString(context, R.string.appium_all_views_success_error_message),
        ResourceUtils.getString(context, R.string.appium_create_pin_popup_title)
    )

    companion object {
        // Returns null for a null Context rather than an instance full of empty strings, so
        // callers must handle a missing result.
        fun createAccessibilityIDs(context: Context?): CreatePinParentalControlAccessibilityIDs? {
            return context?.let {
                val inputTextField = it.getString(R.string.appium_create_pin_input)
                val cancelButton = it.getString(R.string.appium_create_pin_cancel_button)
                val nextButton = it.getString(R.string.appium_create_pin_next_button)
                val errorSuccessMessage = it.getString(R.string.appium_all_views_success_error_message)
                val popupTitle = it.getString(R.string.appium_create_pin_popup_title)

                // The arguments are positional and all of type String, so they must keep the
                // primary constructor's order. Swapping two would compile but put identifiers on
                // the wrong fields.
                CreatePinParentalControlAccessibilityIDs(
                    inputTextField,
                    cancelButton,
                    nextButton,
                    errorSuccessMessage,
                    popupTitle
                )
            }
        }
    }
}

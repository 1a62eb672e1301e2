package uk.brinerix.template.models.appiumAccessibilityIDs

import android.content.Context
import app.extensions.resolveString
import tv.telequebec.R
import uk.brinerix.template.App

// Write resource accessibility IDs for pin popup when playing content in parental control section here if any.
data class PlaybackPinParentalControlAccessibilityIDs(
    val popupTitle: String = "",
    val pinInputBox: String = "",
    val cancelButton: String = "",
    val continueButton: String = ""
) {

    // Public constructor for a single context
    constructor(context: Context) : this(
        popupTitle = context.resolveString(R.string.appium_playback_pin_popup_title),
        pinInputBox = context.resolveString(R.string.appium_playback_pin_input),
        cancelButton = context.resolveString(R.string.appium_playback_pin_cancel_button),
        continueButton = context.resolveString(R.string.appium_playback_pin_continue_button)
    )

    companion object {
        // Built once on first access from the App context and then cached, so later resource
        // changes are not picked up. App.getApp() must be ready before the first read.
        val defaultInstance: PlaybackPinParentalControlAccessibilityIDs by lazy {
            // Get context from application
            PlaybackPinParentalControlAccessibilityIDs(App.getApp().context)
        }
    }
}

/*
 * Sets LinearLayout margins on registration-form inputs and on the sign-up button, using one
 * dimension resource as both the left and right inset. Each helper does nothing unless
 * isRegistrationForm is true and the view's layout params are LinearLayout.LayoutParams. Every
 * margin set here has a bottom of 0.
 */
@file:JvmName("RegisterLayoutKt")

package uk.brinerix.template.mvp.register

import android.view.View
import android.widget.LinearLayout
import tv.telequebec.R
import uk.brinerix.template.App

/**
 * getDimension returns pixels as a float, and toInt truncates it, so 24.6 px becomes 24.
 */
private fun getInputFieldWidth() : Int {
    return App.getApp().applicationContext.resources.getDimension(R.dimen.registration_input_field_width).toInt()
}

fun applyInputFieldMargins(input: View, isRegistrationForm: Boolean) {
    if (isRegistrationForm) {
        val emailLayoutParams = input.layoutParams as? LinearLayout.LayoutParams
        val inputFieldWidth = getInputFieldWidth()
        // The existing top margin is kept here, whereas applyDefaultMargins sets it to 0.
        emailLayoutParams?.setMargins(inputFieldWidth, emailLayoutParams.topMargin, inputFieldWidth, 0)
    }
}

fun applySignUpButtonMargins(button: View, isRegistrationForm: Boolean) {
    if (isRegistrationForm) {
        val buttonLayoutParams = button.layoutParams as? LinearLayout.LayoutParams
        val inputFieldWidth = getInputFieldWidth()
        // The button's top margin comes from its own dimension resource, not from the current
        // params.
        val topMargin = App.getApp().applicationContext.resources.getDimension(R.dimen.registration_sign_up_form_btn_margin_top).toInt()
        buttonLayoutParams?.setMargins(inputFieldWidth, topMargin, inputFieldWidth, 0)
    }
}

fun applyDefaultMargins(input: View, isRegistrationForm: Boolean) {
    if (isRegistrationForm) {
        val emailLayoutParams = input.layoutParams as? LinearLayout.LayoutParams
        val inputFieldWidth = getInputFieldWidth()
        emailLayoutParams?.setMargins(inputFieldWidth, 0, inputFieldWidth, 0)
    }
}

/*
 * Holds accessibility IDs for the name, email, password and show-password form fields. The builder
 * stores optional ChangeInfoAccessibilityIDs and hands them to a pluggable factory on build. The
 * secondary constructor chooses between those IDs and sign-up string resources.
 */
package uk.brinerix.template.models.appiumAccessibilityIDs

import android.content.Context
import app.extensions.getStringResource
import tv.telequebec.R

data class FormFieldsAccessibilityIDs(
    val name: String = "",
    val email: String = "",
    val password: String = "",
    val showPassword: String = "",
) {
    interface FormFieldsFactory {
        fun create(accessibilityIDs: ChangeInfoAccessibilityIDs?): FormFieldsAccessibilityIDs
    }

    class FormFieldsBuilder(val factory: FormFieldsFactory) {
        private var accessibilityIDs: ChangeInfoAccessibilityIDs? = null

        fun init(accessibilityIDs: ChangeInfoAccessibilityIDs?): FormFieldsBuilder {
            this.accessibilityIDs = accessibilityIDs
            return this
        }

        fun build(): FormFieldsAccessibilityIDs {
            return factory.create(accessibilityIDs)
        }
    }

    /**
     * With ChangeInfoAccessibilityIDs given, name and email come from them and fall back to
     * resources where a field is null, while password and showPassword stay empty. With null IDs,
     * all four fields come from sign-up resources.
     */
    constructor(context: Context?, accessibilityIDs: ChangeInfoAccessibilityIDs?) : this(
        name = accessibilityIDs?.nameField ?: context.getStringResource(R.string.appium_sign_up_name),
        email = accessibilityIDs?.emailField ?: context.getStringResource(R.string.appium_sign_up_email),
        password = if (accessibilityIDs != null) "" else context.getStringResource(R.string.appium_sign_up_password),
        showPassword = if (accessibilityIDs == null) context.getStringResource(R.string.appium_sign_up_show_password) else "",
    )
}

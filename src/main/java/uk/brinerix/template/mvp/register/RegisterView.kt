/*
 * Adds registration-success and terms-text callbacks to the login view contract.
 */
package uk.brinerix.template.mvp.register

import uk.brinerix.template.mvp.login.LoginView

interface RegisterView: LoginView {
    fun onRegistrationSuccess()
    fun showTermsText(text: String, title: String)
}

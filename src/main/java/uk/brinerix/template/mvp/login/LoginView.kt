/*
 * Screen callbacks the login presenter calls; empty defaults let implementers skip profile errors,
 * reset confirmations and loading.
 */
package uk.brinerix.template.mvp.login

import player.BaseView

interface LoginView : BaseView {

    fun showSubscriptions(hasSubscriptions: Boolean)

    fun showLanguagePrompt(runnable: Runnable)

    fun showProfileError(authToken: String?, accountToken: String?) {
    }

    fun showPasswordResetSent() {
    }

    override fun showLoading(loading: Boolean) {
    }
}

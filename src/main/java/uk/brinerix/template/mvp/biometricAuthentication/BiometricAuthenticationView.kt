/*
 * View contract that adds the callback the presenter fires when logout completes.
 */
package uk.brinerix.template.mvp.biometricAuthentication

import player.BaseView

interface BiometricAuthenticationView : BaseView {
    fun onLoggedOut()
}

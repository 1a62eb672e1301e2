/*
 * Callback contract the change-password presenter uses to report a successful change.
 */
package uk.brinerix.template.mvp.settings.changeinfo.changepassword

import player.BaseView

interface ChangePasswordView : BaseView {
    fun onChangeSuccess()
}

package app.utils

import uk.brinerix.template.mvp.settings.changeinfo.changepassword.ChangePasswordPresenter
import uk.brinerix.template.mvp.settings.changeinfo.changepassword.ChangePasswordView

/**Applies to a view with user password update capabilities.**/
interface ChangePasswordPresenterFactory: PresenterFactory<ChangePasswordView, ChangePasswordPresenter>

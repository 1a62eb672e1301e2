package app.utils

import uk.brinerix.template.mvp.login.LoginPresenter
import uk.brinerix.template.mvp.login.LoginView

/**Applies to a view with login capabilities.**/
interface LoginPresenterFactory: PresenterFactory<LoginView, LoginPresenter>

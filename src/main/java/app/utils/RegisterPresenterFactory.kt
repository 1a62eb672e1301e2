package app.utils

import uk.brinerix.template.mvp.register.RegisterPresenter
import uk.brinerix.template.mvp.register.RegisterView

/**Applies to a view with registration capabilities.**/
interface RegisterPresenterFactory: PresenterFactory<RegisterView, RegisterPresenter>

package app.utils

import uk.brinerix.template.mvp.settings.myaccount.MyAccountPresenter
import uk.brinerix.template.mvp.settings.myaccount.MyAccountView

/**Applies to a view with my account capabilities.**/
interface MyAccountPresenterFactory: PresenterFactory<MyAccountView, MyAccountPresenter>

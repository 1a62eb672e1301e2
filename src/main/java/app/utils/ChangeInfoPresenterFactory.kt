package app.utils

import uk.brinerix.template.mvp.settings.changeinfo.ChangeInfoPresenter
import uk.brinerix.template.mvp.settings.changeinfo.ChangeInfoView

/**Applies to a view with user info update capabilities.**/
interface ChangeInfoPresenterFactory: PresenterFactory<ChangeInfoView, ChangeInfoPresenter>

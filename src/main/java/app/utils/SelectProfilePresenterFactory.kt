package app.utils

import uk.brinerix.template.mvp.profiles.selectprofile.SelectProfilePresenter
import uk.brinerix.template.mvp.profiles.selectprofile.SelectProfileView

/**Applies to a view with profile selection capabilities.**/
interface SelectProfilePresenterFactory: PresenterFactory<SelectProfileView, SelectProfilePresenter>

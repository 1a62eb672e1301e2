package app.utils

import uk.brinerix.template.mvp.settings.parentalcontrols.ParentalControlsPresenter
import uk.brinerix.template.mvp.settings.parentalcontrols.ParentalControlsView

/**Applies to a view with parental control capabilities.**/
interface ParentalControlsPresenterFactory: PresenterFactory<ParentalControlsView, ParentalControlsPresenter>

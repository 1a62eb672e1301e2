package app.utils

import app.norvaren.PinEntryPresenter
import app.norvaren.PinView

/**Applies to a view with parental control capabilities.**/
interface ParentalControlPresenterFactory: PresenterFactory<PinView, PinEntryPresenter>

package app.utils

import app.options.OptionsPresenter
import app.options.OptionsView

/**Applies to a view with third party licenses capabilities.**/
interface ThirdPartyPresenterFactory: PresenterFactory<OptionsView, OptionsPresenter>

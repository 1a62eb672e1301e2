package app.utils

import uk.brinerix.template.mvp.navigation.NavigationPresenter
import uk.brinerix.template.mvp.navigation.NavigationView

/**Applies to a view with navigation capabilities.**/
interface NavigationPresenterFactory: PresenterFactory<NavigationView, NavigationPresenter>

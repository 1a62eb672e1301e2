package app.utils

import uk.brinerix.template.mvp.profiles.renameprofile.RenameProfilePresenter
import uk.brinerix.template.mvp.profiles.renameprofile.RenameProfileView

/**Applies to a view with profile rename capabilities.**/
interface RenameProfilePresenterFactory: PresenterFactory<RenameProfileView, RenameProfilePresenter>

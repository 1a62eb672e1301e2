package app.utils

import uk.brinerix.template.mvp.profiles.editprofile.EditProfilePresenter
import uk.brinerix.template.mvp.profiles.editprofile.EditProfileView

/**Applies to a view with profile edit capabilities.**/
interface EditProfilePresenterFactory: PresenterFactory<EditProfileView, EditProfilePresenter>

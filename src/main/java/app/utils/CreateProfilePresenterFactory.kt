package app.utils

import uk.brinerix.template.mvp.profiles.createprofile.CreateProfilePresenter
import uk.brinerix.template.mvp.profiles.createprofile.CreateProfileView

/**Applies to a view with profile creation capabilities.**/
interface CreateProfilePresenterFactory: PresenterFactory<CreateProfileView, CreateProfilePresenter>

package app.utils

import uk.brinerix.template.mvp.profiles.changeprofileimage.ChangeProfileImagePresenter
import uk.brinerix.template.mvp.profiles.changeprofileimage.ChangeProfileImageView

/**Applies to a view with profile image change capabilities.**/
interface ChangeProfileImagePresenterFactory: PresenterFactory<ChangeProfileImageView, ChangeProfileImagePresenter>

package app.utils

import uk.brinerix.template.mvp.mystuff.MyStuffPresenter
import uk.brinerix.template.mvp.mystuff.MyStuffView

/**Applies to a view with my stuff capabilities.**/
interface MyStuffPresenterFactory: PresenterFactory<MyStuffView, MyStuffPresenter>

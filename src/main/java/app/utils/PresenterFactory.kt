package app.utils

import player.BasePresenter
import player.BaseView

/**A presenter factory for a view. The view will specifiy which
 * kind of presenter its factory will be producing.*/
interface PresenterFactory<T: BaseView, S: BasePresenter> {

    /**
     * Create a presenter for a specified view.
     * @param view The view for which this presenter will present data.
     * @return A presenter for that view.
     * */
    fun createPresenter(view: T) : S
}

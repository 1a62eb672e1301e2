package player

import app.player4.AbstractPlayerFragment
import uk.brinerix.template.models.dto.Options

/**
 * Base fragment of the app's pages: the fragment counterpart of BaseActivity. It keeps the menu
 * option the page shows and gives the session presenter.
 */
abstract class BaseFragment : AbstractPlayerFragment() {

    /**
     * The menu option this page was opened for; null when it was opened some other way.
     */
    var menuOption: Options? = null
        @JvmName("menuOptionValue") get
        @JvmName("menuOptionValue") set

    fun getBasePresenter(): BasePresenter = BasePresenter.getInstance()

    fun getMenuOption(): Options? = menuOption

    fun setMenuOption(option: Options?) {
        menuOption = option
    }

    fun getOptions(): Options? = menuOption
}

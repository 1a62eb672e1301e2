/*
 * Shared base for settings screens shown as fragments: it turns the fragment arguments into a menu
 * option and accessibility IDs, sends title, selection and loading state to the host through
 * DetailsEvents, and opens the activity that a clicked settings item names. presenter,
 * detailsEvents and binding start as null and are not set in this class, and every use of them
 * goes through a safe call, so until they are set those steps do nothing. The arguments are read
 * again on each start, and the toolbar and terms are refreshed on each resume.
 */
package app.ui.binding

import app.adapters.SettingsAdapter as SettingsMenuAdapter
import android.content.Intent
import androidx.databinding.ViewDataBinding
import javax.inject.Inject
import app.details.listener.DetailsEvents
import org.parceler.Parcels
import player.BaseFragment
import settings.SettingsPresenter
import settings.SettingsView
import uk.brinerix.template.MainActivity
import uk.brinerix.template.models.appiumAccessibilityIDs.SettingsAccessibilityIDs
import uk.brinerix.template.models.custom.SettingsItem
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.mvp.settings.language.LanguageListActivity
import uk.brinerix.template.mvp.settings.staticpages.StaticActivity

abstract class BaseSettingsFragment<T : ViewDataBinding> : BaseFragment(),
    SettingsView, SettingsMenuAdapter.OnItemClickListener {

    companion object {
        const val ARG_MENU_OPTION = "ARG_MENU_OPTION"
        const val ARG_ACCESSIBILITY_IDS = "ARG_ACCESSIBILITY_IDS"
    }

    protected var detailsEvents: DetailsEvents? = null
    protected var presenter: SettingsPresenter? = null

    @Inject
    lateinit var settingsAccessibilityIDsFactory: SettingsAccessibilityIDs.Factory
    private var accessibilityIDs: SettingsAccessibilityIDs? = null
    protected var binding: T? = null

    /**
     * Read from getBasePresenter().authToken when the fragment is constructed, then replaced by
     * the presenter's authToken on each pause.
     */
    private var savedSelection: String? = getBasePresenter().authToken

    /**
     * Nothing happens when the item names no activity. StaticActivity receives the item itself,
     * wrapped with Parcels under "ARG_STATIC". LanguageListActivity is opened through its own
     * start helper with MainActivity, so the intent built here is not used for it.
     */
    override fun onItemClicked(settingsItem: SettingsItem) {
        if (settingsItem.getActivity() != null) {
            val intent = Intent(activity, settingsItem.getActivity())
            if (settingsItem.getActivity() === StaticActivity::class.java) {
                intent.putExtra("ARG_STATIC", Parcels.wrap(settingsItem))
            }

            if (settingsItem.getActivity() === LanguageListActivity::class.java) {
                LanguageListActivity.start(activity, MainActivity::class.java)
            } else {
                startActivity(intent)
            }
        }
    }

    override fun showTermsAndConditions(item: SettingsItem?) {
    }

    /**
     * Created lazily from the "default" set when nothing is stored, so callers get a value even if
     * the arguments carried no IDs.
     */
    protected fun getAccessibilityIDs(): SettingsAccessibilityIDs? {
        if (accessibilityIDs == null) {
            accessibilityIDs = settingsAccessibilityIDsFactory.create("default")
        }
        return accessibilityIDs
    }

    fun updateScreenState() {
        // With no menu option, -1 goes to the host as the selected id.
        detailsEvents?.onSeasonSelected(getMenuOption()?.id ?: -1)

        // A title is shown only when the option has a screen and that screen's layout has
        // showScreenTitle equal to 1. A null screen or any other value, such as 0, hides it.
        val isScreenWithTitle = (getMenuOption()?.screen != null) &&
            getMenuOption()?.screen?.layout?.showScreenTitle == 1

        detailsEvents?.updateToolbarTitle(
            getMenuOption()?.name, presenter?.appConfig?.logoImage?.url,
            presenter?.showsLogoNavigation() ?: false,
            isScreenWithTitle, getAccessibilityIDs()?.pageTitle
        )
        // Terms are requested with the same IDs that were used for the toolbar title, so both use
        // one accessibility set.
        presenter?.loadTermsAndConditions(getAccessibilityIDs())
    }

    override fun onScreenLoaded(errorDetails: ErrorDetails?) {
    }

    override fun showEmptyState() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is detached only after the framework's own teardown has run.
        presenter?.onDetach()
    }

    override fun onPause() {
        super.onPause()
        savedSelection = presenter?.authToken
    }

    override fun onResume() {
        super.onResume()
        updateScreenState()
    }

    override fun onStart() {
        super.onStart()

        // The arguments are read again on every start. A menu option or IDs set in between are
        // replaced whenever the matching key is present.
        val args = arguments
        if (args != null && args.containsKey(ARG_MENU_OPTION)) {
            setMenuOption(presenter?.getOption(args.getInt(ARG_MENU_OPTION)))
        }

        if (args != null && args.containsKey(ARG_ACCESSIBILITY_IDS)) {
            accessibilityIDs =
                Parcels.unwrap<SettingsAccessibilityIDs>(args.getParcelable(ARG_ACCESSIBILITY_IDS))
        }
    }

    /**
     * Passing null clears the IDs, so the next getAccessibilityIDs call creates the default set
     * again.
     */
    protected fun setAccessibilityIDs(ids: SettingsAccessibilityIDs?) {
        this.accessibilityIDs = ids
    }

    override fun showLoggedOut() {
        detailsEvents?.onRetry()
    }

    override fun onWifiToggled(enabled: Boolean) {
        detailsEvents?.setLoading(enabled)
    }

}

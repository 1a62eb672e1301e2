/*
 * Shows a settings list in a RecyclerView and opens the activity tied to a tapped item.
 * onCreateView inflates the binding, reads the menu option from the arguments that create builds,
 * records the current account data and asks the presenter to load items. Items come back through
 * showSettingsItems, which builds the adapter on the first call. The hosting activity, when it
 * implements DetailsEvents, receives the loading state, retries and toolbar updates. onResume
 * refreshes the toolbar and rebuilds the items once an adapter exists, and onAccountInfoChanged
 * reloads when the account data differs from what was recorded at creation.
 */
package settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SettingsAdapter
import app.databinding.SettingsBinding
import app.details.listener.DetailsCallbacks
import app.details.listener.DetailsEvents
import app.extensions.ResourceUtils
import org.parceler.Parcels
import player.BasePresenter
import app.utils.AppUtils
import app.utils.DownloadPresenterFactory
import tv.telequebec.R
import uk.brinerix.template.MainActivity
import uk.brinerix.template.models.appiumAccessibilityIDs.SettingsAccessibilityIDs
import uk.brinerix.template.models.custom.SettingsItem
import uk.brinerix.template.models.dto.AccountInfoResponse
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.Options
import uk.brinerix.template.mvp.settings.language.LanguageListActivity
import uk.brinerix.template.mvp.settings.staticpages.StaticActivity
import javax.inject.Inject
import kotlin.math.max

class SettingsFragment : HiltBaseFragment(), SettingsView, SettingsAdapter.OnItemClickListener {

    private lateinit var binding: SettingsBinding
    /**
     * Set in onCreateView from presenter.userData and compared in onAccountInfoChanged; reading it
     * before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var userInfoBeforeLogin: AccountInfoResponse.AccountData

    /**
     * Read when the fragment is constructed and replaced in onPause with the presenter's current
     * language.
     */
    private var language: String = BasePresenter.getInstance().getLanguage()

    private var adapter: SettingsAdapter? = null

    private var accessibilityIds: SettingsAccessibilityIDs? = null

    /**
     * Creating the presenter needs presenterFactory, so the first access must come after injection
     * has set that field.
     */
    private val presenterLazy = lazy { presenterFactory.createPresenter(this) }
    private val presenter: SettingsPresenter
        get() = presenterLazy.value

    @Inject
    lateinit var presenterFactory: DownloadPresenterFactory

    @Inject
    lateinit var settingsAccessibilityIDsFactory: SettingsAccessibilityIDs.Factory

    /**
     * Null when the hosting activity does not implement DetailsEvents or the fragment is detached,
     * and each call made through it is then skipped.
     */
    private val listener: DetailsEvents?
        get() = activity as? DetailsEvents

    override fun setLoading(loading: Boolean) {
        val activity: DetailsCallbacks? = listener
        activity?.setLoading(loading)
    }

    override fun showSettingsItems(items: List<SettingsItem>?) {

        val currentAdapter = adapter
        // The first delivery builds the adapter and pads the list, while later deliveries only
        // replace the items.
        if (currentAdapter == null) {

            val bottomContainer = activity?.findViewById<View>(R.id.bottom_container)
            // A missing bottom container gives 0 padding, and so does a container that has not
            // been measured yet.
            val bottomHeight = bottomContainer?.measuredHeight ?: 0

            binding.recyclerView.setPadding(0, 0, 0, max(bottomHeight, 0))

            adapter = SettingsAdapter(items, this, false)

            binding.recyclerView.adapter = adapter
        } else {
            currentAdapter.setItems(items)
        }

        val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
    }

    override fun showLoggedOut() {
        listener?.onRetry()
    }

    override fun onSettingsPageError(errorDetails: ErrorDetails?) {
        // stub
    }

    override fun showEmptyState() {
        // stub
    }

    companion object {
        private const val ARG_MENU_OPTION = "ARG_MENU_OPTION"
        private const val ARG_ACCESSIBILITY_IDS = "ARG_ACCESSIBILITY_IDS"

        /**
         * Only the menu option id goes into the arguments, and onCreateView turns it back into an
         * Options through the presenter.
         */
        fun create(
                menuOption: Options,
                accessibilityIDs: SettingsAccessibilityIDs
        ): SettingsFragment {
            val fragment = SettingsFragment()
            val args = Bundle().apply {
                putParcelable(ARG_ACCESSIBILITY_IDS, Parcels.wrap(accessibilityIDs))
                putInt(ARG_MENU_OPTION, menuOption.id)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private fun bindVersion() {
        binding.setSubtitleText(ResourceUtils.getString(this, R.string.version_key))
        binding.setTitleText(AppUtils.getAppVersion())
    }

    override fun onAccountInfoChanged(accountInfo: AccountInfoResponse.AccountData?) {
        // Compares with AccountData equality, so a login or a logout reloads the items; a null
        // accountInfo always differs from the non-null recorded value.
        if (userInfoBeforeLogin !=
            accountInfo) {
            presenter.loadTermsAndConditions(accessibilityIds)
        }
    }

    override fun onItemClicked(settingsItem: SettingsItem) {
        // Items without an activity class are ignored.
        settingsItem.getActivity()?.let {

            // StaticActivity receives the whole item as the ARG_STATIC extra and returns early,
            // while other targets start without extras.
            if (settingsItem.getActivity() == StaticActivity::class.java) {
                val intent = Intent(activity, StaticActivity::class.java)
                        .apply { putExtra("ARG_STATIC", Parcels.wrap(settingsItem)) }
                        .apply { flags = Intent.FLAG_ACTIVITY_SINGLE_TOP }

                startActivity(intent)
                return
            }

            val intent = Intent(activity, settingsItem.getActivity())
                    .apply { flags = Intent.FLAG_ACTIVITY_SINGLE_TOP }
            when (settingsItem.getActivity()) {
                // LanguageListActivity is opened through its own start helper with MainActivity
                // instead of the prepared intent.
                LanguageListActivity::class.java -> {
                    LanguageListActivity.start(activity, MainActivity::class.java)
                }
                else -> {
                    startActivity(intent)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<SettingsBinding>(inflater, R.layout.fragment_settings, container, false)

        bindVersion()

        arguments?.let {
            if (it.containsKey(Companion.ARG_MENU_OPTION)) {
                // Only set when create put a menu option id into the arguments.
                menuOption = presenter.getOption(it.getInt(Companion.ARG_MENU_OPTION))
            }

            // Falls back to "default" when the app settings, the settings page or its type is
            // missing.
            val type =
                    presenter.getAppSettings()
                            ?.settingsPage
                            ?.type ?: "default"

            accessibilityIds = settingsAccessibilityIDsFactory.create(type)
        }

        // Recorded before loading, so that onAccountInfoChanged can tell later account changes
        // apart from the state at creation.
        userInfoBeforeLogin = presenter.userData

        binding.footerText.visibility = View.GONE

        binding.setAccessibilityIds(accessibilityIds)

        // Requests items with the accessibility IDs resolved above; these stay null when the
        // fragment has no arguments.
        presenter.loadTermsAndConditions(accessibilityIds)

        return binding.root
    }

    override fun showTermsAndConditions(item: SettingsItem?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the presenter when the fragment itself is destroyed, not when only its view
        // goes away.
        presenter.onDetach()
    }

    override fun onPause() {
        super.onPause()

        language = presenter.getLanguage()
    }

    override fun onResume() {
        super.onResume()

        val menuOption = getMenuOption()

        menuOption?.let {
            listener?.onSeasonSelected(it.id)
            // Only a layout value of exactly 1 gives true; a null or any other number gives false.
            val showScreenTitle: Boolean = menuOption.screen?.layout?.showScreenTitle == 1
            listener?.updateToolbarTitle(
                    it.name,
                    presenter.getAppSettings()
                            ?.logoImage?.url,
                    presenter.showsLogoNavigation(),
                    showScreenTitle,
                    accessibilityIds?.pageTitle
            )
        }

        // Before the first showSettingsItems no adapter exists, so onResume leaves the first load
        // to the request made in onCreateView.
        if (adapter != null)
            presenter.buildSettingsItems(accessibilityIds)
    }
}

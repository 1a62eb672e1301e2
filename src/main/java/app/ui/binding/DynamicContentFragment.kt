/*
 * Settings screen that lays out its items according to the page type in the app settings: a
 * vertical grid, or a list that scrolls vertically on phones and horizontally on tablets.
 * onCreateView creates the presenter, reads the menu option and accessibility IDs from the
 * arguments that newInstance wrote, and then refreshes the screen. When showSettingsItems is
 * called, it sizes the items from the real display width and builds the adapter the first time;
 * later calls only diff the new list into that adapter.
 */
package app.ui.binding

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.utils.DownloadPresenterFactory
import app.utils.PreferencesStore.isWifiOnly
import app.databinding.SettingsBinding2
import app.extensions.DisplayUtils
import javax.inject.Inject
import kotlin.math.roundToInt
import app.details.listener.DetailsEvents
import org.parceler.Parcels
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.appiumAccessibilityIDs.SettingsAccessibilityIDs
import uk.brinerix.template.models.custom.SettingsItem
import uk.brinerix.template.models.dto.Options
import uk.brinerix.template.mvp.settings.types.CustomGridLayoutManager

class DynamicContentFragment : InjectableFragment<SettingsBinding2>() {
    private var adapter: SettingsAdapter? = null

    @Inject
    lateinit var presenterFactory: DownloadPresenterFactory

    /**
     * Passes the current accessibility IDs to the layout. If none came in the arguments, this is
     * the lazily created default set.
     */
    private fun configureContainer() {
        val layoutParams = binding?.settingsList?.layoutParams as? RelativeLayout.LayoutParams
        binding?.settingsList?.layoutParams = layoutParams
        binding?.setAccessibilityIds(getAccessibilityIDs())
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_dynamic_content, container, false)
        // The host activity must implement DetailsEvents or be null; any other activity makes this
        // cast throw ClassCastException.
        detailsEvents = activity as DetailsEvents?

        val args = arguments
        // The presenter has to exist before the menu option is looked up, because getOption is
        // called on it.
        presenter = presenterFactory.createPresenter(this)

        if (args != null && args.containsKey(ARG_MENU_OPTION)) {
            menuOption = presenter?.getOption(args.getInt(ARG_MENU_OPTION))
        }

        if (args != null && args.containsKey(ARG_ACCESSIBILITY_IDS)) {
            setAccessibilityIDs(Parcels.unwrap(args.getParcelable(ARG_ACCESSIBILITY_IDS)))
        }

        // This comes last because updateScreenState reads the presenter, detailsEvents, the menu
        // option and the IDs set above.
        configureContainer()
        updateScreenState()

        return binding?.root
    }

    /*********************************************************************************************
     * SETTINGS VIEW IMPLEMENTATION
     */

    override fun showSettingsItems(list: List<SettingsItem>?) {
        // The adapter and layout manager are chosen only on the first call, so a page type that
        // changes later has no effect on the layout.
        if (adapter == null) {
            val pageType = presenter?.getAppSettings()?.settingsPage?.type
            val layoutManager: LinearLayoutManager
            val metrics = DisplayMetrics()

            val windowManager = activity?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            val fragmentActivity = activity
            // Without an activity or a display, metrics keep their zero defaults. Every computed
            // width then falls to zero or below, and the adapter keeps its default item size.
            if (fragmentActivity != null && windowManager != null) {
                DisplayUtils
                    .getDisplay(windowManager, fragmentActivity)
                    ?.getRealMetrics(metrics)
            }
            val defaultSpanSize = 2
            var spanSize = defaultSpanSize
            var itemHeight = -1
            // The margin counts the dimension twice, once for each side. For example, 8px becomes
            // 16px.
            val margin = 2 * resources.getDimension(R.dimen.landing_button_margin)

            when (pageType) {
                "vertical_grid" -> {
                    binding?.iconView?.visibility = View.GONE
                    // Tablets use three columns and phones use two. The column count is used only
                    // by the grid.
                    spanSize = if (App.isTablet) {
                        3
                    } else 2
                    // The width is 1/7 of the screen on tablets and 1/2 on phones, minus one
                    // margin per column. For example, a 1080px phone with a 16px margin gives 540
                    // − 2×16 = 508px.
                    val typeA = ItemSizing(spanSize, metrics.widthPixels.toFloat() / (if (App.isTablet) 7 else defaultSpanSize) - spanSize * margin)
                    layoutManager = CustomGridLayoutManager(activity, typeA.columnCount())
                    adapter = SettingsAdapter(list, this, isWifiOnly(), typeA.roundedMaxWidth())
                }

                "horizontal_carousel" -> {
                    val typeA = ItemSizing(-1, metrics.widthPixels.toFloat() / (if (App.isTablet) 7 else defaultSpanSize) - margin)
                    // On phones the items take the screen width minus a fixed inset, half of it as height
                    if (!App.isTablet) {
                        // On phones the 1/2-screen width is replaced by the screen width less
                        // 300px. A 1080px screen gives 780px wide items with a height of 390px.
                        typeA.setMaxWidth((metrics.widthPixels - 300).toFloat())
                        itemHeight = typeA.maxWidth().toInt() / 2
                    }

                    binding?.iconView?.visibility = View.GONE
                    // Phones scroll vertically and tablets horizontally. The tablet flag is also
                    // passed to the adapter as applyOffset, so only tablets mark the first and
                    // last items.
                    layoutManager = LinearLayoutManager(
                        activity,
                        if (!App.isTablet) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL,
                        false
                    )
                    adapter = SettingsAdapter(list, this, App.isTablet, isWifiOnly(), typeA.roundedMaxWidth(), itemHeight)
                }

                else -> {
                    // Any other page type, including null, is sized and laid out exactly like the
                    // carousel.
                    val typeA =
                        ItemSizing(-1, metrics.widthPixels.toFloat() / (if (App.isTablet) 7 else defaultSpanSize) - margin)

                    if (!App.isTablet) {
                        typeA.setMaxWidth((metrics.widthPixels - 300).toFloat())
                        itemHeight = typeA.maxWidth().toInt() / 2
                    }
                    binding?.iconView?.visibility = View.GONE

                    layoutManager = LinearLayoutManager(
                        activity,
                        if (!App.isTablet) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL,
                        false
                    )
                    adapter = SettingsAdapter(list, this, App.isTablet, isWifiOnly(), typeA.roundedMaxWidth(), itemHeight)
                }
            }

            // The same adapter instance stays on the list for the fragment's lifetime, and later
            // calls go through its setItems.
            binding?.settingsList?.adapter = adapter
            binding?.settingsList?.setHasFixedSize(true)
            binding?.settingsList?.layoutManager = layoutManager
        } else {
            // A null list clears the adapter.
            adapter?.setItems(list ?: emptyList())
        }
    }

    /**
     * Holds the column count (-1 outside the grid) and the item width. setMaxWidth lets the phone
     * branches replace the screen-based width before it is rounded for the adapter.
     */
    inner class ItemSizing(private var numberOfColumns: Int, private var itemMaxWidth: Float) {

        fun maxWidth(): Float {
            return itemMaxWidth
        }

        fun roundedMaxWidth(): Int {
            return itemMaxWidth.roundToInt()
        }

        fun columnCount(): Int {
            return numberOfColumns
        }

        fun setMaxWidth(width: Float) {
            this.itemMaxWidth = width
        }
    }

    companion object Factory {

        /**
         * Only the option's id is stored in the arguments. The option itself is looked up through
         * the presenter when the view is created.
         */
        fun newInstance(menuOptions: Options,
                        accessibilityIDs: SettingsAccessibilityIDs): DynamicContentFragment {
            val fragment = DynamicContentFragment()

            val args = Bundle()
            args.putParcelable(BaseSettingsFragment.ARG_ACCESSIBILITY_IDS, Parcels.wrap(accessibilityIDs))
            args.putInt(BaseSettingsFragment.ARG_MENU_OPTION, menuOptions.id)

            fragment.arguments = args

            return fragment
        }
    }
}

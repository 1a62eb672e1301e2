/*
 * Tabbed my-stuff screen: a radio group of favourites, bookmarks, purchased, rented and downloads
 * options, where each checked change swaps the matching child fragment into the container and
 * saves the checked id. onCreateView reads the menu option and restore flags from the arguments,
 * and sets the change listener before setupTabs so the initial check loads the first child. After
 * a configuration-change restart it re-checks the stored id. When the host is MainActivity,
 * onResume pushes the option's id and toolbar details to it.
 */
package uk.brinerix.template.mvp.mystuff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import app.databinding.SettingsBinding4
import app.details.listener.DetailsEvents
import app.extensions.doOnGlobalLayout
import app.extensions.ResourceUtils
import app.extensions.setVisible
import app.player2.RalbeVanFragment
import player.BasePresenter
import reactive.getStoredCheckedId
import reactive.saveCheckedId
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.MainActivity
import uk.brinerix.template.models.appiumAccessibilityIDs.MyStuffAccessibilityIDs
import uk.brinerix.template.models.dto.Options
import uk.brinerix.template.ralbeVan.downloads.DownloadsFragment
import javax.inject.Inject

class MyStuffFragment : MyStuffFragmentBase(), RadioGroup.OnCheckedChangeListener {
    private var binding: SettingsBinding4? = null
    @Inject lateinit var presenter: BasePresenter
    /**
     * Set only when the activity is MainActivity; otherwise it stays null and the onResume calls
     * are skipped.
     */
    private var host: DetailsEvents? = null

    @Inject
    lateinit var accessibilityIDsFactory: MyStuffAccessibilityIDs.MyStuffFactory
    private var accessibilityIDs: MyStuffAccessibilityIDs? = null

    /**
     * -1 means nothing to restore; it is filled from the stored id only when
     * ARG_ON_CONFIGURATION_CHANGED is true.
     */
    private var checkedId: Int = -1
    private fun setupTabs() {
        binding?.setAccessibilityIds(accessibilityIDs)
        // A null profileFeatures counts as downloads inactive.
        binding?.setEnabled(presenter.profileFeatures?.isDownloadsActive == true)
        binding?.setSelectedLabel(ResourceUtils.getLocalizedString(context, R.string.favourites_key))
        binding?.setFirstLabel(ResourceUtils.getLocalizedString(context, R.string.bookmarks_key))
        binding?.setSecondLabel(ResourceUtils.getLocalizedString(context, R.string.bought_key))
        binding?.setTitle(ResourceUtils.getLocalizedString(context, R.string.rented_key))
        binding?.setThirdLabel(ResourceUtils.getLocalizedString(context, R.string.downloads_key))
        binding?.setSelectedValue(ResourceUtils.getLocalizedString(context, R.string.purchases_key))

        // With no check and nothing to restore, favourites is checked, which fires
        // onCheckedChanged and loads that child; with a stored id, that radio button is checked
        // instead. When the group already has a check and checkedId is -1, neither branch runs.
        if (binding?.optionGroup?.checkedRadioButtonId == -1 && checkedId == -1) {
            // Set selected radioButton
            binding?.optionGroup?.check(R.id.favourite_rb)
        } else if (checkedId != -1) {
            binding?.optionGroup?.check(checkedId)
            // Scroll the restored tab into view once the group is laid out
            binding?.optionGroup?.doOnGlobalLayout {
                val checkedView = binding?.root?.findViewById<View>(binding?.optionGroup?.checkedRadioButtonId ?: -1)
                if (checkedView != null) {
                    binding?.scrollView?.scrollTo(checkedView.right, 0)
                }
            }
        }

        binding?.optionFive?.setVisible(presenter.hasMyStuffPurchases())
    }

    /**
     * The local checkedId shadows the field; if no view matches it, nothing scrolls.
     */
    private fun scrollToCheckedTab() {
        val root = binding?.root
        val checkedId = binding?.optionGroup?.checkedRadioButtonId ?: 1
        val view = root?.findViewById<View>(checkedId)
        if (view != null) {
            binding?.scrollView?.scrollTo(view.left, 0)
        }
    }

    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        scrollToCheckedTab()

        // Ids outside these five give null, so nothing is saved or replaced.
        val fragment =
            when (checkedId) {
                R.id.bookmark_rb -> MyStuffBaseFragment.newInstanceWithAccessibility(menuOption, "bookmarks", null)

                R.id.downloads -> DownloadsFragment.newInstance()

                R.id.favourite_rb -> MyStuffBaseFragment.newInstanceWithAccessibility(menuOption, "favourites", null)

                R.id.purchases_rb -> MyStuffBaseFragment.newInstanceWithAccessibility(menuOption, "purchased", null)

                R.id.rented_rb -> MyStuffBaseFragment.newInstanceWithAccessibility(menuOption, "rented", null)

                else -> null
            }

        if (fragment != null) {
            // Stored as a string; onCreateView turns it back with toIntOrNull, so an unparsable
            // value becomes -1.
            saveCheckedId(checkedId.toString())
            // commit schedules the replace rather than running it at once.
            childFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance and its injected fields are rebuilt on configuration changes instead of
        // being retained.
        retainInstance = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val args = arguments

        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_my_stuff, container, false)
        // The listener must be attached before setupTabs so its check call triggers
        // onCheckedChanged.
        binding!!.optionGroup.setOnCheckedChangeListener(this)

        menuOption = presenter.getOption(args?.getInt("ARG_MENU_OPTION") ?: -1)

        val isFromOrientationChange = args?.getBoolean("ARG_IS_FROM_ORIENTATION_CHANGE") ?: false
        val onConfigurationChanged = args?.getBoolean("ARG_ON_CONFIGURATION_CHANGED") ?: false

        // A fresh start clears the stored id, a configuration change restores it, and an
        // orientation change alone leaves both the stored id and the field untouched.
        if (!isFromOrientationChange && !onConfigurationChanged) {
            saveCheckedId(null)
        } else if (onConfigurationChanged) {
            checkedId = getStoredCheckedId()?.toIntOrNull() ?: -1
        }

        // Reuses the activity's IDs when hosted by MyStuffActivity; otherwise builds them from
        // menuOption, or leaves them null if menuOption is null.
        accessibilityIDs = if (activity is MyStuffActivity)
            (activity as MyStuffActivity?)?.accessibilityIDs else
            menuOption?.let { accessibilityIDsFactory.create(it) }

        // The nullable type check also passes for a null activity, leaving host null.
        if (activity is MainActivity?) {
            host = activity as DetailsEvents?
        }

        setupTabs()

        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // A missing menu option sends -1.
        host?.onSeasonSelected(menuOption?.id ?: -1)
        host?.updateToolbarTitle(menuOption?.name, presenter.appConfig?.logoImage?.url, presenter.showsLogoNavigation(), App.isOffline, accessibilityIDs?.titlePage)
    }

    fun onBackPressed() {
        val fragment = childFragmentManager.findFragmentById(R.id.container)
        // Only RalbeVanFragment children are detached. Any other child stays in the
        // container.
        if (fragment is RalbeVanFragment) {
            detachChildFragment(fragment)
        }
    }

    companion object {
        /**
         * Returns null when isFromOrientationChange is true, so every fragment it builds carries
         * false for that flag.
         */
        fun newInstance(option: Options, isFromOrientationChange: Boolean, onConfigurationChanged: Boolean): MyStuffFragment? {
            val fragment = if (!isFromOrientationChange) MyStuffFragment() else null
            if (fragment != null) {
                val args = Bundle()
                args.putInt("ARG_MENU_OPTION", option.id)
                args.putBoolean("ARG_IS_FROM_ORIENTATION_CHANGE", isFromOrientationChange)
                args.putBoolean("ARG_ON_CONFIGURATION_CHANGED", onConfigurationChanged)
                fragment.arguments = args
            }
            return fragment
        }
    }
}

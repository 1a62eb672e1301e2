/*
 * Hosts the search screen. onCreate locks the orientation by device class and inflates
 * activity_search through data binding. It then reads an optional parceled menu option from the
 * intent and puts either SearchFragment or SearchFragment2 into search_layout, choosing by the
 * configured search type. The other overrides let the hosted fragment drive the activity: they
 * toggle primaryRelativeLayout, hide the keyboard and switch the toolbar between a title and a
 * logo. binding stays null until onCreate assigns it, so earlier calls are skipped through the
 * safe calls.
 */
package uk.brinerix.template.mvp.search

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcelable
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.AppBarBaseBinding
import app.extensions.setGone
import app.extensions.setVisible
import app.details.listener.DetailsEvents
import org.parceler.Parcels
import player.BasePresenter
import app.utils.AppConfig
import app.utils.AppUtils
import app.utils.ImageLoader
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.appiumAccessibilityIDs.SearchAccessibilityIDs
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.Options
import uk.brinerix.template.models.dto.SearchQuery

class SearchActivity : HiltSearchActivity(), DetailsEvents {

    /**
     * Must be assigned before onCreate runs, because onCreate reads it to pick the fragment; if it
     * is unset, lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: BasePresenter

    lateinit var accessibilityIDs: SearchAccessibilityIDs

    private var binding: AppBarBaseBinding? = null
    /**
     * Keeps this empty default when the intent carries no ARG_SEARCH_MENU_OPTION extra.
     */
    private var menuOption : Options = Options()

    override fun setLoading(visible: Boolean) {
        if (visible) {
            binding?.primaryRelativeLayout?.apply { setVisible(true) }
        } else {
            binding?.primaryRelativeLayout?.apply { setGone(true) }
        }
    }

    override fun hideSoftKeyboard() {
        val view = currentFocus
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (view != null) inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onClose() {
    }

    override fun onRetry() {
    }

    override fun updateToolbarTitle(title: String?, logoUrl: String?, isLogoVisible: Boolean, isTitleVisible: Boolean, theme: String?) {
        // In logo mode the action bar title is cleared, and titleView is only shown when
        // isTitleVisible is true; otherwise it keeps its previous visibility. Title mode hides
        // both views.
        if (isLogoVisible) {
            setTitle(null)
            ImageLoader.loadSimple(binding?.logoImageView, logoUrl)
            if (isTitleVisible) {
                binding?.titleView?.apply { setVisible(true) }
                binding?.titleView?.text = title
            }
        } else {
            binding?.titleView?.apply { setGone(true) }
            binding?.logoImageView?.apply { setGone(true) }
            setTitle(title)
        }
        setHamburgerDescriptionDelayed(binding?.toolbar, theme, false)
    }

    fun setContentVisible(visible: Boolean) {
        if (visible) {
            binding?.primaryRelativeLayout?.apply { setVisible(true) }
        } else {
            binding?.primaryRelativeLayout?.apply { setGone(true) }
        }
    }

    override fun onAssetLoaded(errorDetails: ErrorDetails?) {
    }


    override fun onSeasonSelected(position: Int) {
    }

    override fun onEpisodeSelected(position: Int) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tablets are held to sensor landscape and phones to sensor portrait.
        requestedOrientation = if (App.isTablet) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_search)
        // binding was assigned on the line above, so the !! cannot fail here.
        setupBackToolbar(binding!!.root.findViewById(R.id.toolbar))
        if (AppConfig.isUseXInsteadOfBackButton()) {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        }

        val extras = intent.extras
        // The key is checked before unwrapping, so menuOption is only replaced when the extra is
        // present.
        if (extras != null && extras.containsKey("ARG_SEARCH_MENU_OPTION")) {
            val option = extras.getParcelable<Parcelable>("ARG_SEARCH_MENU_OPTION")
            menuOption = Parcels.unwrap(option)
        }

        var fragment : Fragment? = null
        // Enum constants are singletons, so === matches ADVANCED. A null config or search section
        // falls to SearchFragment2.
        if (presenter.getAppConfig()?.search?.searchType === SearchQuery.SearchType.ADVANCED) {
            fragment = SearchFragment.newInstance(menuOption, accessibilityIDs)
        } else {
            fragment = SearchFragment2.newInstance(menuOption, accessibilityIDs)
        }

        // replace removes any fragment already in search_layout, including one restored after the
        // activity is recreated.
        supportFragmentManager.beginTransaction().replace(R.id.search_layout, fragment).commit()

        AppUtils.setupBackground(
            binding?.tertiaryRelativeLayout,
            binding?.backgroundLayout?.backgroundImage,
            presenter,
            App.options
        )
    }
}

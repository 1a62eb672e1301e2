/*
 * Hosts a list screen for a playlist, the user's own items or search results. The intent's extras
 * pick a call type, and handleIntent builds either the fragment that the presenter's option
 * supplies or a ViewAllFragment, then places it in the content frame. onCreate sets the
 * orientation, inflates the layout and sets up the toolbar before it handles the launch intent,
 * and onNewIntent handles later intents the same way. The loading flag that setLoading keeps makes
 * handleIntent ignore intents while the overlay shows. create writes the same extra keys that
 * handleIntent reads.
 */
package uk.brinerix.template.mvp.viewall

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.databinding.AppBarCoordinatorBinding
import app.details.listener.DetailsEvents
import app.extensions.ErrorMessageMapper
import app.extensions.ResourceUtils
import player.BasePresenter
import app.utils.AppConfig
import app.utils.AppUtils
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.custom.ActionBarMenuOptions
import uk.brinerix.template.models.dto.ErrorDetails

class ViewAllActivity : HiltViewAllActivity(), DetailsEvents {
    /**
     * Only read when an intent carries ARG_OPTION, so it must be assigned before such an intent is
     * handled.
     */
    lateinit var presenter: BasePresenter

    /**
     * Null until onCreate inflates the layout, so the safe calls in setLoading and
     * updateToolbarTitle do nothing before then.
     */
    private var binding: AppBarCoordinatorBinding? = null
    /**
     * Changed only by setLoading; while it is true, handleIntent drops any incoming intent.
     */
    private var progressVisible = false

    /**
     * Kind of content the screen is opened for.
     */
    enum class CallType(val value: Int) {
        /**
         * These values are what the ARG_VIEW_ALL_CALL_TYPE extra carries.
         */
        PLAYLIST(0),
        SEARCH(1),
        MY_STUFF(2);

        companion object {
            /**
             * Any unknown number falls back to PLAYLIST, so a value of 7 opens a playlist screen.
             */
            fun fromValue(value: Int): CallType = when (value) {
                0 -> PLAYLIST
                1 -> SEARCH
                2 -> MY_STUFF
                else -> PLAYLIST
            }
        }
    }

    private fun handleIntent(intent: Intent) {
        // -----------------------------------------------------------------
        // Exit if already loading
        // -----------------------------------------------------------------
        if (progressVisible) return

        // -----------------------------------------------------------------
        // Extract arguments from intent
        // -----------------------------------------------------------------
        val args = intent.extras
        // With no extras, the screen shows an error toast and closes without loading a fragment.
        if (args == null) {
            Toast.makeText(
                this,
                ResourceUtils.getString(this, R.string.error_occurred_key),
                Toast.LENGTH_SHORT,
            ).show()
            finish()
            return
        }

        // A missing key defaults to 0, which fromValue maps to PLAYLIST.
        val callTypeValue = args.getInt("ARG_VIEW_ALL_CALL_TYPE", CallType.PLAYLIST.value)
        val callType = CallType.fromValue(callTypeValue)

        // The key is checked first, because getInt on a missing key would return 0 and look up an
        // option that was never requested.
        val playlistOption = if (args.containsKey("ARG_OPTION")) {
            presenter.getOption(args.getInt("ARG_OPTION"))
        } else {
            null
        }

        var title: String? = null
        var playlistId: String? = null
        var searchQuery: String? = null
        var searchFilters: ArrayList<String>? = null
        var assetTypes: ArrayList<String>? = null

        when (callType) {
            // Both kinds read the same keys, and only here is the activity title set from the
            // extras.
            CallType.MY_STUFF, CallType.PLAYLIST -> {
                title = args.getString("ARG_PLAYLIST_TITLE")
                setTitle(title)
                playlistId = args.getString("ARG_PLAYLIST_ID")
            }
            CallType.SEARCH -> {
                searchQuery = args.getString("ARG_SEARCH_QUERY")
                searchFilters = args.getStringArrayList("ARG_SEARCH_FILTERS")
                assetTypes = args.getStringArrayList("ARG_SEARCH_ASSETS")
                // The search query becomes the title when ARG_PLAYLIST_TITLE is absent or null, so
                // create called with a null title and the query "news" gives the title "news".
                title = args.getString("ARG_PLAYLIST_TITLE", searchQuery)
            }
            else -> {}
        }

        // -----------------------------------------------------------------
        // Fragment from the option's config, otherwise based on call type
        // -----------------------------------------------------------------
        val fragmentToLoad = playlistOption?.getFragmentToLoad(
            this,
            ActionBarMenuOptions.getDefaultActionBarMenuOptions(),
            presenter.getAppConfig(),
            false,
            false,
        ) ?: ViewAllFragment.newInstance(
            callType,
            title,
            playlistId,
            searchQuery,
            searchFilters,
            assetTypes,
        )

        // -----------------------------------------------------------------
        // Replace fragment in contentFrame
        // -----------------------------------------------------------------
        val transaction = supportFragmentManager.beginTransaction()
        // replace removes the fragment that an earlier intent loaded, so after onNewIntent only
        // the newest list is shown.
        transaction.replace(binding?.contentFrame?.id ?: -1, fragmentToLoad).commit()
    }

    /**
     * Besides toggling the overlay, this flag stops handleIntent from starting another load while
     * one is in progress.
     */
    override fun setLoading(loading: Boolean) {
        progressVisible = loading
        binding?.overlayLayout?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * The activity title shows title, and hamburgerDescription goes to the delayed toolbar
     * description.
     */
    override fun updateToolbarTitle(title: String?, logoUrl: String?, showsLogo: Boolean, isOffline: Boolean, hamburgerDescription: String?) {
        this.setTitle(title)
        setHamburgerDescriptionDelayed(binding?.toolbar, hamburgerDescription, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tablets are locked to landscape and phones to portrait, and the sensor may still flip
        // the screen within that orientation.
        val orientation = if (App.isTablet) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        setRequestedOrientation(orientation)
        // The safe call leaves the icon unchanged when no action bar exists yet.
        if (AppConfig.isUseXInsteadOfBackButton()) {
            getSupportActionBar()?.setHomeAsUpIndicator(R.drawable.ic_close)
        }

        // -----------------------------------------------------------------
        // Inflate layout with data binding
        // -----------------------------------------------------------------
        binding = DataBindingUtil.setContentView(this, R.layout.activity_view_all)

        // -----------------------------------------------------------------
        // Set up toolbar
        // -----------------------------------------------------------------
        val toolbar = binding?.root?.findViewById<Toolbar>(R.id.toolbar)
        // The toolbar is looked up from the inflated root, so this must follow setContentView.
        setupBackToolbar(toolbar)

        // -----------------------------------------------------------------
        // Process incoming intent
        // -----------------------------------------------------------------
        handleIntent(getIntent())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // getIntent is not updated here, so a later getIntent call still returns the launch
        // intent, while this call handles the new one.
        handleIntent(intent)
    }

    override fun onClose() {
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_view_all_top_menu, menu)
        return true
    }

    override fun onSeasonSelected(index: Int) {
    }

    override fun onEpisodeSelected(index: Int) {
    }

    override fun onAssetLoaded(error: ErrorDetails?) {
        // The overlay is hidden first, and a toast is shown on every call; when offline, the
        // no-internet text replaces the mapped message.
        setLoading(false)
        val message = ErrorMessageMapper.map(error)
        Toast.makeText(
            this,
            if (AppUtils.isNetworkConnected()) message else ResourceUtils.getString(this, R.string.no_internet),
            Toast.LENGTH_SHORT,
        ).show()
    }

    override fun hideSoftKeyboard() {
    }

    override fun onRetry() {
    }

    companion object {
        /**
         * Creates an intent that opens the screen with search results.
         */
        fun create(
            context: Context?,
            playlistTitle: String?,
            query: String?,
            searchFilters: List<String>?,
            assetTypes: List<String>?,
        ): Intent {
            // No playlist id or ARG_OPTION is written, so handleIntent always builds a search
            // ViewAllFragment from this intent.
            val intent = Intent(context, ViewAllActivity::class.java)
            intent.putExtra("ARG_SEARCH_QUERY", query)
            intent.putExtra("ARG_PLAYLIST_TITLE", playlistTitle)
            if (searchFilters != null) {
                // The list is copied into an ArrayList because the extra requires one; a null list
                // leaves the key out, and handleIntent then reads null.
                intent.putStringArrayListExtra("ARG_SEARCH_FILTERS", ArrayList(searchFilters))
            }
            if (assetTypes != null) {
                intent.putStringArrayListExtra("ARG_SEARCH_ASSETS", ArrayList(assetTypes))
            }
            // SEARCH's value, 1, selects the search branch in handleIntent.
            intent.putExtra("ARG_VIEW_ALL_CALL_TYPE", CallType.SEARCH.value)
            return intent
        }
    }
}

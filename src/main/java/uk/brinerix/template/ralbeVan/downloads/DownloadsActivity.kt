/*
 * Hosts the downloads list. Callers go through start or one of its two helpers, which put the
 * playlist, asset, back-button and view-level arguments and the parental PIN flag into the intent.
 * onCreate reads those extras into fields before the lazily built DownloadsFragment is first used,
 * so the fragment is created with them. A selection mode is toggled from the menu and mirrored
 * into the fragment. Back leaves that mode first, and otherwise finishes with a result telling the
 * caller whether earlier downloads need refreshing.
 */
package uk.brinerix.template.ralbeVan.downloads

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import app.databinding.ToolbarFragmentBinding as ActivityDownloadsBinding
import app.icons.FontAwesomeIcon
import app.icons.InvertedActionBarIconDrawable
import app.media2.PlaylistItemData
import app.media2.VideoData
import app.track.DownloadSettings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import player.BasePresenter
import app.utils.AppConfig
import app.utils.AppUtils
import app.utils.ImageLoader
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.Contents

@AndroidEntryPoint
class DownloadsActivity : HiltDownloadsActivity() {

    companion object {
        private val TAG: String = DownloadsActivity::class.java.simpleName

        fun start(
            activity: Activity?,
            playlistId: String?,
            playlistTitle: String?,
            assetId: String?,
            showBackButton: Boolean,
            collectionViewType: CollectionViewType?
        ) {
            // A null activity makes the whole call a no-op.
            if (activity == null) return

            val intent = Intent(activity, DownloadsActivity::class.java)
            // The reuse flags are set only when launched from another screen, so an existing
            // instance in the task is brought back and the screens above it are cleared. Launching
            // from inside this screen stacks a new instance.
            if (activity !is DownloadsActivity) intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

            with(intent) {
                putExtra("playlist_id_arg", playlistId)
                putExtra("playlist_title_arg", playlistTitle)
                putExtra("asset_id_arg", assetId)
                putExtra("show_back_button_arg", showBackButton)
                putExtra("collection_view_type_arg", collectionViewType)

                // The current PIN state travels with the intent, and onCreate writes it back into
                // AppUtils.
                putExtra("has_inserted_parental_control_pin_arg", AppUtils.hasInsertedParentalControlPin)
            }
            // The result for request code 10 is built in finishWithResult.
            activity.startActivityForResult(intent, 10)
        }

        fun startForContents(activity: Activity?, contents: Contents?) {
            // A movie opens the top level with the movie's id as asset. An episode opens the
            // series level with the series id and name as playlist. Null or any other contents
            // starts nothing.
            if (contents?.isMovie() == true)
                start(activity, null, null, contents.id.toString(),
                    true, CollectionViewType.ALL_MOVIES_AND_SERIES)
            else if (contents?.isEpisode() == true)
                start(activity, contents.series?.id.toString(), contents.series?.name,
                    contents.id.toString(),
                    true, CollectionViewType.ALL_SEASONS_FROM_SERIES
                )
        }


        /**
         * Top level with no playlist, title or asset.
         */
        fun startWithBackButton(activity: Activity?, showBackButton: Boolean) {
            start(
                activity, null, null, null, showBackButton,
                CollectionViewType.ALL_MOVIES_AND_SERIES
            )
        }

    }

    private lateinit var binding: ActivityDownloadsBinding

    @Inject
    lateinit var presenter: BasePresenter

    private var playlistId: String? = null
    private var playlistTitle: String? = null
    private var assetId: String? = null
    private var collectionViewType: CollectionViewType? = null
    /**
     * Set only in onError and sent back to the caller by finishWithResult.
     */
    private var refreshPreviousDownloads: Boolean = false

    /**
     * The delete action needs at least this many selected downloads.
     */
    private val MIN_SELECTED_AVAILABLE = 1

    private var selectionMode: Boolean = false

    private var showBackButton: Boolean = true

    /**
     * Built on first access, which is the fragment commit at the end of onCreate, after the extras
     * are read.
     */
    private val listFragment: DownloadsFragment by lazy {
        DownloadsFragment.newInstance(
            true, null, playlistId, playlistTitle, assetId, collectionViewType
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tablets are held to landscape and phones to portrait, either way of each.
        requestedOrientation =
            if (App.isTablet) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        binding = DataBindingUtil.setContentView(this, R.layout.activity_downloads)

        downloadSettings = DownloadSettings.defaultsWithRalbeVan

        intent.extras?.let { extras ->
            playlistId = extras.getString("playlist_id_arg")
            playlistTitle = extras.getString("playlist_title_arg")
            assetId = extras.getString("asset_id_arg")
            showBackButton = extras.getBoolean("show_back_button_arg")
            // The enum was stored as a Serializable by start, so it is cast back here; it is null
            // if the extra is absent.
            collectionViewType = extras.getSerializable("collection_view_type_arg")
                    as CollectionViewType?

            AppUtils.hasInsertedParentalControlPin = extras.getBoolean(
                "has_inserted_parental_control_pin_arg"
            )
        }
        setupToolbar(binding.toolbar, showBackButton)

        if (AppConfig.isDetailsStackEnabled()) {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        }

        // With an image background, tablets use the vertical image URL and phones the horizontal
        // one. Otherwise a plain colour is used.
        if (presenter.hasImageBackground()) {
            ImageLoader.loadWithFlag(
                binding.backgroundLayout.backgroundImage,
                if (App.isTablet) presenter.background?.verticalImage?.urlVertical else
                    presenter.background?.horizontalImage?.urlHorizontal, isBlurred = false
            )
        } else {
            binding.root.setBackgroundColor(presenter.colorNo9)
        }

        // setup Fragment
        supportFragmentManager.beginTransaction().replace(R.id.fragment, listFragment).commit()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_downloads_menu, menu)
        return true
    }

    /**
     * The search item needs a network and the top level. The edit item needs the series level, a
     * loaded playlist and no selection in progress. The delete item needs selection mode and at
     * least one selected download.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.search).apply {
            isVisible = AppUtils.isAnyNetworkConnected() &&
                    collectionViewType == CollectionViewType.ALL_MOVIES_AND_SERIES
        }

        menu.findItem(R.id.selectable_items).apply {
            isVisible = listFragment.isPlaylistLoaded() &&
                    !selectionMode && collectionViewType ==
                    CollectionViewType.ALL_SEASONS_FROM_SERIES
        }.setIcon(InvertedActionBarIconDrawable(this, FontAwesomeIcon.fa_pencil_square_o))

        menu.findItem(R.id.delete_items).apply {
            isVisible = selectionMode && listFragment.getSelectedDownloads().size >= MIN_SELECTED_AVAILABLE
        }.setIcon(InvertedActionBarIconDrawable(this, FontAwesomeIcon.fa_trash_o))

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.selectable_items -> updateToolbar(true)

            R.id.search -> {
                // Connectivity is checked again because it may have changed since the menu was
                // prepared.
                if (AppUtils.isAnyNetworkConnected()) AppUtils.openSearch(this)
            }

            // This does not delete directly; it hands the fragment a callback. When the callback
            // runs, it finishes the screen if nothing is selected, or else goes through
            // onBackPressed, which leaves selection mode.
            R.id.delete_items -> registerBackCallback()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The title comes from presenter.getString with a resource string as key. Selection mode uses
     * the delete title; otherwise playlistTitle is used, falling back to the downloads key. The
     * navigation icon shows while selecting or when showBackButton is true: a close icon while
     * selecting, a back arrow otherwise.
     */
    private fun updateToolbar(showSelectionMode: Boolean) {
        selectionMode = showSelectionMode

        supportActionBar?.apply {
            title =
                if (selectionMode) presenter.getString(getString(R.string.download_select_items_delete_title))
                else playlistTitle ?: presenter.getString(getString(R.string.downloads_key))
        }

        configureToolbar(
            binding.toolbar, selectionMode || showBackButton,
            if (selectionMode) R.drawable.ic_close else R.drawable.ic_back_arrow
        )

        // This keeps the fragment's selection state matched to selectionMode.
        listFragment.setFragmentSelectionMode(selectionMode)
    }

    override fun onError(videoData: VideoData?) {
        super.onError(videoData)
        refreshPreviousDownloads = true
        // The screen closes after an error only when nothing is selected. With a selection it
        // stays open, but refreshPreviousDownloads remains true for the later result.
        if(listFragment.getSelectedDownloads().isEmpty()) finishWithResult()
    }

    private fun finishWithResult() {
        // For example, after an error with no selection, the caller receives RESULT_OK with
        // refresh_previous_downloads_view set to true.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(
                "refresh_previous_downloads_view",
                refreshPreviousDownloads
            )
        })
        finish()
    }

    // Back Button
    override fun onBackPressed() {
        // Back while selecting only restores the normal toolbar and keeps the screen open.
        if (selectionMode) {
            updateToolbar(false)
        } else {
            finishWithResult()
        }
    }

    override fun selectItem(item: PlaylistItemData?) {
        super.selectItem(item)
        // Every selection change, including a deselect, keeps selection mode on so the title,
        // icons and fragment stay in step.
        updateToolbar(true)
    }

    override fun deselectItem(item: PlaylistItemData?) {
        super.deselectItem(item)
        updateToolbar(true)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen drops selection mode, so it reopens in normal mode.
        updateToolbar(false)
    }

    private fun registerBackCallback(
    ) {
        listFragment.setBackPressedCallback {
            if (listFragment.getSelectedDownloads().isEmpty()) {
                finishWithResult()
            } else {
                onBackPressed()
            }
        }
    }
}

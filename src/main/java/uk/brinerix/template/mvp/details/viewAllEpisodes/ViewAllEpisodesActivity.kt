/*
 * Shows a paged list of episodes and lets the user pick one; picking ends the screen with the
 * chosen index as its result. The starting list comes from the episodes stored in
 * DetailsViewBindings. When the adapter reports it is near the end of the list, onNearEnd asks the
 * presenter for the page at nextUrl, and showEpisodes appends that page and moves nextUrl forward.
 * In download mode a "download all" menu item appears, shown only while some item still passes
 * DownloadableContentPredicate. The menu is refreshed after layout, on resume, after errors and
 * after a download request.
 */
package uk.brinerix.template.mvp.details.viewAllEpisodes

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import app.databinding.BasePlayerHeaderBinding
import app.extensions.ErrorMessageMapper
import app.extensions.ResourceUtils
import app.extensions.doOnGlobalLayout
import app.extensions.setVisible
import app.media2.VideoData

import dagger.hilt.android.AndroidEntryPoint

import app.track.DownloadSettings

import javax.inject.Inject

import org.parceler.Parcels

import app.utils.AppConfig
import app.utils.AppUtils
import app.utils.EpisodesListContract
import app.utils.ImageLoader

import tv.telequebec.R

import uk.brinerix.template.App
import uk.brinerix.template.adapters.EpisodesAdapter
import uk.brinerix.template.adapters.EpisodesAdapterDetailsF
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ContentsResponse
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.Playlist
import uk.brinerix.template.mvp.details.DetailsViewBindings

/**
 * View all episodes Activity
 */
@AndroidEntryPoint
class ViewAllEpisodesActivity : HiltViewAllEpisodesActivity(), ViewAllEpisodesView,
        EpisodesAdapter.EpisodesListener {

    /**
     * Stays null if onCreate finishes early. Because of this, getEpisodesAdapter and showProgress
     * return or do nothing instead of failing.
     */
    private var binding: BasePlayerHeaderBinding? = null

    @Inject
    lateinit var presenterFactory: EpisodesListContract
    /**
     * Built on first use, which is normally the hasImageBackground check in onCreate, so
     * presenterFactory must be injected before then. onDestroy also reads it, so the presenter is
     * created there if onCreate returned before using it.
     */
    private val presenter: ViewAllEpisodesPresenter by lazy { presenterFactory.createPresenter(this) }
    /**
     * URL of the next page to load; null means there are no more pages. It starts from the intent
     * extras, showEpisodes advances it, and it is sent back in the result.
     */
    private var nextUrl: String? = null
    private var scaleType: String? = null
    private var selectedContents: Contents? = null
    private var showName: String? = null
    private var accessibilityIds: DetailsAccessibilityIDs? = null

    /**
     * Decides the menu that is inflated, the screen title, and whether downloadSettings are copied
     * from app.track.AppConfig.
     */
    private var isDownload: Boolean =  false

    /**
     * displays an error message and finishes
     * @param errorDetails the error to map and display
     */
    override fun showError(errorDetails: ErrorDetails?) {
        // If the network is down, the no-internet string replaces the mapped message. The screen
        // closes in either case.
        val errorMessage = ErrorMessageMapper.map(errorDetails)
        Toast.makeText(this,
                if (AppUtils.isNetworkAvailable()) errorMessage else ResourceUtils.getString(this, R.string.no_internet),
                Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onError(e: VideoData?) {
        super.onError(e)
        // Recomputes the download_all visibility after a playback error.
        invalidateOptionsMenu()
    }

    override fun onLoadError(e: VideoData?) {
        super.onLoadError(e)
        invalidateOptionsMenu()
    }

    /**
     * Writes the playlist back to the shared DetailsViewBindings store. The index is -1 when
     * playlist is null or videoData is not in it. Returning nextUrl lets the caller keep paging
     * from the same point.
     */
    override fun onPlaylistItemChanged(loadMore: Boolean, playlist: List<Contents>?, newItemIndex: Int, videoData: Contents?) {
        DetailsViewBindings.setEpisodes(playlist)
        val intent = Intent()
        intent.putExtra("ARG_SELECTED_EPISODE_INDEX", playlist?.indexOf(videoData) ?: -1)
        intent.putExtra("ARG_NEXT_URL", nextUrl)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = if (App.isTablet) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        val extras = intent?.extras

        // Without extras there are no arguments, so the screen closes before any layout is set.
        if (extras == null) {
            finish()
            return
        }
        nextUrl = extras.getString("ARG_NEXT_URL", null)
        scaleType = extras.getString("ARG_SCALE_TYPE", "")
        isDownload = extras.getBoolean("ARG_IS_DOWNLOAD", false)
        accessibilityIds =
            Parcels.unwrap(extras.getParcelable("ARG_ACCESSIBILITY_IDS"))

        showName = extras.getString("ARG_SHOW_NAME", "")

        if (isDownload) {
            downloadSettings = app.track.AppConfig.downloadSettings
        }
        if (AppConfig.isDetailsStackEnabled()) {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        }
        val binding: BasePlayerHeaderBinding = DataBindingUtil.setContentView(this, R.layout.activity_view_all_episodes)
        this.binding = binding
        setupBackToolbar(binding.toolbar)
        val overflowIcon = binding.toolbar.overflowIcon
        overflowIcon?.setTint(ContextCompat.getColor(this, R.color.color_no_17))
        accessibilityIds?.let {
            setHamburgerDescriptionDelayed(
                binding.toolbar,
                it.titlePage, false
            )
        }

        val mRecyclerView = binding.relatedVideosList

        // On a fresh layout the adapter is null, so the adapter, layout manager and animator are
        // set up only once here.
        if (mRecyclerView.adapter == null) {
            mRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            // Starts from a mutable copy of the stored episodes, or null when none are stored.
            mRecyclerView.adapter = EpisodesAdapterDetailsF(
                    Playlist(DetailsViewBindings.getEpisodes()?.let { it.toMutableList() }),
                    this, accessibilityIds, this,
                    false, scaleType, 1.667f, 1, isDownload)

            val itemAnimator = mRecyclerView.itemAnimator
            if (itemAnimator is SimpleItemAnimator)
                // Item changes redraw in place, without the change cross-fade.
                itemAnimator.setSupportsChangeAnimations(false)

            // The menu depends on adapter data, so it is refreshed once the list has been laid
            // out.
            mRecyclerView.doOnGlobalLayout {
                invalidateOptionsMenu()
            }
        }

        //Load info
        if (presenter.hasImageBackground()) {
            // When there is a background image, tablets use the vertical image and phones the
            // horizontal one. Otherwise the root view gets the colorNo9 colour.
            if (App.isTablet) {
                ImageLoader.loadWithFlag(binding.headerInclude.backgroundImage, presenter.background?.verticalImage?.urlVertical, false)
            } else {
                ImageLoader.loadWithFlag(binding.headerInclude.backgroundImage, presenter.background?.horizontalImage?.urlHorizontal, false)
            }
        } else {
            binding.root.setBackgroundColor(presenter.colorNo9)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Outside download mode the menu stays empty, so onPrepareOptionsMenu finds no
        // download_all item.
        if (isDownload)
            menuInflater.inflate(R.menu.activity_view_all_episodes_downloads_menu, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.download_all) {
            getEpisodesAdapter()?.getPlaylistData()?.let {
                // The trailing lambda refreshes the menu so the item's visibility is recomputed
                // after the request.
                downloadPlaylist(it, {}) {
                    invalidateOptionsMenu()
                }
            }
            true
        } else {
            // If we got here, the user's action was not recognized.
            // Invoke the superclass to handle it.
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        //"Download Episodes" button visibility
        val downloadAll = menu.findItem(R.id.download_all)
        if (downloadAll != null) {
            // Visible only when at least one item passes DownloadableContentPredicate. It is false
            // when the adapter or its data is missing.
            downloadAll.isVisible =
                getEpisodesAdapter()?.getPlaylistData()?.filter(true, DownloadableContentPredicate)?.isNotEmpty() ?: false
            downloadAll.title = ResourceUtils.getString(this, R.string.download_options_download_all)
        }

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        val defaultTitle = ResourceUtils.getString(this, R.string.asset_type_episodes)
        title = if (isDownload) {
            ResourceUtils.getString(this, R.string.downloads_key)
        } else defaultTitle

        // Recomputes the download item each time the screen comes back to the foreground.
        invalidateOptionsMenu()
    }

    override fun onItemClick(item: Contents?) {
        // Stored even when null; options are shown only for a non-null item.
        selectedContents = item
        if (item != null) {
            showContentsOptions(item)
        }
    }

    override fun showEpisodes(models: ContentsResponse?) {
        // Read before addItems: the item count before the new items is where they are inserted.
        val positionStart = getEpisodesAdapter()?.itemCount ?: -1
        // next is null when models or its data is null, so nothing is appended. Example: an
        // adapter holding 20 items receives 10, which are inserted at positions 20 to 29.
        val next = models?.data?.let { items ->
            getEpisodesAdapter()?.addItems(items)

            getEpisodesAdapter()?.notifyItemRangeInserted(positionStart, items.size)

            models?.pagination?.url?.next
        }
        // A next URL equal to the current one counts as the end of the list. Example: if "page2"
        // is loaded and the response's next is "page2" again, nextUrl becomes null and onNearEnd
        // stops loading.
        nextUrl = next.let {
            if (it == null || it == nextUrl) null else it
        }
    }

    private fun getEpisodesAdapter() = binding?.relatedVideosList?.adapter as? EpisodesAdapterDetailsF

    override fun onDownloadClick(playlist: List<Contents>?, contentsIndex: Int) {
    }

    override fun onNearEnd() {
        // Does nothing once paging has ended.
        nextUrl?.let {
            presenter.loadEpisodes(it)
        }
    }

    override fun onPlayClick(playlist: List<Contents>?, contentsIndex: Int) {
    }

    override fun onShareClick(contents: Contents?) {
    }

    override fun showProgress(show: Boolean) {
        binding?.loadingIndicator?.setVisible(show)
    }

    companion object

    // Matches contents that can still be downloaded
    private object DownloadableContentPredicate : (Contents) -> Boolean {
        /**
         * True only when user downloads are enabled for the item and it is not pending, in
         * progress or finished.
         */
        override fun invoke(contents: Contents): Boolean = contents.isUserDownloadsEnabled() && !contents.isDownloadPending()
                && !contents.isDownloadInProgress() && !contents.isDownloadFinished()
    }
}

/*
 * Shows downloaded videos as a grouped list, narrowed by a CollectionViewType to movies and
 * series, the seasons of one series, or the episodes of one season. newInstance packs the options
 * into an arguments bundle, and onCreateView reads them back and sets the title. Each onResume
 * resets the screen to its loading state and, a second later, loadPlaylists calls loadResults,
 * checks each item's download status, groups the items in an IO coroutine, and builds the list on
 * the main thread. The playlistLoaded flag is cleared in onResume and set by the onLoaded
 * callback, and the host can read it. Loading, error, select and update events go on to the host
 * activity when it implements DownloadsView.
 */
package uk.brinerix.template.ralbeVan.downloads

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListBinding3
import app.details.listener.DetailsEvents
import app.extensions.ContentCache
import extensions.doOnGlobalLayout
import extensions.getContentDetails
import extensions.getContentImage
import extensions.getContentStatus
import extensions.getContents
import extensions.isEpisode
import extensions.isMovie
import extensions.toContents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.media2.PlaylistData
import app.media2.PlaylistItemData
import app.media2.VideoData
import app.offlinevideo.OfflineVideo
import player.BasePresenter
import playlist.adapter.PlaylistAdapter
import app.utils.PopupFactory
import app.track.DownloadSettings
import tv.telequebec.R
import app.ui.ViewSizes
import uk.brinerix.template.App
import uk.brinerix.template.MainActivity
import uk.brinerix.template.models.dto.Options
import uk.brinerix.template.mvp.player.PlayerActivity
import app.player4.DownloadsView
import javax.inject.Inject
import kotlin.math.roundToInt

class DownloadsFragment : HiltDownloadsFragment(), PopupFactory.DownloadPopupCallbacks {

    companion object {

        private val TAG = DownloadsFragment::class.java.simpleName

        /**
         * With no arguments the activity title is left alone, no option or playlist is set, and
         * the view type is ALL_MOVIES_AND_SERIES.
         */
        fun newInstance() = newInstance(false, null)
        fun newInstance(setActivityTitle: Boolean,option: Options?): DownloadsFragment =
            newInstance(setActivityTitle, option, null, null, null, CollectionViewType.ALL_MOVIES_AND_SERIES)

        fun newInstance(
            setActivityTitle: Boolean,
            option: Options?,
            playlistId: String?,
            playlistTitle: String?,
            assetId: String?,
            viewType: CollectionViewType?
        ): DownloadsFragment {
            val fragment = DownloadsFragment()
            val args = Bundle()
            args.putBoolean("set_activity_title_arg", setActivityTitle)
            // A missing option is stored as -1, and onCreateView only looks up ids above zero, so
            // the fragment then has no menuOption.
            args.putInt("option_arg", option?.id ?: -1)
            args.putString("playlist_id_arg", playlistId)
            args.putString("playlist_title_arg", playlistTitle)
            args.putString("asset_id_arg", assetId)
            // If viewType is null, loadPlaylists does nothing and the loading container that
            // onResume showed stays visible.
            args.putSerializable("collection_view_type_arg", viewType)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: ListBinding3
    @Inject lateinit var presenter: BasePresenter
    private var detailsEvents : DetailsEvents? = null

    private var setActivityTitle = false
    private var playlistId: String? = null
    private var playlistTitle: String? = null
    private var assetId: String? = null
    private var viewType: CollectionViewType? = null

    /**
     * Stays false from each onResume until loadPlaylists' onLoaded callback runs, and listObserver
     * only schedules that callback while it is false.
     */
    private var playlistLoaded = false


    override fun setLoading(value: Boolean) {
        super.setLoading(value)

        // This container is the one onContainerTouch is attached to, so while it is visible it
        // takes every touch.
        binding.container.visibility = if (value) View.VISIBLE else View.GONE
        // With no activity attached the check passes, but the cast then gives null and nothing is
        // forwarded. A host that is not a DownloadsView is skipped instead of failing the cast.
        if (activity == null || activity is DownloadsView) {
            (activity as DownloadsView?)?.setLoading(value)
        }
    }

    override fun onError(videoData: VideoData?) {
        super.onError(videoData)
        if (activity == null || activity is DownloadsView) {
            (activity as DownloadsView?)?.onError(videoData)
        }
    }

    override fun selectItem(item: PlaylistItemData?) {
        super.selectItem(item)
        if (activity == null || activity is DownloadsView) {
            (activity as DownloadsView?)?.selectItem(item)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // binding is lateinit, so every member that reads it relies on this inflate having run
        // first.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_downloads, container, false)

        arguments?.let {
            // getInt gives 0 for a missing key, and 0 and -1 both leave menuOption null. An id of
            // 5, for example, is looked up with presenter.getOption(5).
            val i = it.getInt("option_arg")
            menuOption = if (i > 0) presenter.getOption(i) else null
            setActivityTitle = it.getBoolean("set_activity_title_arg")
            playlistId = it.getString("playlist_id_arg")
            playlistTitle = it.getString("playlist_title_arg")
            assetId = it.getString("asset_id_arg")
            // A missing key gives null here, and loadPlaylists then has nothing to load.
            viewType = it.getSerializable("collection_view_type_arg") as CollectionViewType?
        }

        if (activity is MainActivity) {
            // Only a MainActivity gets detailsEvents. updateTitle then sends the title through
            // updateToolbarTitle instead of setting the activity title.
            detailsEvents = activity as DetailsEvents?
        }

        downloadSettings = DownloadSettings.defaultsWithRalbeVan
        // updateTitle reads menuOption and playlistTitle, so it has to run after the arguments
        // above are read.
        updateTitle()

        binding.container.setOnTouchListener { view, event -> onContainerTouch(view, event) }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        binding.setHeading(presenter.getString2(getString(R.string.no_content_key)))
        // Every resume starts from the loading state: the spinner container is shown, and the
        // empty text and the list are hidden until loadPlaylists' callback picks one of them.
        binding.container.visibility = View.VISIBLE
        binding.emptyText.visibility = View.GONE
        binding.recyclerView.visibility = View.INVISIBLE
        // Clearing the flag lets the list observer call onLoaded again for this load.
        playlistLoaded = false

        activity?.invalidateOptionsMenu() //update the optionsMenu

        // Load the playlists after a short delay
        binding.root.postDelayed({ loadPlaylists() }, 1000)
    }

    override fun updateItem(item: PlaylistItemData?) {
        super.updateItem(item)
        if (activity == null || activity is DownloadsView) {
            (activity as DownloadsView?)?.updateItem(item)
        }
    }




    private fun loadPlaylists() {
        viewType?.let {
            setDownloadsAdapter(binding.recyclerView, it, playlistId, assetId) { playlistData ->
                assetId = null // clear previous focused asset, if any

                // From here on, later onListChanged calls no longer schedule onLoaded until the
                // next onResume clears the flag.
                playlistLoaded = true

                activity?.invalidateOptionsMenu()
                binding.container.visibility = View.GONE
                // An empty grouped playlist shows the empty text and leaves the list hidden, while
                // one or more entries show the list.
                if (playlistData.size > 0) {
                    binding.recyclerView.visibility = View.VISIBLE
                } else {
                    binding.emptyText.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Does nothing unless setActivityTitle is set. The title falls back from the menu option's
     * name to playlistTitle and then to the localized downloads string.
     */
    private fun updateTitle() {
        if (setActivityTitle) {
            var title: String? = menuOption?.name
            if (title == null) {
                title = playlistTitle
                if (title == null) {
                    title = presenter.getString2(getString(R.string.downloads_key))
                }
            }
            if (detailsEvents != null) {
                // Any missing link in the option, screen and layout chain gives false.
                val showTitle = menuOption?.screen?.layout?.showScreenTitle() ?: false
                // A config without a logo passes an empty URL.
                detailsEvents?.updateToolbarTitle(title, presenter.appConfig?.logoImage?.url?:"", presenter.showsLogoNavigation(), showTitle, "")
            } else {
                activity?.setTitle(title)
            }
        }
    }

    /**
     * Returning true marks the event as handled, so nothing else receives it. The view and event
     * parameters are not read.
     */
    private fun onContainerTouch(view: View, event: MotionEvent): Boolean {
        // Consume all touch events
        return true
    }

    /**
     * Loads the results, visits every item in turn with iterate, and only in iterate's final block
     * moves to the IO work and then to the main thread to build the list.
     */
    private fun setDownloadsAdapter(
        recyclerView: RecyclerView,
        viewType: CollectionViewType,
        playlistId: String?,
        assetId: String?,
        onLoaded: (playlist: PlaylistData<PlaylistItemData>) -> Unit) {

        loadResults { playlist ->
            playlist?.iterate({ playlistItemData, onNext ->

                playlistItemData.isSelectable = false
                // Every item starts unselected and unfocused, and focus is set again later only
                // for items matching assetId.
                playlistItemData.isSelected = false
                playlistItemData.isFocused = false

                // When getVideoDownloadStatus returns true, moving to the next item is left to the
                // callback passed to it. When it returns false, onNext is called here directly.
                if (!playlistItemData.getVideoDownloadStatus(this) {
                        onNext()
                    }) {
                    onNext()
                }

                true
            }) {

                GlobalScope.launch(Dispatchers.IO) {
                    // With no assetId, nothing is focused and the scroll index later falls back to
                    // 0.
                    val focusItems = assetId?.let { playlist.filterPlaylistItemsById(it) } ?: ArrayList()
                    for (focusItem in focusItems) focusItem?.isFocused = true

                    // The first lambda gives each item a key string, the second a Boolean per view
                    // type, and the third a display name. Kotlin turns a null key into the string
                    // "null", so every item without a key shares the key "null".
                    val playlistData = playlist.createPlaylistDataByGroups(
                        { item ->
                            when (viewType) {
                                CollectionViewType.ALL_MOVIES_AND_SERIES -> item?.getContents()?.seriesId
                                CollectionViewType.ALL_SEASONS_FROM_SERIES ->  {
                                    item?.getContents()?.let {
                                        // A season key is only produced for items of the series
                                        // named by playlistId, and any other item gets "null".
                                        if (playlistId == it.seriesId) {
                                            it.seasonId
                                        } else null
                                    }
                                }
                                // In this view every item gets the same key, "null".
                                CollectionViewType.ALL_EPISODES_FROM_SEASON -> null
                            }.toString()
                        }, { item ->
                            when (viewType) {
                                CollectionViewType.ALL_MOVIES_AND_SERIES -> item?.isMovie ?: false
                                // Elvis binds tighter than &&, so this is true only for episodes
                                // whose seriesId equals playlistId, and a null item gives false.
                                CollectionViewType.ALL_SEASONS_FROM_SERIES -> item?.isEpisode ?: false && item?.getContents()?.seriesId == playlistId
                                CollectionViewType.ALL_EPISODES_FROM_SEASON -> item?.isEpisode ?: false && item?.getContents()?.seasonId == playlistId
                            }
                        }, { item ->
                            item?.getContentDetails()?.name ?: item?.name
                        })

                    // The calls below throw away their results, so they run only for their
                    // effects. They run off the main thread, after ContentCache is cleared, for
                    // every item in this playlist and in all its playlists.
                    ContentCache.clearAll()
                    playlist.getPlaylistItemDataList().forEach { playlistItem ->
                        playlistItem.toContents()
                        playlistItem.getContents()
                        playlistItem.getContentDetails()
                        playlistItem.getContentImage()
                        playlistItem.getContentStatus()
                    }
                    playlist.fetchAllPlaylistItemsFromAllPlaylists().forEach { playlistItem ->
                        playlistItem?.toContents()
                        playlistItem?.getContents()
                        playlistItem?.getContentDetails()
                        playlistItem?.getContentImage()
                        playlistItem?.getContentStatus()
                    }

                    // The first focused item's first index in the grouped data, or 0. For example,
                    // with assetId null the list scrolls to position 0.
                    val scrollToIndex = focusItems.firstOrNull()?.let {
                        playlistData.getPlaylistItemIndexOf(it).firstOrNull()
                    } ?: 0

                    // View work goes back to the main thread and is skipped if the fragment has no
                    // context by then.
                    GlobalScope.launch(Dispatchers.Main) {
                        context?.let { context ->
                            ViewSizes.fetchAppScreenSize { height, width ->
                                setupDownloadsList(recyclerView, playlistData, viewType, onLoaded, scrollToIndex, height, width)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setupDownloadsList(
        recycler: RecyclerView?,
        playlistDataByGroups: PlaylistData<PlaylistItemData>,
        viewType: CollectionViewType,
        onLoadingPlaylistData: (playlist: PlaylistData<PlaylistItemData>) -> Unit,
        scrollToIndex: Int,
        height: Int,
        width: Int
    ) {

        // Show empty layout or list
        val listObserver = object : PlaylistAdapter.PlaylistObserver<PlaylistItemData> {
            // Holds the latest isLoaded value and is checked again after the 250 ms delay, so a
            // report of not loaded in between stops onLoaded from running.
            private var loaded = false

            override fun onItemChanged(playlistItemData: PlaylistItemData) {
                val adapter = recycler?.adapter
                // A null adapter also passes this check. It then yields an empty list, so the
                // empty text is shown.
                if (adapter is DownloadsListAdapter?) {
                    val downloads = adapter?.getPlaylist()?.fetchAllPlaylistItemsFromAllPlaylists() ?: ArrayList()
                    if (downloads.isNotEmpty()) {
                        binding.emptyText.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                    } else {
                        binding.emptyText.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                    }
                }
            }

            override fun onListChanged(isVisible: Boolean, isLoaded: Boolean, isUpdating: Boolean) {
                loaded = isLoaded
                if (isLoaded && !playlistLoaded) {
                    // onLoaded runs after the delay only while the list still reports being
                    // loaded.
                    Handler().postDelayed({
                        if (loaded) onLoadingPlaylistData(playlistDataByGroups)
                    }, 250)
                }
            }
        }

        // The seasons view wraps its content height. Other views scale the screen width: on a
        // phone 1080 × 0.095 = 102.6 rounds to 103, and on a tablet 1080 × 0.12 = 129.6 rounds to
        // 130.
        setupList(
            recycler, playlistDataByGroups, viewType, -1,
            gridItemHeightDp = if (viewType == CollectionViewType.ALL_SEASONS_FROM_SERIES) {
                FrameLayout.LayoutParams.WRAP_CONTENT
            } else {
                val hScale = if (App.isTablet) 0.12f else 0.095f
                (width.times(hScale)).roundToInt()
            },
            itemHorizontalMarginDp = 8,
            itemSpacingDp = 8,
            gridItemSpacingDp = 16,
            observer = listObserver
        )

        // Once layout has passed, the list is reported as visible and loaded, which schedules
        // onLoaded while playlistLoaded is false, and it then scrolls to the focused item.
        recycler?.doOnGlobalLayout {
            listObserver.onListChanged(true, true, false)
            recycler.scrollToPosition(scrollToIndex)
        }
    }

    override fun setVideoParams(video: OfflineVideo?) {
        // A null video, or one that toContents turns into null, starts nothing.
        video?.let {
            video.toContents()?.let { contents ->
                PlayerActivity.start(this, contents, true)
            }
        }
    }

    fun updateRecyclerVisibility(visible: Boolean) {
        binding.recyclerView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun checkHasDownloads(onResult: (hasItems: Boolean) -> Unit) {
        // Answers at once from the items getAllItems finds in the current list, and loads nothing.
        onResult(getAllItems(binding.recyclerView).isNotEmpty())
    }

    fun getSelectedDownloads() = DownloadsView.DownloadsViewHelper.getSelectedItems(this, binding.recyclerView)

    fun getItems() = getAllItems(binding.recyclerView)

    /**
     * Hands the list to DownloadsViewHelper, which turns its selection mode on or off.
     */
    fun setFragmentSelectionMode(enabled: Boolean) = DownloadsView.DownloadsViewHelper.toggleSelectionMode(this, binding.recyclerView, enabled)

    /**
     * Asks before deleting the listed downloads, then runs [onComplete].
     */
    fun setBackPressedCallback(onComplete: () -> Unit) = DownloadsView.DownloadsViewHelper.showCollectionPopup(this, binding.recyclerView) { onComplete() }

    /**
     * False from each onResume until the grouped list has reported being loaded and onLoaded has
     * run.
     */
    fun isPlaylistLoaded() = playlistLoaded

}

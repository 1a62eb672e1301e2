/*
 * Runs a live channel player screen: a player view, a status clock that refreshes each minute, and
 * a channel list overlay that touches, toolbar clicks, list scrolls and an auto-hide timer show or
 * hide, each change also passing the new overlay visibility to pausePlayback. showPrograms builds
 * the list from contentList and selects a starting channel. A selection goes through
 * onChannelSelected to entitlementCallback, with the chosen id kept in focusedContentId until
 * onPinCheck consumes it. Playback data arrives in showContents, which stores the asset, starts
 * the stream and scrolls the list to it. Every view access goes through the nullable binding, so
 * calls made before onCreateView leave the views untouched.
 */
package app.liveplayer

import app.adapters.ChannelListAdapter
import app.orientation.ItemCallback
import app.analytics4.PlayerController
import app.analytics4.PlayerType
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LivePlayerBinding4
import app.extensions.ResourceUtils as ResourceUtils2
import org.parceler.Parcels
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import app.utils.AppConfig
import app.utils.DateTimeUtils
import app.utils.ImageLoader
import app.utils.PopupFactory
import app.analytics5.PlaybackListener as PlayerTracker
import tv.telequebec.R
import uk.brinerix.template.models.custom.EntitlementsRequestParams
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.Options
import uk.brinerix.template.models.dto.PlaybackResponse
import uk.brinerix.template.models.dto.ScreenResponse2
import uk.brinerix.template.mvp.liveplayer.LivePlayerActivity
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView

@AndroidEntryPoint
class PlayerFragment : DetailHiltFragment() {
    /**
     * Null until onCreateView inflates the layout; every use below is a safe call.
     */
    private var binding: LivePlayerBinding4? = null
    /**
     * lazy defers configure until playerType is first read, so the injected builder must be set by
     * then. The lambda reads currentContents on each call, so the player sees whatever
     * showContents stored last.
     */
    private val playerLazy by lazy {
        firebaseAnalyticsDataBuilder.configure(PlayerType.LIVE, { currentContents }, multiPlayerView).getPlayer()
    }
    override val playerType: PlayerTracker
        get() = playerLazy

    @Inject
    lateinit var firebaseAnalyticsDataBuilder: PlayerController
    /**
     * Set by showContents, even to null, and read by the player lambda and by onPlaybackEnded for
     * the background image.
     */
    private var currentContents: Contents? = null

    /**
     * Automatic hide for player controls.
     */
    override fun createHideRunnable(): Runnable {
        return Runnable { showControlsIfVisible() }
    }

    /**
     * Acts only while the overlay is visible. setFullScreen(true) sets it to GONE first, so
     * pausePlayback then receives false.
     */
    private fun showControlsIfVisible() {
        binding?.apply {
            // When the auto-hide timer fires while the list overlay is visible, the overlay is
            // hidden and pausePlayback is called with the new visibility.
            if (rootLayout.visibility === View.VISIBLE) {
                setFullScreen(true)
                pausePlayback(rootLayout.visibility == View.VISIBLE)
            }
        }
    }

    override fun createIdleTimer(): Disposable {
        // updateTitle ignores the tick value and formats the current time itself through
        // DateTimeUtils.formatNow.
        return DateTimeUtils.subscribeToMinuteTicks { now -> updateTitle(now) }
    }

    /**
     * ACTION_DOWN cancels the pending auto-hide so the overlay stays up while a finger is down.
     * ACTION_UP clicks the player view and toggles the overlay. Returning true consumes every
     * event, so the player view's own touch handling never sees them.
     */
    private fun handleTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            removeHideCallbacks()
        }
        if (event.action == MotionEvent.ACTION_UP) {
            multiPlayerView?.performClick()
            toggleControls()
            pausePlayback(binding?.rootLayout?.visibility == View.VISIBLE)
        }
        return true
    }

    private fun scrollToPosition(position: Int) {
        val list = contentList
        // With no channels there is nothing to select or scroll to.
        if (list.size < 1) return
        binding?.apply {
            val adapter = recyclerView.adapter
            // Only ChannelListAdapter tracks a selected row; any other adapter is only scrolled.
            if (adapter is ChannelListAdapter) {
                adapter.setSelectedIndex(position)
            }
            recyclerView.scrollToPosition(position)
        }
    }

    /** Shows or hides the channel list overlay. */
    private fun toggleControls() = setFullScreen(binding?.rootLayout?.visibility == View.VISIBLE)

    /**
     * true hides the overlay and, for the "home_c" menu orientation, the home and up buttons;
     * false shows them again. Returns early when the host is not an AppCompatActivity, leaving the
     * overlay as it was.
     */
    fun setFullScreen(fullScreen: Boolean) {
        val appCompatActivity = activity as? AppCompatActivity ?: return
        val supportActionBar = appCompatActivity.supportActionBar
        if (fullScreen) {
            binding?.rootLayout?.visibility = View.GONE
            if (supportActionBar != null) {
                if (presenter.getAppSettings()?.menuOrientation.equals("home_c", ignoreCase = true)) {
                    supportActionBar.setDisplayShowHomeEnabled(false)
                    supportActionBar.setDisplayHomeAsUpEnabled(false)
                }
            }
            val contents = selectedContents
            if (contents != null) {
                // Keep the selected channel in view while the list is hidden
                val index = contentList.indexOfFirst { it.id == contents.id }
                binding?.recyclerView?.scrollToPosition(index)
            }
        } else {
            binding?.rootLayout?.visibility = View.VISIBLE
            if (presenter.getAppSettings()?.menuOrientation.equals("home_c", ignoreCase = true)) {
                supportActionBar?.setDisplayShowHomeEnabled(true)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                // The explicit null check lets supportActionBar smart-cast for the plain call
                // below.
                if (AppConfig.isUseXInsteadOfBackButton() && supportActionBar != null) {
                    supportActionBar.setHomeAsUpIndicator(R.drawable.ic_close)
                }
            }
        }
    }

    override fun onPlayerReady() {
        // The background image is shown when the player is ready and hidden again on pause.
        binding?.playerControls?.backgroundImage?.visibility = View.VISIBLE
    }

    override fun onPlaybackStarted() {
        handlePlaybackStarted()
    }

    override fun onPlaybackPaused() {
        binding?.playerControls?.backgroundImage?.visibility = View.GONE
    }

    override fun release() {
    }

    override fun onPlaybackError() {
        showTitle("")
    }

    private fun updateTitle(now: Long) {
        binding?.statusView?.text = DateTimeUtils.formatNow()
    }

    /**
     * Falls back to onBackPressed when the host is not a LivePlayerActivity or no channel is
     * selected. The position defaults to 0 without a player view.
     */
    private fun onBackClick(v: View) {
        // As the other live players do, back hands the playing channel to LivePlayerActivity, which keeps it.
        val channel = selectedContents
        val host = activity
        if (host is LivePlayerActivity && channel != null) host.playChannel(channel.id.toString(), multiPlayerView?.getPlaybackPosition() ?: 0L)
        else activity?.onBackPressed()
    }

    override fun onListScrolled() {
        toggleControls()
    }

    override fun showPopup(type: PopupFactory.PlaybackType?) {}

    override fun updatePlayerPaused(justVisuals: Boolean) {
        // With justVisuals true, the player keeps running.
        if (!justVisuals) multiPlayerView?.pause()
    }

    private fun handlePlaybackStarted() {
        setLoadingState(false)
        scheduleHideControls()
    }

    private fun releaseFeatures() = removeHideCallbacks()

    /**
     * Re-selecting the playing channel does nothing except clear focusedContentId. When AppConfig
     * disables the feature and the user is logged out, a toast replaces the request. Otherwise the
     * id is remembered so onPinCheck can find the channel afterwards.
     */
    override fun onChannelSelected(item: Contents, position: Int) {
        if (selectedContents != null && selectedContents?.id == item?.id) {
            focusedContentId = -1
            return
        }
        if (AppConfig.isFeatureDisabled() && !presenter.isLoggedIn()) {
            showToast(ResourceUtils2.getString(this, R.string.login_required_playback_key))
            focusedContentId = -1
            return
        }
        focusedContentId = item?.id ?: -1
        entitlementCallback?.handleRequest(this, EntitlementsRequestParams(item))
    }

    /**
     * First copies the layout of the response's first block and content onto pendingAsset and
     * clears its playlist name. It then starts the asset unless a channel is already selected and
     * the new asset is null, has the same id, or there is no player view.
     */
    override fun showContents(
        contents: PlaybackResponse?,
        asset: Contents?
    ) {
        // Stored before the early returns, so the player lambda sees the asset even when playback
        // is not restarted.
        currentContents = asset
        if (pendingAsset != null && contents != null) {
            pendingAsset
                ?.blocks
                ?.firstOrNull()?.content
                ?.firstOrNull()?.playlist?.name = ""
            if (contents.data?.screen != null) {
                val layout = contents.data
                    ?.screen?.blocks
                    ?.firstOrNull()?.content
                    ?.firstOrNull()?.layout
                if (layout != null) {
                    pendingAsset
                        ?.blocks
                        ?.firstOrNull()?.content
                        ?.firstOrNull()?.layout = layout
                }
            }
        }
        // These checks apply only after a first selection. Example: selected id 5 and asset id 5
        // return here, so the same channel is not restarted. When nothing is selected yet, even a
        // null asset is stored.
        if (selectedContents != null) {
            if (asset == null) {
                return
            }
            if (selectedContents?.id == asset.id || multiPlayerView == null) {
                return
            }
        }
        selectedContents = asset
        cachedBookmarksObserver?.setAsset(asset, multiPlayerView)
        if (contents?.data?.stream != null) {
            // Only a response carrying a stream loads a new URL; play() runs either way.
            multiPlayerView?.playVideo(contents.data?.stream?.url.orEmpty(), null, 0)
        }
        multiPlayerView?.play()
        scrollToPosition(findSelectedIndex())
    }

    override fun showSubtitle(subtitle: String) {

    }

    override fun onPlaybackEnded() {
        // When playback ends, the channel image is loaded as background, the auto-hide callbacks
        // are removed and the host activity finishes.
        setLoading4(true)
        ImageLoader.loadSimple(
            binding?.playerControls?.backgroundImage,
            currentContents?.image?.imageUrl
        )
        releaseFeatures()
        activity?.finish()
    }

    /**
     * Replaces the layout manager and adapter on every call. The starting row is the selected
     * channel's id, or assetId before any selection.
     */
    override fun showPrograms(contents: ScreenResponse2.ScreenData?, pendingAsset: ScreenResponse2.ScreenData?) {
        currentAsset = contents
        this.pendingAsset = pendingAsset

        binding?.recyclerView?.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val channelAdapter = ChannelListAdapter(contentList, object : ItemCallback<Contents> { override fun onItemSelected(item: Contents, position: Int) {
            onChannelSelected(
                item,
                position
            )
        } })
        binding?.recyclerView?.adapter = channelAdapter
        binding?.recyclerView?.setHasFixedSize(true)
        val index = channelAdapter.indexOfChannel(
            selectedContents?.id ?: assetId
        )
        channelAdapter.setSelectedIndex(index)
        // getOrNull skips the selection when the index lies outside contentList. onChannelSelected
        // itself ignores a channel that is already selected.
        contentList.getOrNull(index)?.run {
            onChannelSelected(this, index)
        }
    }

    /**
     * Empty until currentAsset holds a first block whose first content has a playlist.
     */
    override val contentList: List<Contents>
        /**
         * Get the list of contents to play from.
         *
         * @return List of playable contents.
         */
        get() = currentAsset?.blocks?.firstOrNull()?.content?.firstOrNull()?.playlist?.contents ?: emptyList()

    /**
     * The back button does a plain back. A toolbar click toggles the overlay and passes its new
     * visibility to pausePlayback.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_button -> activity?.onBackPressed()
            R.id.toolbar -> {
                toggleControls()
                pausePlayback(binding?.rootLayout?.visibility == View.VISIBLE)
            }
        }
    }

    override fun onWidgetContents(
        item: BaseWidgetView?,
        type: String?,
        position: Int,
        contents: Contents?
    ) {
    }

    /**
     * On a valid PIN, video info is loaded for the focused channel; firstOrNull gives null when
     * that id is not in contentList. An invalid PIN shows msg as an error. In both cases the focus
     * is cleared afterwards.
     */
    override fun onPinCheck(valid: Boolean, msg: String?, mandatory: Boolean) {
        setLoadingState(false)
        if (valid) {
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
            val contents = contentList.firstOrNull { it.id == focusedContentId }
            presenter.loadVideoInfo(contents)
        } else {
            showError(ErrorDetails(msg))
        }
        focusedContentId = -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LivePlayerBinding4.inflate(inflater)
        binding?.statusView?.text = DateTimeUtils.formatNow()
        binding?.titleView?.setOnClickListener { onBackClick(it) }
        presenter.setLiveMode(true)
        multiPlayerView2 = binding?.playerControls?.playerView
        multiPlayerView?.setOnTouchListener { v, event -> handleTouch(v, event) }
        // Removing before adding keeps a single registration of scrollListener if the view is
        // created again.
        binding?.recyclerView?.removeOnScrollListener(scrollListener)
        binding?.recyclerView?.addOnScrollListener(scrollListener)
        attachPlayer()
        return binding?.root
    }

    override fun onPause() {
        super.onPause()
        // isInPictureInPictureMode needs API 24. The != false test also returns when activity is
        // null, since null != false is true, so no pause happens then.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Keep playing while in picture-in-picture mode
            if (activity?.isInPictureInPictureMode != false) {
                return
            }
        }
        multiPlayerView?.pause()
    }

    companion object {

        /**
         * The option is wrapped with Parceler under "ARG_OPTION", and a null option is wrapped as
         * given.
         */
        fun newInstanceFromOption(menuOption: Options?): PlayerFragment {
            return PlayerFragment().also {
                it.arguments = Bundle().also { args ->
                    args.putParcelable(
                        "ARG_OPTION", Parcels.wrap(menuOption)
                    )
                }
            }
        }

        /**
         * Both ids are stored as Int arguments under "ARG_ASSET_ID" and "ARG_PLAYLIST_ID".
         */
        fun newInstance(assetId: Int, playlistId: Int): PlayerFragment {
            return PlayerFragment().also {
                it.arguments = Bundle().also { args ->
                    args.putInt("ARG_ASSET_ID", assetId)
                    args.putInt("ARG_PLAYLIST_ID", playlistId)
                }
            }
        }
    }
}

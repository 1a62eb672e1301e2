package uk.brinerix.template.mvp.player

import app.adapters.ContentListAdapter
import app.adapters.LivePlayerAdapter
import adapters.OptionsAdapter
import app.adapters.PlayerContentGridAdapter
import app.adapters.PlayerContentRowAdapter
import android.content.BroadcastReceiver
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.BookmarksHost
import errors.ErrorUtils
import app.extensions.ErrorMessageMapper
import app.extensions.ResourceUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.tankery.lib.circularseekbar.CircularSeekBar
import menus.PlayerMenu
import app.utils.AppUtils
import app.orientation.LoadMoreListener
import app.norvaren.PinView
import app.analytics4.PlayerTypeProvider
import app.player.seek.SeekTarget
import app.skipbutton.SkipButtonController
import tv.telequebec.R
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerVodAccessibilityIDs
import uk.brinerix.template.models.custom.EntitlementsRequestParams
import uk.brinerix.template.models.custom.EntitlementsResponseParams
import uk.brinerix.template.models.custom.ParentalControlPinValidationResponse
import uk.brinerix.template.models.custom.NorvaRenPopupParams
import uk.brinerix.template.models.custom.PlayerContent
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.Contents
import views.PlayerViewLayout

class PlayerActivity : PlayerActivityBase(), PlayerTypeProvider, BookmarksHost,
    SeekBar.OnSeekBarChangeListener, View.OnClickListener, PlayerView2, LivePlayerAdapter.PlayerItemListener,
    View.OnTouchListener, OptionsAdapter.OptionListener, PinView, LoadMoreListener,
    CircularSeekBar.OnCircularSeekBarChangeListener, PlayerControls.Callbacks, PlayerMenu.Listener, SeekTarget {
    companion object {
        @JvmField
        var firstLaunch: Boolean = false
    }

    private var audioOnlyPending: Boolean = false
    private var broadcastReceiver: BroadcastReceiver? = null
    private var isPlayRequestPending: Boolean = false
    private var currentContent: PlayerContent? = null
    private var contents: Contents? = null
    private var isCastActive: Boolean = false
    private var lastSelectedIndex: Int = 0
    private var accessibilityIds: PlayerVodAccessibilityIDs? = null
    private var isFullscreen: Boolean = false
    private var storedIndex: Int = 0
    private var binding: PlayerViewLayout? = null
    private var toast: Toast? = null
    private var seekJob: Job? = null
    lateinit var cuePointsHandler: SkipButtonController
    private var dialogDismissed: Boolean? = null
    private var hasEntitlementIssue: Boolean = false
    private val onBookmarkUpdate: () -> Unit
    private val onCancelAction: () -> Unit

    enum class PlayerLayout(val layoutName: String) {
        PLAYER_A("player_layout_a"),
        PLAYER_B("player_layout_b"),
        PLAYER_C("player_layout_c"),
        PLAYER_D("player_layout_d"),
        PLAYER_E("player_layout_e");

        companion object {
            fun fromValue(value: String?): PlayerLayout {
                // Matches case-insensitively on layoutName; a null or unknown value falls back to
                // PLAYER_A.
                return values().firstOrNull { value.equals(it.layoutName, ignoreCase = true) } ?: PLAYER_A
            }
        }
    }

    override fun onPlayerReady(isReady: Boolean) {
        if (!isPermitted()) return
        if (isReady) {
            displayLoading(false)
            playerLayoutView?.clearPlayerState()
            if (isCastActive) {
                // The finished callback runs once per cast activation because the flag is cleared
                // right after launching it.
                seekJob = lifecycleScope.launch {
                    onPlaybackFinished.invoke()
                }
                isCastActive = false
            }

            // Resume from a bookmark only when offline, cast is connected, the view is not
            // fullscreen and no play params exist yet.
            if (isOfflineMode() &&
                playerLayoutView?.isCastConnected() == true &&
                playerLayoutView?.isFullscreen() == false &&
                playerLayoutView?.playVideoParams == null
            ) {
                var startPosition = 0L
                restartControlsTimer()
                // The pending bookmark is posted before playVideo replaces the current params.
                bookmarksObserver?.postPendingBookmark(currentPlayerContent()?.content, playerLayoutView)
                playerLayoutView?.playVideo(currentPlayerContent()?.content?.let { content ->
                    val bookmark = getPlayerPresenter().getBookmark(
                        currentPlayerContent()?.assetId?.toIntOrNull() ?: -1,
                        isOfflineMode()
                    )
                    // Resume from the stored bookmark unless the video or the stream already ended
                    if (bookmark != null && !bookmark.isVideoEnded &&
                        currentPlayerContent()?.content?.isPlaybackTimeReachedStreamEnd(bookmark) == false
                    ) {
                        // Bookmarks are stored in seconds and the player takes milliseconds, so 90
                        // becomes 90000. Without a usable bookmark playback starts at 0.
                        startPosition = bookmark.bookmark * 1000L
                    }
                    content.createPlayVideoParamsFromVideoData(startPosition)
                })
            }
        }
        cuePointsHandler.setPlayerReady(isReady)
        // While audioOnlyPending is set, the button keeps its undo icon and the pending seek state
        // is left alone.
        if (!audioOnlyPending) {
            if (dialogDismissed != null) {
                setSeeking(false)
            }
            // dialogDismissed has three states. Null means no seek set it, so the button follows
            // isReady. True or false comes from seekTo and overrides isReady. It is cleared below,
            // so it applies to one ready callback only.
            val shouldPlay = dialogDismissed
            updatePlayButton((shouldPlay == null && isReady) || shouldPlay == true)
        }
        dialogDismissed = null
    }

    override fun seekTo(value: Long) {
        seekToPosition(value)
        updateProgress(value)
        // A seek to exactly 1000 leaves dialogDismissed unchanged. Any other target records
        // whether play should resume: only if the player was playing and the target is not the
        // video duration.
        if (value != 1000L) {
            dialogDismissed = playerLayoutView?.isPlaying() == true && value != playerLayoutView?.videoDuration
        }
    }

    override fun showTitle(assetId: String?) {
        if (hasEntitlementIssue) {
            hasEntitlementIssue = false
            getPlayerPresenter().loadAsset(assetId)
        }
    }

    override fun onSeekStopped() {
        setSeeking(false)
        restartControlsTimer()
    }

    override fun onPlaybackEnded() {
        displayLoading(false)
        releasePlayer()
        cleanPlayer()
        finish()
    }

    fun updatePlayButton(isPlaying: Boolean) {
        binding?.getTopBar()?.text = ResourceUtils.getIconText(
            this,
            when {
                // The undo icon takes precedence over play and pause, but the content description
                // still follows isPlaying.
                audioOnlyPending -> R.string.fa_undo
                isPlaying -> R.string.fa_pause
                else -> R.string.fa_play
            }
        )

        if (accessibilityIds != null) {
            binding?.getTopBar()?.contentDescription =
                if (isPlaying) accessibilityIds?.pauseIcon else accessibilityIds?.playIcon
        }
    }

    override fun onItemSelected(position: Int) {
        restartControlsTimer()
        // The controls timer restarts even for -1, which means nothing is selected.
        if (position == -1) return
        var recyclerView: RecyclerView? = binding?.getVideoList()
        var adapter = recyclerView?.adapter
        // Fall back to the list inside the related videos popup
        if (popupWindow.isShowing && recyclerView == null) {
            recyclerView = popupWindow.contentView?.findViewById(R.id.related_videos_rv)
            adapter = recyclerView?.adapter
        }
        // The nullable type checks also match a null adapter. A null adapter takes the
        // LivePlayerAdapter branch, where every safe call is skipped, so branch order matters.
        when (adapter) {
            is LivePlayerAdapter? -> {
                (recyclerView?.adapter as LivePlayerAdapter?)?.setSelectedPosition(getRequestedIndex())
                adapter?.selectItem(position)
            }

            is PlayerContentGridAdapter? -> {
                adapter?.setSelectedPosition(position)
                adapter?.setScrollPosition(position)
                recyclerView?.scrollToPosition(getRequestedIndex())
                // Posted so the fine scroll runs after the layout pass triggered by
                // scrollToPosition.
                recyclerView?.post {
                    scrollGridAdapter(recyclerView, position)
                }
            }

            is PlayerContentRowAdapter? -> {
                adapter?.setSelectedPosition(position)
                recyclerView?.scrollToPosition(getRequestedIndex())
                recyclerView?.post {
                    scrollListAdapter(recyclerView, position)
                }
            }

            is ContentListAdapter? -> {
                adapter?.selectItem(position)
                recyclerView?.scrollToPosition(getRequestedIndex())
                recyclerView?.post {
                    scrollQueueAdapter(recyclerView, position)
                }
            }
        }
    }

    override fun onPlayRequested() {
        if (!isMetadataHidden()) setMetadataVisibility(true, false)
    }

    override fun onEntitlementsSuccess(
        requestParams: EntitlementsRequestParams?, responseParams: EntitlementsResponseParams?,
    ) {
        val assetResponse = requestParams?.assetResponse
        val playerContent = requestParams?.playerContent
        bindTitle(assetResponse?.dataAsset)
        bindSubtitle(assetResponse?.dataAsset)
        val asset = assetResponse?.data?.asset
        if (asset != null) {
            // An event asset clears the entitlement flag. It is never set here, only kept or
            // cleared.
            hasEntitlementIssue = hasEntitlementIssue && !asset.isEvent
            // Ids are compared as strings. A missing current id becomes "", which matches no
            // numeric id.
            if (asset.id.toString() == (currentPlayerContent()?.assetId ?: "")) {
                currentPlayerContent()?.setContent(asset)
            }
        }
        contents = asset
        if (asset != null) {
            bookmarksObserver?.postPendingBookmark(contents, playerLayoutView)
        }
        if (contents != null) {
            isCastActive = true
        }
        val content = currentContent
        if (content != null) {
            content.setSelected(false)
            // Records where the previously selected item sat before currentContent is replaced.
            // indexOf gives -1 if it is no longer in the list.
            lastSelectedIndex = getContentList().indexOf(currentContent)
            currentContent = playerContent
            playerContent?.setSelected(true)
            if (assetResponse?.data?.asset != null) {
                currentContent?.setDescription(assetResponse.data?.asset?.playerDescription)
            }
            restoreSelection()
        }
        validateAsset(assetResponse, playerContent)
    }

    override fun onPopupClosed() {
        if (popupWindow == norvaRenPopup) {
            // The index is read before lastSelectedIndex is reset to -1, so onAssetClicked sees
            // the reset value if it reads the field.
            val selectedIndex = lastSelectedIndex
            lastSelectedIndex = -1
            onAssetClicked(selectedIndex, getContentList()[selectedIndex].assetId ?: "")
        } else {
            onBackPressed()
        }
    }

    override fun showError(error: String?) {
        // Offline mode never counts as no internet, so it gets the stream error message.
        val isNoInternet = !(isOfflineMode() || AppUtils.isAnyNetworkConnected())
        showErrorDialog(
            message = ResourceUtils.getString(
                this, if (!isNoInternet) R.string.player_stream_error_key else R.string.no_internet
            ),
            isCancelable = true
        ) {
            // Dismissing the dialog exits the player for layout E or when there is no network;
            // otherwise the player stays open.
            if (currentPlayerLayout() == PlayerLayout.PLAYER_E) {
                onBackPressed()
            } else if (isNoInternet) {
                onBackPressed()
            }
        }
    }

    override fun showAsset(assetID: String, response: AssetResponse?, content: PlayerContent?) {
        entitlementCallback.requestEntitlements(
            this,
            EntitlementsRequestParams(
                assetID,
                dataAsset = response?.dataAsset,
                assetResponse = response,
                playerContent = content
            )
        )
    }

    override fun showContents(contentsList: List<Contents>?) {
        // A null list is treated as empty, but the adapter is still refreshed and the current
        // content still updated.
        for (item in contentsList ?: emptyList()) {
            for (content in getContentList()) {
                if (item.id.toString() == content.assetId) {
                    // Missing scheduling is stored as an empty list rather than null.
                    content.setScheduling(item.scheduling ?: arrayListOf())
                }
            }
        }
        binding?.getVideoList()?.adapter?.notifyDataSetChanged()
        currentPlayerContent()?.let {
            getPlayerPresenter().updateContent(it, VideoPlayerPresenter.UpdateMode.FULL)
        }
    }

    override fun displayLoading(isLoading: Boolean) {
        // Loading stays visible while controls are shown. The hide request is retried every 200 ms
        // until they are gone, and onLoadingStateChanged fires on every attempt.
        if (!isLoading && isControlsVisible()) {
            lifecycleScope.launch {
                delay(200L)
                displayLoading(isLoading)
            }
        } else {
            binding?.getLoadingContainer()?.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        onLoadingStateChanged(isLoading)
    }

    override fun playContent(keepPosition: Boolean, index: Int, position: Long) {
        isPlayRequestPending = false
        // A position is kept only when keepPosition is true, so 42000 stays 42000 and otherwise
        // playback starts at 0.
        playFromIndex(index, position * (if (keepPosition) 1L else 0L))
    }

    override fun showAssetDetails(assetResponse: AssetResponse?) {
        if (currentPlayerLayout() == PlayerLayout.PLAYER_E) {
            val dataAsset = assetResponse?.dataAsset
            bindTitle(dataAsset)
            bindSubtitle(dataAsset)
        }
    }

    override fun onLinkClicked(assetId: String) {
        if (assetId == contents?.id.toString()) {
            channelsPopupWindow.dismiss()
        }
    }

    override fun onPinSuccess(
        data: NorvaRenPopupParams?, parentalControlValidationResponse: ParentalControlPinValidationResponse,
    ) {
        handleAssetResponse(true, null, data?.assetResponse, data?.playerContent)
    }

    override fun onEntitlementsError(e: Throwable, requestParams: EntitlementsRequestParams?) {
        hideLoading()
        showErrorAndExit(ErrorMessageMapper.getMessage(ErrorUtils.getError(e)))
    }
}

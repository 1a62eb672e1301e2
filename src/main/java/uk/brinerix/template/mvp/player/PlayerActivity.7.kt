package uk.brinerix.template.mvp.player

import app.adapters.ContentListAdapter
import app.adapters.LivePlayerAdapter
import app.adapters.PlayerSettingsAdapter
import app.skipbutton.SkipButtonController
import analytics.PlayerAnalytics
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.Toast
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import bindings.PlayerBindingImpl
import app.bookmark.BookmarksHost
import app.extensions.ErrorMessageMapper
import app.extensions.ResourceUtils
import extensions.resolvePlayerImageUrl
import kotlinx.coroutines.Job
import me.tankery.lib.circularseekbar.CircularSeekBar
import app.orientation.LoadMoreListener
import app.norvaren.PinView
import app.analytics4.PlayerTypeProvider
import app.utils.AppUtils
import app.utils.ContentPresenterContract
import app.utils.ImageLoader
import app.utils.PopupFactory
import seeking.SeekListener
import trickplay.TrickPlayView
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerVodAccessibilityIDs
import uk.brinerix.template.models.custom.PlayerContent
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.ContentPage
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.VideoInfo

/**
 * Hosts VOD and trailer playback and the related-content list, and handles the player's click,
 * seek, PIN, paging and settings callbacks.
 */
class PlayerActivity : PlayerActivityBase(), PlayerTypeProvider, BookmarksHost, SeekBar.OnSeekBarChangeListener, View.OnClickListener, PlayerView, LivePlayerAdapter.ContentActionListener, View.OnTouchListener,
    PlayerSettingsAdapter.OptionListener, PinView, LoadMoreListener, CircularSeekBar.OnCircularSeekBarChangeListener, PlayerSettingsFragment.Callbacks, TrickPlayView.SeekTarget, SeekListener {

    enum class PlayerLayout(val value: String) {
        PLAYER_A("player_layout_a"),
        PLAYER_B("player_layout_b"),
        PLAYER_C("player_layout_c"),
        PLAYER_D("player_layout_d"),
        PLAYER_E("player_layout_e");

        companion object {
            // Unknown values fall back to the default layout
            fun fromValue(value: String?): PlayerLayout =
                values().firstOrNull { value.equals(it.value, ignoreCase = true) } ?: PLAYER_A
        }
    }

    private var audioOnlyPending = false

    lateinit var popupWindow: PopupWindow
    lateinit var relatedPopupWindow: PopupWindow

    private var playbackRequested = false

    private var currentContent: PlayerContent? = null

    private var contents: Contents? = null
    private var currentVideoInfo: VideoInfo? = null

    private var connectivityReceiver: BroadcastReceiver? = null

    private var accessibilityIds: PlayerVodAccessibilityIDs? = null

    private var isCasting = false

    private var recyclerAdapter: RecyclerView.Adapter<*>? = null

    private var isFullscreen = false

    private var currentFilter: String? = null

    private var binding: PlayerBindingImpl? = null

    private var toast: Toast? = null

    private var seekJob: Job? = null
    private var layoutJob: Job? = null
    private var hideJob: Job? = null

    lateinit var adTracker: SkipButtonController

    lateinit var drmFactory: ContentPresenterContract

    private var finishRequested = false

    private var isSeekingFlag: Boolean? = null

    private val seekDelayMillis: Long
    private var pendingPosition = 0
    private var currentIndex = 0
    private var pendingPlayState: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        viewModel.load()

        // Content state updates are handled only while this activity is a valid observer owner.
        viewModel.contentState.observe(this) { data ->
            onContentStateChanged(this, data)
        }
    }

    fun handleAssetResponse(success: Boolean, assetId: String?, response: AssetResponse?, content: PlayerContent?) {
        // Playback info is requested only for a successful load that has content. Every other case
        // goes to the retry popup.
        if (success && content != null) {
            applyContentState(true, content)

            hideSystemUi()
            this.getPlayerPresenter().loadVideoInfo(
                content,
                response?.data?.asset?.getStreamFromType("stream")?.id
            )
            // Touch handling is attached only once content is loaded, so touches on a failed load
            // are ignored.
            binding?.playerLayout?.playerView?.setOnTouchListener(this)
        } else {
            showActionPopup(
                message = assetId,
                cancelable = true
            ) {
                // The popup action re-checks availability with the same response and content, then
                // clears the loading state and any toast.
                checkAssetAvailable(
                    response,
                    content
                )
                setLoading(false)
                this.dismissToast()
            }
        }
    }

    override fun showEntitlement(contentPage: ContentPage?, filter: String?) {
        // Selecting the current filter again clears it
        currentFilter = if (filter != null && !filter.equals(currentFilter, ignoreCase = true)) filter else null

        // Trailer mode keeps the filter change but never builds the related list.
        if (isTrailerMode()) return

        val newContents = ArrayList<PlayerContent>()
        for (contents in contentPage?.contents ?: emptyList()) {
            // Clears productionYear on the incoming item itself before it is built.
            contents.productionYear = 0

            val playerContent =
                if (this.contents?.id == contents.id) currentContent else contentBuilder
                    .init(
                        contents.id.toString(),
                        if (contents.image == null) "no image" else contents.image.imageUrl,
                        contents.name,
                        contents.getFormattedMultipleInfoFields(false),
                        contents.playlistId,
                        "",
                        false,
                        false,
                        isOfflineMode(),
                        contents
                    )
                    .build()

            playerContent?.description = contents.playerDescription
            playerContent?.thumbnail = contents.image?.imageUrl
            playerContent?.isSelected = this.contents?.id == contents.id
            playerContent?.let {
                newContents.add(it)
            }
        }

        // Items are appended, never replaced. With 10 items and 4 new, this notifies an insert at
        // 10 with a count of 4. An empty page falls back to a full refresh.
        val startPosition: Int = contentList.size
        contentList.addAll(newContents)
        recyclerAdapter?.let {
            if (newContents.isNotEmpty()) {
                it.notifyItemRangeInserted(startPosition, newContents.size)
            } else {
                it.notifyDataSetChanged()
            }
            restartControlsTimer()
        }

        refreshPlayerState()
        when (currentPlayerLayout()) {
            PlayerLayout.PLAYER_E -> startAutoPlay()
            PlayerLayout.PLAYER_C -> onRelatedContentLoaded()
            else -> {}
        }
    }

    override fun showVideoInfo(videoInfo: ErrorDetails?) {
        setLoading(false)
        // A non-empty mapped message is a real error. Otherwise the asset simply has no video or
        // trailer.
        if (ErrorMessageMapper.map(videoInfo).isNotEmpty()) {
            if (AppUtils.isAnyNetworkConnected()) {
                showErrorPopup(videoInfo)
            } else {

                // Offline mode with no network shows no popup at all.
                if (isOfflineMode()) return

                showActionPopup(
                    message = ResourceUtils.getString(this, R.string.no_internet),
                    cancelable = true
                ) {
                    // Only layout E closes the player when the popup is dismissed.
                    if (currentPlayerLayout() == PlayerLayout.PLAYER_E) {
                        this.onBackPressed()
                    }
                }
            }
        } else {
            showActionPopup(
                message = ResourceUtils.getString(
                    this,
                    if (isTrailerMode()) R.string.player_no_trailer_key else R.string.player_no_video_key
                ),
                cancelable = true
            ) {
                if (currentPlayerLayout() == PlayerLayout.PLAYER_E) {
                    this.onBackPressed()
                }
            }
        }
    }

    override fun showPlaybackPosition(videoInfo: VideoInfo?, assetId: String?, position: Long) {
        var startPosition = position
        // Trailers always start from the beginning.
        if (isTrailerMode()) {
            startPosition = 0L
        }
        currentVideoInfo = videoInfo
        val content = currentContent
        // For the current content, playback starts only when nothing is loaded yet. Either way the
        // list search is skipped.
        if (content != null && content.assetId == assetId) {
            currentContent?.video = videoInfo
            if (currentContent?.hasVideo() == true) {
                if (popupWindow.isShowing) {
                    popupWindow.dismiss()
                }
                if (playerLayoutView?.playVideoParams == null) {
                    playbackRequested = true
                    playContent(true, requestedIndex, startPosition)
                }
            }
            return
        }

        // Only the first entry with this asset id is used. If that entry has no video, or no entry
        // matches, the error popup is shown.
        val size = contentList.size
        var index = 0
        while (index < size) {
            val item = contentList[index]
            if (item.assetId != assetId) {
                index++
                continue
            }
            item.video = videoInfo
            if (item.hasVideo()) {
                // When there is a resume position but no playable window, only the popup is closed
                // and playback is not started here.
                if (startPosition > 0L && !hasPlayableWindow()) {
                    if (popupWindow.isShowing) {
                        popupWindow.dismiss()
                    }
                } else {
                    playFromIndex(index, startPosition)
                }
                return
            }
            break
        }
        showVideoInfo(ErrorDetails(ResourceUtils.getString(this, R.string.error_occurred_key)))
    }

    override fun setPlaying(isPlaying: Boolean) {
        // The trick-play view is used only when the intro cannot be skipped. The background image
        // is shown only when it can.
        binding?.adLayoutView?.setUseTrickPlayView(!canSkipIntro())
        if (canSkipIntro()) {
            binding?.backgroundImage?.visibility = View.VISIBLE
            ImageLoader.loadAdaptive(binding?.backgroundImage, resolvePlayerImageUrl(imageSettings(), currentPlayerContent()))
        } else {
            binding?.backgroundImage?.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // Set before the player is torn down. Playback is paused and the player destroyed on both
        // branches below.
        finishRequested = true
        playerLayoutView?.pausePlayback(false)
        playerLayoutView?.destroyPlayer(false)

        if (this.popupWindow.isShowing) {
            super.onBackPressed()
        } else {
            this.clearCrossDevice()
            val data = Intent()
            data.putExtra(
                "ARG_REQUEST_DATA",
                currentPlayerContent()?.assetId?.toIntOrNull() ?: -1
            )
            setResult(Activity.RESULT_OK, data)
            bringLauncherToFront(this.applicationContext)
        }
    }

    override fun onClick(view: View) {
        restartControlsTimer()
        val sendView =
            view === binding?.playPauseButton || view === binding?.adPlayerViews?.playPauseAdButton
        if (sendView) {
            // Clearing the saved resume state stops onPause's earlier value from overriding this
            // explicit play or pause.
            isSeekingFlag = null

            resumeFromTime(seekDelayMillis)
            if (playerLayoutView?.isPlaying == true) {
                playerLayoutView?.pause()
            } else {
                // While audioOnlyPending is set, the first press only hides the controls instead
                // of playing. The flag is cleared either way.
                if (audioOnlyPending) {
                    hideControlsDelayed()
                } else {
                    playerLayoutView?.play()
                }
                audioOnlyPending = false
            }
        } else if (view === binding?.overlayView) {
            goToPreviousPage()
        } else if (view === binding?.nextButton) {
            goToNextPage()
        } else if (view == binding?.overlayRootView || view === binding?.adPlayerViews?.adBackButton) {
            this.clearCrossDevice()

            val data = Intent()
            data.putExtra("ARG_POSITION_TO_PLAY", requestedIndex)
            setResult(Activity.RESULT_OK, data)
            bringLauncherToFront(applicationContext)
        } else if (view == binding?.adPlayerViews?.adLearnMoreButton) {
            if (playerLayoutView?.adExternalUrl != null) {
                try {
                    Intent(Intent.ACTION_VIEW, playerLayoutView?.adExternalUrl).also { startActivity(it) }
                } catch (e: ActivityNotFoundException) {
                    // A URL that no app can open is only logged, and the ad view stays as it was.
                    e.printStackTrace()
                }
            }
        } else if (view === binding?.bottomLayoutAlt) {
            updateFullscreen()
        } else if (view == binding?.relatedVideosButton) {

            // Prevents a second related popup from opening, and also skips setSeeking(false)
            // below.
            if (popupWindow.isShowing) return

            val playing = playerLayoutView?.isPlaying == true
            pendingPosition = currentIndex
            if (playing) {
                // Marks that the popup paused playback, so onPause can still treat it as playing.
                isCasting = true
                playerLayoutView?.pause()
            }

            val content = currentPlayerContent()?.content
            val seasonText = if (content?.isEpisode == true) content?.seasonOriginalName else ResourceUtils.getString(this, R.string.related_key)
            val popup =
                PopupFactory.createRelatedVideosPopup(
                    this,
                    accessibilityIds,
                    playerLayout2,
                    contentList,
                    null,
                    null,
                    null,
                    false,
                    seasonText,
                    this,
                    this,
                    ContentListAdapter.ViewType.VOD_LIST
                ) {
                    // Playback resumes on dismiss only if it was playing when the popup opened.
                    if (playing) {
                        playerLayoutView?.play()
                    }
                }
            popupWindow = popup
            // The same popup is kept in both fields, so back handling and onPause see it as
            // showing.
            relatedPopupWindow = popup
        }
        setSeeking(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any pending seek before the player is destroyed.
        seekJob?.cancel()
        playerLayoutView?.destroyPlayer(false)
        getPlayerPresenter().disposeAll()
    }

    override fun onNewIntent(intent: Intent) {
        Log.d(TAG, "on new intent player activity")
        super.onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        toast?.cancel()
        setSeeking(true)
        isFullscreen = playerLayoutView?.playVideoParams == null
        // Below N there is no picture-in-picture, so playback is always paused. In
        // picture-in-picture it keeps running.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.N) || !this.isInPictureInPictureMode) {
            getPlayerPresenter().refresh()
            // Playback paused for the related videos popup should resume as well
            val resumeAfterPopup = isCasting && (!popupWindow.isShowing || isPlayerAOrE())
            // Records whether playback should resume later, counting playback paused by the
            // related popup.
            isSeekingFlag = playerLayoutView?.isPlaying == true || resumeAfterPopup
            playerLayoutView?.pausePlayback(false)
        }
        // When finishing, the player is released here rather than waiting for onDestroy.
        if (isFinishing) {
            seekJob?.cancel()
            playerLayoutView?.destroyPlayer(false)
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (isInPictureInPictureMode) {
            setSeeking(true)
            onInvalidBiometricClose()
            // The play/pause receiver exists only while in picture-in-picture. It is unregistered
            // and cleared on exit.
            connectivityReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // Each broadcast toggles playback and keeps the picture-in-picture control
                    // state in step with it.
                    if ("media_control".equals(intent.action, ignoreCase = true)) {
                        if (playerLayoutView?.isPlaying == true) {
                            playerLayoutView?.pause()
                            setMediaControlPlaying(false)
                        } else {
                            playerLayoutView?.play()
                            setMediaControlPlaying(true)
                        }
                    }
                }
            }
            registerReceiver(connectivityReceiver, IntentFilter("media_control"))
        } else {
            exitPictureInPictureUi()
            unregisterReceiver(connectivityReceiver)
            connectivityReceiver = null
        }
    }

    override fun onPlayerInitialized() {
        crossDeviceViewModel.setup(getPlayerPresenter().playbackSession(), "com.example.player")

        crossDeviceViewModel.setEvent(
            analyticsBuilder.playerType(
                if (isTrailerMode()) PlayerAnalytics.PlayerType.TRAILER else PlayerAnalytics.PlayerType.VOD_PLAYER, "com.example.player"
            ).build()
        )

        // An existing playable window is resumed. Otherwise content is fetched, except in offline
        // mode.
        if (hasPlayableWindow()) {
            getPlayerPresenter().startPlayback()
        } else if (!isOfflineMode()) {
            currentPlayerContent()?.let {
                getPlayerPresenter().startContent(it, if (isTrailerMode()) PlayerPresenter.VideoType.TRAILER else PlayerPresenter.VideoType.FULL)
            }
        }

        // A negative index means there is no list item to scroll to.
        if (requestedIndex >= 0) {
            val applicationContext = App.getApp().applicationContext
            val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(applicationContext) {}
            smoothScroller.targetPosition = requestedIndex
            // Scroll the related list once it has been laid out
            binding?.bottomContainer?.postDelayed({
                (binding?.bottomContainer as? RecyclerView)?.layoutManager?.startSmoothScroll(smoothScroller)
            }, 200L)
        }
    }

    companion object {
        private val TAG = PlayerActivity::class.java.name
    }

}

package uk.brinerix.template.mvp.player

import app.adapters.LivePlayerAdapter
import app.adapters.PlayerSettingsAdapter
import ads.AdsManager
import analytics.PlayerController
import app.analytics4.PlayerType
import app.analytics4.PlayerTypeProvider
import android.content.BroadcastReceiver
import android.view.View
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.BookmarksHost
import cast.CastHelper
import app.decoration.SpacingDecoration
import entitlements.AssetEntitlementLoader
import entitlements.EntitlementCallback
import app.extensions.ResourceUtils
import itemdecoration.ItemDecorator
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.tankery.lib.circularseekbar.CircularSeekBar
import app.orientation.LoadMoreListener
import app.norvaren.PinEntryPresenter
import app.norvaren.PinValidator
import app.norvaren.PinView
import app.analytics5.PlaybackListener
import app.player.view.PlayerViewComponents
import app.utils.ContentPresenterContract
import app.utils.PlayerPresenterContract
import app.utils.PlayerPresenterFactory
import app.utils.PopupFactory
import app.player.seek.SeekController
import app.player.seek.SeekTarget
import app.skipbutton.SkipButtonController
import tracks.TrackSelector
import tv.telequebec.R
import uk.brinerix.multiplayerview.CrossDeviceResumeAnalyticsViewModel
import uk.brinerix.template.managers.BookmarksObserver
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerVodAccessibilityIDs
import uk.brinerix.template.models.custom.NorvaRenPopupParams
import uk.brinerix.template.models.custom.PlayerContent
import uk.brinerix.template.models.dto.AccountInfoResponse
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.VideoInfo
import uk.brinerix.template.receivers.ConnectivityWatcher
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

class PlayerActivity : PlayerActivityBase(), PlayerTypeProvider, BookmarksHost,
    SeekBar.OnSeekBarChangeListener, View.OnClickListener, PlayerView2, LivePlayerAdapter.PlayerItemListener,
    View.OnTouchListener, PlayerSettingsAdapter.OptionListener, PinView, LoadMoreListener,
    CircularSeekBar.OnCircularSeekBarChangeListener, PlayerSettingsFragment.Callbacks,
    SkipButtonController.Listener, SeekTarget {

    enum class PlayerLayout(val value: String) {
        PLAYER_A("player_layout_a"),
        PLAYER_B("player_layout_b"),
        PLAYER_C("player_layout_c"),
        PLAYER_D("player_layout_d"),
        PLAYER_E("player_layout_e");

        companion object {
            // Falls back to PLAYER_A when no layout matches the given value.
            fun fromValue(value: String?): PlayerLayout {
                // A null value matches no layout and so also yields PLAYER_A.
                return values().firstOrNull { value.equals(it.value, ignoreCase = true) } ?: PLAYER_A
            }
        }
    }

    companion object {
        @JvmField
        var isRunning = false
        private val TAG = PlayerActivity::class.java.name
        @JvmField
        val PLAYER_FINISH = "PLAYER_FINISH"
    }

    private val assetKey = "last_played_pos"
    private val onNextContent: () -> Unit = {
        if (viewComponents?.controlsView()?.visibility == View.VISIBLE) {
            setSeeking(true)
        }
    }
    private val seekDelayMillis = 2000L
    private var hideControlsDelay = 4000L

    private var pendingPosition = -1

    private val castLazy = lazy {
        presenterFactory.create(this)
    }

    private val bookmarkPositions: MutableMap<String, Int> =
        mutableMapOf("last_played_pos" to 0)

    private var hasEntitlementIssue = true
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView,  dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Playback state is reported on every scroll callback, not just when scrolling stops.
            reportPlaybackStateNow()
        }

    }

    private var currentIndex = -1

    lateinit var firebaseAnalyticsDataBuilder: PlayerController
    /**
     * The player type is fixed from isLiveMode on first access. firebaseAnalyticsDataBuilder must
     * be set before then.
     */
    private val firebaseAnalyticsData: PlaybackListener by lazy {
        firebaseAnalyticsDataBuilder.configure(
            if (isLiveMode) PlayerType.LIVE else PlayerType.VOD,
            { currentPlayerContent() },
            playerLayoutView
        ).player
    }

    private var isSeekingFlag: Boolean? = false

    private val crossDeviceViewModel: CrossDeviceResumeAnalyticsViewModel by viewModels()

    lateinit var carouselDecoratorBuilder: SpacingDecoration.DecorationBuilder
    private val analyticsHelper: ItemDecorator? by lazy {
        // Built only for PLAYER_A or when no layout is known. Being lazy, the layout is read once
        // on first access, and later layout changes are not reflected.
        if (currentPlayerLayout() != PlayerLayout.PLAYER_A && currentPlayerLayout() != null) {
            null
        } else {
            carouselDecoratorBuilder.setLayoutWithSpacing(layout).build()
        }
    }

    lateinit var parentalControlFactory: PlayerPresenterFactory
    private val lazyParentalControl: Lazy<PinEntryPresenter> = lazy {
        getParentalControlPresenterFactory().create(this)
    }

    lateinit var entitlementsFactory: ContentPresenterContract
    private val presenter: AssetEntitlementLoader by lazy {
        getEntitlementsPresenterFactory().create(this)
    }

    lateinit var bookmarksObserverFactory: BookmarksObserver.Builder
    private var bookmarksObserver: BookmarksObserver? = null
    private val onBookmarkUpdate: () -> Unit = {
        if (this.currentContent != null) {
            getBookmarksObserver()?.updateBookmark(this.currentContent?.content,
                playerLayoutView)
        }
    }

    private val checkPlaybackState: () -> Unit = {
        if (popupWindow.isShowing) {
            playerLayoutView?.pause()
        }
        if (isAudioOnly) {
            if (playerLayoutView?.isPlayingAd() == true) {
                adStarted = false
            } else {
                playbackStarted = false
            }
        }
        if (playerLayoutView != null && playerLayoutView?.isReady() == true && !gestureControls.isActive()) {
            scheduleHideControls()
        }
    }

    // Refreshes the player UI once per second.
    private val resumeCallback: suspend () -> Unit = {
        while (true) {
            onNextContent.invoke()
            // The delay is the suspension point where cancelling layoutJob stops the loop.
            delay(1000)

        }
    }

    lateinit var popupWindow: PopupWindow
    lateinit var popupWindowGenericError: PopupWindow
    lateinit var episodesPopup: PopupWindow
    lateinit var channelsPopupWindow: PopupWindow

    private var audioOnly = false
    private var isPlayerReady = false
    private var playbackReceiver: BroadcastReceiver? = null
    private var finishReceiver: BroadcastReceiver? = null
    private var audioOptionsAdapter: PlayerSettingsAdapter? = null
    private var subtitleOptionsAdapter: PlayerSettingsAdapter? = null
    private var qualityOptionsAdapter: PlayerSettingsAdapter? = null
    private var isContentLoaded = false
    private var currentContent: PlayerContent? = null
    private var currentContents: Contents? = null
    private var videoInfo: VideoInfo? = null
    private var isInPictureInPicture = false
    private var retryCount = 0
    private var accountData: AccountInfoResponse.Data? = null

    lateinit var castControllerFactory: PlayerSettingsFragment.Builder
    private var castController: PlayerSettingsFragment? = null
    private var selectedSeason = 0
    private var isCastSessionActive = false

    // Accessibility
    lateinit var accessibilityIdFactory: PlayerVodAccessibilityIDs.Factory
    private var accessibilityIds: PlayerVodAccessibilityIDs? = null

    lateinit var connectivityWatcher: ConnectivityWatcher
    private var isPendingLoad = false
    private var contentAdapter: RecyclerView.Adapter<*>? = null
    private var isResumed = false
    private var currentFilter: String? = null
    private var hasStartedPlayback = false
    lateinit var viewComponentsFactory: PlayerViewComponents.Builder
    private var lastProgress = 0
    private var viewComponents: PlayerViewComponents? = null
    private var toast: Toast? = null
    private var layoutJob: Job? = null
    private var controlsJob: Job? = null
    private var updateJob: Job? = null
    lateinit var trackSelector: TrackSelector
    lateinit var gestureControls: SeekController
    lateinit var pinValidator: PinValidator
    private var isUserSeeking = false
    lateinit var entitlementCallback: EntitlementCallback
    private var isChangingContent = false
    lateinit var contentBuilder: PlayerContent.Builder
    lateinit var presenterFactory: PlayerPresenterContract
    lateinit var adsManagerFactory: AdsManager.Factory
    lateinit var castHelperFactory: CastHelper.Factory
    private var isLiveStarted = false
    private var dialogDismissed: Boolean? = null

    private fun applyPositionToPlay(value: Int) {
        // The position must be stored before startAutoPlay so playback starts from it.
        this.getPlayerModel().setPositionToPlay(value)
        startAutoPlay()
    }

    // True for PLAYER_E when the current item is a movie, trailer, event or the last unfiltered episode.
    private fun shouldFinishOnComplete(): Boolean {
        if (currentPlayerLayout() != PlayerLayout.PLAYER_E) {
            return false
        }
        val playerContent = currentPlayerContent()
        val contents = playerContent?.content
        // The last-episode case uses equality with the last list item and applies only with no
        // filter set. An empty list never counts as last.
        return contents?.isMovie() == true || isTrailerMode() ||
            (contents?.isEpisode() == true && getContentList().isNotEmpty() &&
                getContentList().last() == playerContent && currentFilter == null) ||
            contents?.isEvent() == true
    }

    private fun resetCastState() {
        // isSeekingFlag is nullable, and null is treated the same as false here.
        if (this.castController != null && isSeekingFlag == true) {
            this.castController?.resumePlayer()
        }
    }

    private fun showErrorPopup(errorDetails: ErrorDetails?) {
        val errorMessage = errorDetails?.description ?: ""

        // While popupWindow is showing, further errors are ignored, and an empty or missing
        // description shows nothing.
        if (this.popupWindow.isShowing) {
            return
        }
        if (errorMessage.isNotEmpty()) {
            val errorPopup = if (currentPlayerLayout() == PlayerLayout.PLAYER_E) {
                PopupFactory.createDetailsPopup(
                    this@PlayerActivity,
                    ResourceUtils.getLocalizedString(this, R.string.error_occurred_key),
                    errorMessage ,
                    ResourceUtils.getLocalizedString(this,  R.string.btn_close),
                    null,
                    View.OnClickListener{it-> onBackClick(this,it)}
                )
            } else {
                PopupFactory.createSimplePopup(
                    this@PlayerActivity,
                    ResourceUtils.getLocalizedString(this, R.string.error_occurred_key),
                    errorMessage,
                    ResourceUtils.getLocalizedString(this,  R.string.btn_dismiss),
                    View.OnClickListener { it-> onCloseClick(this,it) }
                )
            }
            // Reassigning popupWindow makes later isShowing checks in this class refer to this
            // popup.
            popupWindow = errorPopup
        }
    }

    private fun buildPlayRequest(
        assetResponse: AssetResponse?,
        playerContent: PlayerContent?,
    ): Boolean {
        var shouldShowPin: Boolean
        val params: NorvaRenPopupParams
        params = NorvaRenPopupParams(
                assetResponse?.dataAsset,
                null,
                assetResponse,
                playerContent
            )
        // The returned flag is whatever handleParentalControl decides for these params.
        shouldShowPin = handleParentalControl(this, params)
        return shouldShowPin
    }

    private fun showMessage(
        title: String = ResourceUtils.getLocalizedString(this, R.string.error_occurred_key),
        message: String? = null,
        buttonText: String = ResourceUtils.getLocalizedString(this, R.string.btn_close),
        runAction: Boolean = false,
        onAction: () -> Unit = {},
    ) {
        setLoading(false)

        if (currentPlayerLayout() == PlayerLayout.PLAYER_E) {

            // A load in progress counts as playing, so controls are restored after the popup even
            // if playback had not yet started.
            val wasPlaying = playerLayoutView?.isPlaying == true || isPendingLoad
            if (wasPlaying) {

                playerLayoutView?.pause()
            }
            // Set before the isShowing check, so it applies even when this message is dropped.
            currentIndex =pendingPosition

            // Only one generic error popup is kept: while one is showing, later messages are
            // dropped rather than replacing it.
            if (popupWindowGenericError.isShowing) {
                return
            }
            if (!message.isNullOrEmpty()) {
                popupWindowGenericError = PopupFactory.createDetailsPopup(this@PlayerActivity,title,
                    message, buttonText,
                    {
                        if (isVideoEnded) {
                            isVideoEnded = false
                            updatePlayButton(false)
                            setSeeking(false)
                        }
                        if (wasPlaying && !popupWindow.isShowing) {
                            playerLayoutView?.showControls2()
                        }

                        if (runAction) {
                            onAction.invoke()
                        }
                    }, View.OnClickListener { view ->
                        popupWindowGenericError.dismiss()
                        // Without runAction, onAction runs only when a view other than popup_close
                        // is clicked; with runAction it runs from the first callback instead, so
                        // it never runs twice.
                        if (view.id != R.id.popup_close && !runAction) {
                            onAction.invoke()
                        }
                    }
                )
            }
        } else {
        val wasPlaying = playerLayoutView?.isPlaying == true || isPendingLoad

        if (wasPlaying) {
            playerLayoutView?.pause()
        }

        // Unlike PLAYER_E, an existing popup is dismissed and replaced by the newer message.
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
            // The popup kind is chosen by comparing buttonText with localized strings, so a caller
            // must pass exactly the sign-in or subscribe text to get those popups. Any other text
            // falls back to a toast.
            when (buttonText) {
                ResourceUtils.getLocalizedString(this, R.string.sign_in_key) -> {
                    popupWindow =
                        PopupFactory.createPlaybackUnavailablePopup(
                            this@PlayerActivity,
                            PopupFactory.PlaybackType.SIGN_IN,
                            {
                                if (wasPlaying) {
                                    playerLayoutView?.showControls2()
                                }
                                onAction.invoke()
                            }
                        )
                }
                ResourceUtils.getLocalizedString(this, R.string.btn_subscribe) -> {
                    popupWindow =
                        PopupFactory.createPlaybackUnavailablePopup(
                            this@PlayerActivity,
                            PopupFactory.PlaybackType.SUBSCRIBE,
                            {
                                if (wasPlaying) {
                                    playerLayoutView?.showControls2()
                                }
                                onAction.invoke()
                            }
                        )
                }
                else ->  {
                    toast?.setText(message)
                    toast?.show()
                    // onAction still runs when toast is null and nothing is shown.
                    onAction.invoke()
                }
            }
        }
    }

    private fun cancelJobsAndReset() {
        layoutJob?.cancel()
        // Stops the refresh loop started by seekToPercent as well as any pending hide.
        cancelHideJob()
    }

    private fun seekToPercent(percent: Float) {
        // percent runs 0..100 and is scaled by 0.01; 25 over a 600000 ms video gives 150000 ms.
        // With no known duration the -1 factor gives a target of zero or below.
        val duration = (percent * 0.01 * (playerLayoutView?.videoDuration ?: -1L)).roundToLong()
        if (audioOnly) {
            // toSeconds truncates, so 150900 ms replays from 150 s.
            val replay = with(TimeUnit.MILLISECONDS) { toSeconds(duration) }
            replayCurrent(replay)
            setSeeking(false)
        } else {
            seekToPosition(duration)
        }
        // resumeCallback never returns on its own, so this job runs until layoutJob is cancelled,
        // as cancelJobsAndReset does. Assigning here replaces the reference without cancelling a
        // job already held.
        layoutJob = lifecycleScope.launch {
            resumeCallback()
        }
        reportPlaybackStateNow()
    }



}

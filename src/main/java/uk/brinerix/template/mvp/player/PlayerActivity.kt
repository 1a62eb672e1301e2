/*
 * Runs a full-screen video playback screen. Its content list, requested index, layout type and
 * mode flags live in the player view model's viewData, not in the activity. A caller stores
 * PlayerViewData through the companion start and launches the activity. onCreate observes
 * viewData, and the first valid emission builds the binding for one of five layouts, wires
 * listeners and adapters and hands the player view its player. Loading then runs through the
 * presenter: onPlayerInitialized asks for the video, the entitlement and PIN callbacks lead to
 * handleAssetResponse, and showPlaybackPosition starts playback through playFromIndex.
 * setSeeking(true) hides the on-screen controls and setSeeking(false) shows them, and popups
 * assigned to confirmPopup replace each other there.
 */
package uk.brinerix.template.mvp.player

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.player4.AbstractPlayerActivity
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ContentListAdapter
import app.adapters.LivePlayerAdapter
import app.adapters.PlayerContentGridAdapter
import app.adapters.PlayerContentRowAdapter
import app.adapters.PlayerSettingsAdapter
import app.analytics4.PlayerController
import app.analytics4.PlayerType
import app.decorator.ItemDecorator
import app.analytics4.PlayerTypeProvider
import app.analytics5.PlaybackListener
import app.bookmark.BookmarkType
import app.bookmark.BookmarksHost
import app.decoration.SpacingDecoration
import app.extensions.ErrorMessageMapper
import app.extensions.ResourceUtils
import app.extensions.doOnSizeChanged
import app.extensions.onTouchFocusChanged
import app.identifiers.AppIdentifiers
import app.media2.AudioOnlyData
import app.media2.SettingsList
import app.norvaren.PinEntryPresenter
import app.norvaren.PinValidator
import app.norvaren.PinView
import app.orientation.LoadMoreListener
import app.player.seek.SeekController
import app.player.seek.SeekTarget
import app.player.trickplay.TrickPlayView
import app.player.view.PlayerViewSnapshot
import app.track.AppConfig
import app.skipbutton.SkipButtonController
import app.track.PlayerSettings
import app.track.PlayerSettingsImpl
import app.track.TrackOption
import app.utils.AppUtils
import app.utils.ContentPresenterContract
import app.utils.DateTimeUtils
import app.utils.ImageLoader
import app.utils.ParentalControlPresenterFactory
import app.utils.PlayerPresenterContract
import app.utils.PopupFactory
import app.utils.PreferencesStore
import entitlements.AssetEntitlementLoader
import entitlements.EntitlementCallback
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import video.events.AdEventListener
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.tankery.lib.circularseekbar.CircularSeekBar
import player.BasePresenter
import player.BaseView
import tv.telequebec.R
import uk.brinerix.multiplayerview.CrossDeviceResumeAnalyticsViewModel
import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.template.App
import uk.brinerix.template.managers.BookmarksObserver
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerVodAccessibilityIDs
import uk.brinerix.template.models.custom.EntitlementsRequestParams
import uk.brinerix.template.models.custom.EntitlementsResponseParams
import uk.brinerix.template.models.custom.NorvaRenPopupParams
import uk.brinerix.template.models.custom.ParentalControlPinPopupResponse
import uk.brinerix.template.models.custom.ParentalControlPinValidationResponse
import uk.brinerix.template.models.custom.PlayerContent
import uk.brinerix.template.models.custom.PlayerViewData
import uk.brinerix.template.models.dto.AccountInfoResponse
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.ContentPage
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.Layout
import uk.brinerix.template.models.dto.Scheduling
import uk.brinerix.template.models.dto.VideoInfo
import uk.brinerix.template.mvp.details.DetailsActivity
import uk.brinerix.template.mvp.login.LoginActivity
import uk.brinerix.template.mvp.login.OAuthEmptyActivity
import uk.brinerix.template.mvp.subscriptionPlans.SubscriptionPlansActivity
import uk.brinerix.template.receivers.ConnectivityWatcher

/**
 * The activity is its own listener for the seek bars, clicks, touches, list adapters, track lists,
 * PIN flow, ad events and trick-play thumbnails, so every callback below works on the same fields
 * and the same viewData.
 */
class PlayerActivity : PlayerActivityBase(), PlayerTypeProvider, BookmarksHost,
    SeekBar.OnSeekBarChangeListener, View.OnClickListener, PlayerView2, LivePlayerAdapter.PlayerItemListener,
    View.OnTouchListener, PlayerSettingsAdapter.OptionListener, PinView, LoadMoreListener,
    CircularSeekBar.OnCircularSeekBarChangeListener, PlayerSettingsFragment.Callbacks,
    TrickPlayView.OnThumbnailTranslationListener, SeekTarget, AdEventListener {

    /**
     * Static helpers: the network-change reaction, the launch entry points and the close-broadcast
     * action.
     */
    companion object {
        private val TAG = PlayerActivity::class.java.name
        /**
         * Default value of FINISH_ACTION, exposed to Java callers as a plain static field through
         * JvmField.
         */
        @JvmField
        val PLAYER_FINISH = "PLAYER_FINISH"
        const val ACTION_RESUME_DETAILS = "ACTION_RESUME_DETAILS"
        /**
         * Fragment manager tag for the settings fragment that showSettingsMenu shows in layouts
         * other than A and E.
         */
        private const val PLAYER_SETTINGS_FRAGMENT = "player_settings_dialog"

        // Media ID for custom media control pending intent
        private const val MEDIA_CONTROL = "media_control"
        /**
         * Extra key on the PiP play/pause broadcast. It carries 0 while the player is playing and
         * 1 otherwise, though the receiver in onPictureInPictureModeChanged toggles on the
         * player's own state and does not read it.
         */
        private const val CONTROL_TYPE = "control_type"
        /**
         * Request code of the PendingIntent behind the PiP remote action.
         */
        private const val PIP_RC = 9102
        /**
         * Extra key for a start position in milliseconds. start puts it on the intent, and
         * showPlaybackPosition reads it once, converts it to seconds and removes it.
         */
        private const val PLAYBACK_POSITION = "playback_position"
        /**
         * Reacts to connectivity changes from observeConnectivity, which only the PLAYER_E setup
         * registers. While dialogDismissed holds a value (between a seekTo and the next
         * setLoading4 or playFromIndex), the change is ignored. Coming online acts only for
         * layouts other than E: it dismisses confirmPopup and shows the controls unless
         * audioOnlyPending is set. Going offline shows the no-internet message, whose action
         * leaves the screen through onBackPressed.
         */
        private fun handleNetworkChange(activity: PlayerActivity, online: Boolean) {
            if (activity.dialogDismissed != null) return

            if (online) {
                if (activity.isNotPlayerE()) {
                    activity.confirmPopup.dismiss()
                    if (!activity.audioOnlyPending) {
                        activity.playerLayoutView?.showControls()
                    }
                }
            } else {
                activity.showMessage(message = ResourceUtils.getString(activity, R.string.no_internet)) {
                    activity.onBackPressed()
                }
            }
        }
        /**
         * The close receiver's action; it starts as PLAYER_FINISH.
         */
        var FINISH_ACTION: String = PLAYER_FINISH

        /**
         * Static flag set in onStart and cleared in onStop, and also cleared when the close
         * receiver finishes the activity.
         */
        @JvmField
        var isPlayerRunning = false
        /**
         * Launches the player for one item. The Contents is wrapped in a one-element PlayerContent
         * list. A null contents or id becomes the id string "null" through Kotlin's nullable
         * toString, and a missing image becomes the "no image" placeholder. playbackPosition is in
         * milliseconds.
         */
        fun start(view: BaseView?, contents: Contents?, isLive: Boolean, playbackPosition: Long = 0L) {
            val list = ArrayList<PlayerContent>()
            val defaultBuilder = PlayerContent.defaultBuilder
            val id = (contents?.id).toString()
            val imageUrl = if (contents?.image == null) {
                "no image"
            } else {
                contents.image?.imageUrl
            }
            list.add(
                defaultBuilder.init(
                    id, imageUrl, contents?.name,
                    contents?.getFormattedMultipleInfoFields(true),
                    contents?.playlistId, "", false, false, isLive, contents
                ).build()
            )
            val intent = createIntent(view?.viewContext).putExtra(PLAYBACK_POSITION, playbackPosition)
            // The intent carries only the target class and the start position. The content list reaches the
            // player through setPlayerViewData, so it is set here before the activity is started.
            view?.setPlayerViewData(PlayerViewData.createInstance(content = list, liveMode = isLive))
            view?.hostActivity?.startActivity(intent)
        }

        fun createIntent(context: Context?): Intent {
            return Intent(context, PlayerActivity::class.java)
        }

        fun createStartIntent(context: Context?): Intent = createIntent(context)

        @JvmStatic
        fun setSeekBarText(seekBar: SeekBar?, label: String?) {}

        /**
         * Entry for an asset response: VOD mode and start position 0, using the response's data
         * asset as the contents.
         */
        fun start(view: BaseView?, response: AssetResponse?) {
            start(view, response?.dataAsset, false)
        }

        /**
         * Resolves the activity behind a view: a Fragment's activity, else the view itself when it
         * is a FragmentActivity, else null.
         */
        private val BaseView.hostActivity: FragmentActivity?
            get() = (this as? Fragment)?.activity ?: this as? FragmentActivity

        private val BaseView.viewContext: Context? get() = hostActivity

        /**
         * The data goes only to a host that is an AbstractPlayerActivity; for any other host the
         * call does nothing.
         */
        private fun BaseView.setPlayerViewData(data: PlayerViewData) {
            (hostActivity as? AbstractPlayerActivity)?.playerViewModel?.storeViewData(data)
        }

        /**
         * Returns a new empty Contents while the activity has none; contents is set from the
         * entitled asset in onAssetEntitled.
         */
        fun getContents(activity: PlayerActivity): Contents = activity.contents ?: Contents()

        /**
         * Skipping is allowed unless audioOnlyPending is set. showControls and onPlaybackCompleted
         * set that flag; playFromIndex and the dismiss handler of the layout E message popup clear
         * it.
         */
        fun isSkipEnabledOf(activity: PlayerActivity): Boolean = !activity.audioOnlyPending
    }

    /**
     * None of the lateinit fields in this class is assigned here. Each must be set before the
     * first path that reads it, or Kotlin throws UninitializedPropertyAccessException;
     * castFactory, for example, is read on the first access to playerType.
     */
    lateinit var castFactory: PlayerController
    lateinit var analyticsFactory: SpacingDecoration.DecorationBuilder
    lateinit var parentalControlPresenterFactory: ParentalControlPresenterFactory
    lateinit var bookmarksObserverFactory: BookmarksObserver.Builder
    /**
     * Popup used by showMessage in layout E, where its isShowing is read before any new popup is
     * assigned, so it must hold a window before the first E message.
     */
    lateinit var errorPopup: PopupWindow
    lateinit var trackerFactory: app.player.view.PlayerView2.PlayerViewBuilder
    /**
     * Null until the first valid viewData emission. onContentStateChanged runs its setup only
     * while this is null, so the binding is built once; before that, playerLayoutView is null and
     * every binding?. call does nothing.
     */
    internal var binding: app.player.view.PlayerView2? = null
    lateinit var bannerFactory: PlayerSettingsImpl.PlayerSettingsBuilder
    lateinit var analyticsTracker: SeekController
    lateinit var adsFactory: PinValidator
    lateinit var entitlementsHandler: EntitlementCallback
    lateinit var nativeController: PlayerPresenterContract
    lateinit var playerHelperFactory: PlayerHelper.Factory
    private val settingsFactory = PlayerSettingsFragment.Factory

    /**
     * Key under which onAssetClicked stores the previously requested index in bookmarkPositions.
     */
    private val assetKey = "last_played_pos"
    /**
     * Called once per second by resumeCallback. Whenever the controls layout is visible, it calls
     * setSeeking(true), which hides the on-screen controls.
     */
    private val onNextContent: () -> Unit = {
        if (binding?.controlsLayout?.visibility == View.VISIBLE) {
            setSeeking(true)
        }
    }
    /**
     * Delay in milliseconds that onClick gives resumeFromTime after a play/pause tap.
     */
    private val seekDelayMillis = 2000L

    /**
     * Set to currentIndex when the related-videos popup opens; showMessage in layout E copies it
     * back into currentIndex. It stays -1 until that popup has been opened once.
     */
    private var pendingPosition = -1

    /**
     * The presenter is created on the first getPlayerPresenter() call, so nativeController must be
     * set by then; every later call reuses the same instance.
     */
    private val castLazy: Lazy<VideoPlayerPresenter> = lazy {
        nativeController.createPresenter(this)
    }

    private val bookmarkPositions: MutableMap<String, Int> =
        mutableMapOf("last_played_pos" to 0)

    /**
     * Starts true. showTitle reloads the full video only while it is true and then clears it, and
     * onAssetEntitled clears it when the entitled asset is an event.
     */
    private var hasEntitlementIssue = true
    /**
     * Any scroll of the related, subtitle, audio or video list records the last played asset id
     * through reportPlaybackProgress.
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView,  dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            reportPlaybackProgress()
        }

    }

    /**
     * Index of the last asset passed to onAssetClicked. playNext and playPrevious step from it, so
     * the initial -1 makes the first playNext target index 0.
     */
    internal var currentIndex = -1
    /**
     * The player type is fixed from isLiveMode on first access. castFactory must
     * be set before then.
     */
    override val playerType: PlaybackListener by lazy {
        // The content is passed as a lambda, so currentPlayerContent() is evaluated each time that
        // lambda is called, not once here.
        castFactory.configure(
            if (isLiveMode) PlayerType.LIVE else PlayerType.VOD,
            { currentPlayerContent()?.content },
            playerLayoutView
        ).getPlayer()
    }

    /**
     * Three states. onPause stores whether playback should resume, a play/pause tap sets null, and
     * resetCastState resumes the settings fragment's player only when the value is exactly true.
     */
    private var isSeekingFlag: Boolean? = false

    private val crossDeviceViewModel: CrossDeviceResumeAnalyticsViewModel by viewModels()
    /**
     * Built once on first read: a spacing decoration for PLAYER_A or when no layout type is set,
     * and null for layouts B to E, in which case loadViewStyles adds no decoration.
     */
    private val analyticsHelper: ItemDecorator? by lazy {
        if (currentPlayerLayout() != PlayerLayout.PLAYER_A && currentPlayerLayout() != null) {
            null
        } else {
            analyticsFactory.setLayoutWithSpacing(layoutSettings).build()
        }
    }
    private val lazyParentalControl: Lazy<PinEntryPresenter> = lazy {
        parentalControlPresenterFactory.createPresenter(this)
    }
    /**
     * Entitlement loader exposed through entitlementLoader; drmFactory must be set before the
     * first read.
     */
    private val presenter: AssetEntitlementLoader by lazy {
        drmFactory.createPresenter(this)
    }
    /**
     * Hands the current asset and the player view to the bookmarks observer. setLoading4 launches
     * it once loading completes after onAssetEntitled has set isCastActive.
     */
    private val onBookmarkUpdate: () -> Unit = {
        if (this.currentContent != null) {
            bookmarksObserver?.setAsset(this.currentContent?.content,
                playerLayoutView)
        }
    }

    private val checkPlaybackState: () -> Unit = {
        if (confirmPopup.isShowing) {
            playerLayoutView?.pause()
        }
        if (audioOnly) {
            if (playerLayoutView?.hasCurrentAd() == true) {
                adBreakActive = false
            } else {
                hasStartedPlayback = false
            }
        }
        if (playerLayoutView != null && playerLayoutView?.hasPlayer() == true && !analyticsTracker.isAccumulating()) {
            scheduleControlsHide()
        }
    }

    // Refreshes the player UI once per second.
    private val resumeCallback: suspend () -> Unit = {
        while (true) {
            // The loop has no exit of its own. delay is its cancellation point, so it stops only
            // when the job running it (layoutJob) or lifecycleScope is cancelled. Each pass may
            // hide the controls and updates the cue-point state.
            onNextContent.invoke()
            checkCuePoint()
            delay(1000)

        }
    }
    /**
     * Dismissed by onLinkClicked when the link points at the current asset, so it must be set
     * before such a click.
     */
    lateinit var channelsPopupWindow: PopupWindow

    private var audioOnly = false
    private var isPlayerReady = false
    private var playbackReceiver: BroadcastReceiver? = null
    private var finishReceiver: BroadcastReceiver? = null
    private var isContentLoaded = false
    private var currentContent: PlayerContent? = null
    private var isInPictureInPicture = false
    private var retryCount = 0
    /**
     * Settings fragment shown by showSettingsMenu in layouts other than A and E; prepareForPip
     * hides its player and resetCastState resumes it.
     */
    private var castController: PlayerSettingsFragment? = null
    private var selectedSeason = 0

    // Accessibility
    lateinit var accessibilityIdFactory: PlayerVodAccessibilityIDs.Factory
    private var accessibilityIds: PlayerVodAccessibilityIDs? = null

    lateinit var connectivityWatcher: ConnectivityWatcher
    private var isPendingLoad = false
    private var isResumed = false
    private var currentFilter: String? = null
    private var hasStartedPlayback = false
    private var lastProgress = 0
    private var toast: Toast? = null
    private var layoutJob: Job? = null
    private var isUserSeeking = false
    private var isChangingContent = false
    lateinit var contentBuilder: PlayerContent.Builder
    private var isLiveStarted = false
    /**
     * Three states. seekTo sets it to whether the player was playing and the target was not the
     * end. setLoading4 uses it for the play button and then resets it to null, as does
     * playFromIndex. While it holds a value, network changes are ignored, and onResume shows the
     * controls when it is true.
     */
    private var dialogDismissed: Boolean? = null

    /**
     * Every change of the requested index goes through here. The index is written into
     * viewData.positionToPlay, where requestedIndex reads it, and the layout E next and related
     * buttons are refreshed.
     */
    private fun applyPositionToPlay(value: Int) {
        this.viewData.positionToPlay = value
        startAutoPlay()
    }

    // True for PLAYER_E when the current item is a movie, trailer, event or the last unfiltered episode.
    private fun shouldFinishOnComplete(): Boolean {
        if (currentPlayerLayout() != PlayerLayout.PLAYER_E) {
            return false
        }
        val playerContent = currentPlayerContent()
        val contents = playerContent?.content
        return contents?.isMovie() == true || isTrailerMode() ||
            (contents?.isEpisode() == true && contentList.isNotEmpty() &&
                contentList.last() == playerContent && currentFilter == null) ||
            contents?.isEvent() == true
    }

    /**
     * Called on leaving picture-in-picture and when the settings fragment is dismissed. It does
     * nothing without a settings fragment, or unless onPause recorded that playback should resume.
     */
    private fun resetCastState() {
        if (this.castController != null && isSeekingFlag == true) {
            this.castController?.resumePlayer()
        }
    }

    private fun showErrorPopup(errorDetails: ErrorDetails?) {
        val errorMessage = errorDetails?.description ?: ""

        // While confirmPopup is showing, further errors are ignored, and an empty or missing
        // description shows nothing.
        if (this.confirmPopup.isShowing) {
            return
        }
        if (errorMessage.isNotEmpty()) {
            // Layout E gets a details popup whose button leaves the screen through onBackPressed;
            // other layouts get a simple popup whose button only dismisses it.
            val errorPopup = if (currentPlayerLayout() == PlayerLayout.PLAYER_E) {
                PopupFactory.createDetailsPopup(
                    this@PlayerActivity,
                    ResourceUtils.getLocalizedString(this, R.string.error_occurred_key),
                    errorMessage ,
                    ResourceUtils.getLocalizedString(this,  R.string.btn_close),
                    null,
                    View.OnClickListener { onBackPressed() }
                )
            } else {
                PopupFactory.createSimplePopup(
                    this@PlayerActivity,
                    ResourceUtils.getLocalizedString(this, R.string.error_occurred_key),
                    errorMessage,
                    ResourceUtils.getLocalizedString(this,  R.string.btn_dismiss),
                    View.OnClickListener { confirmPopup.dismiss() }
                )
            }
            // Reassigning confirmPopup makes later isShowing checks in this class refer to this
            // popup.
            confirmPopup = errorPopup
        }
    }

    /**
     * Starts the parental PIN check for the asset. It wraps the data asset, the response and the
     * player content in NorvaRenPopupParams and passes them to the PinValidator; the validator's
     * boolean is returned unchanged.
     */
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
        shouldShowPin = adsFactory.requestPin(this, params)
        return shouldShowPin
    }

    /**
     * Shows a message in a way that depends on the layout. In layout E it pauses playback, resets
     * currentIndex to pendingPosition and, unless errorPopup is already showing, builds a details
     * popup for a non-empty message. Other layouts pause and dismiss confirmPopup, then choose by
     * buttonText: the sign-in or subscribe text opens the matching unavailable-playback popup. Any
     * other text, the default close text included, shows the message as a toast and runs onAction
     * at once.
     */
    private fun showMessage(
        title: String = ResourceUtils.getLocalizedString(this, R.string.error_occurred_key),
        message: String? = null,
        buttonText: String = ResourceUtils.getLocalizedString(this, R.string.btn_close),
        runAction: Boolean = false,
        onAction: () -> Unit = {},
    ) {
        setLoading(false)

        if (currentPlayerLayout() == PlayerLayout.PLAYER_E) {

            // A load still in flight (isPendingLoad) counts as playing, so the controls come back
            // when the popup's handler runs.
            val wasPlaying = playerLayoutView?.isPlaying() == true || isPendingLoad
            if (wasPlaying) {

                playerLayoutView?.pause()
            }
            currentIndex =pendingPosition

            if (errorPopup.isShowing) {
                return
            }
            // An empty or null message leaves playback paused with no popup.
            if (!message.isNullOrEmpty()) {
                errorPopup = PopupFactory.createDetailsPopup(this@PlayerActivity,title,
                    message, buttonText,
                    {
                        // This handler clears the audioOnlyPending state, restores the play icon
                        // and shows the controls, then runs onAction when runAction is set.
                        if (audioOnlyPending) {
                            audioOnlyPending = false
                            updatePlayButton(false)
                            setSeeking(false)
                        }
                        if (wasPlaying && !confirmPopup.isShowing) {
                            playerLayoutView?.showControls()
                        }

                        if (runAction) {
                            onAction.invoke()
                        }
                    }, View.OnClickListener { view ->
                        errorPopup.dismiss()
                        // The button runs onAction unless the close view was clicked or runAction
                        // hands that call to the other handler.
                        if (view.id != R.id.popup_close && !runAction) {
                            onAction.invoke()
                        }
                    }
                )
            }
        } else {
        val wasPlaying = playerLayoutView?.isPlaying() == true || isPendingLoad

        if (wasPlaying) {
            playerLayoutView?.pause()
        }

        if (confirmPopup.isShowing) {
            confirmPopup.dismiss()
        }
            // The texts are compared with the localized strings, so a caller picks a popup by
            // passing exactly the same text; showPopup does this.
            when (buttonText) {
                ResourceUtils.getLocalizedString(this, R.string.sign_in_key) -> {
                    confirmPopup =
                        PopupFactory.createPlaybackUnavailablePopup(
                            this@PlayerActivity,
                            PopupFactory.PlaybackType.SIGN_IN,
                            {
                                if (wasPlaying) {
                                    playerLayoutView?.showControls()
                                }
                                onAction.invoke()
                            }
                        )
                }
                ResourceUtils.getLocalizedString(this, R.string.btn_subscribe) -> {
                    confirmPopup =
                        PopupFactory.createPlaybackUnavailablePopup(
                            this@PlayerActivity,
                            PopupFactory.PlaybackType.SUBSCRIBE,
                            {
                                if (wasPlaying) {
                                    playerLayoutView?.showControls()
                                }
                                onAction.invoke()
                            }
                        )
                }
                else ->  {
                    // toast is created in onContentStateChanged; before that no toast appears, but
                    // onAction still runs.
                    toast?.setText(message)
                    toast?.show()
                    onAction.invoke()
                }
            }
        }
    }

    private fun cancelJobsAndReset() {
        layoutJob?.cancel()
        cancelHideJob()
    }

    /**
     * percent runs from 0 to 100 of the video duration: 42 on a 600000 ms video gives 252000 ms.
     * Without a player the duration reads as -1 and the result rounds to 0. In audio-only state
     * the target is converted to seconds and the asset replayed from there, because replayCurrent
     * works in seconds; otherwise the player seeks in milliseconds.
     */
    private fun seekToPercent(percent: Float) {
        val duration = (percent * 0.01 * (playerLayoutView?.getVideoDuration() ?: -1L)).roundToLong()
        if (audioOnly) {
            val replay = with(TimeUnit.MILLISECONDS) { toSeconds(duration) }
            replayCurrent(replay)
            setSeeking(false)
        } else {
            seekPlayerTo(duration)
        }
        // resumeCallback never returns on its own, so this job runs until layoutJob is cancelled,
        // as cancelJobsAndReset does. A job already held is cancelled before the reference is
        // replaced.
        layoutJob?.cancel()
        layoutJob = lifecycleScope.launch {
            resumeCallback()
        }
        reportPlaybackProgress()
    }

    private var controllerOne: PlayerSettingsAdapter? = null
    private var audioAdapter: PlayerSettingsAdapter? = null
    private var controllerThree: PlayerSettingsAdapter? = null
    private var isCasting = false
    private var recyclerAdapter: RecyclerView.Adapter<*>? = null
    private var returnedFromTraktLogin: Boolean? = null

    /**
     * Opens playback settings. Layouts A and E get a popup listing the player's setting groups.
     * Picking a group replaces it with an options popup whose dismissAction reopens this menu.
     * isInCasting pauses playback and is recorded in isCasting. Other layouts hide the controls
     * and show the settings fragment.
     */
    private fun showSettingsMenu(isInCasting: Boolean) {
        if (isPlayerAOrE()) {
            // A popup already on screen blocks the menu.
            if (confirmPopup.isShowing) return
            val onSelect: (SettingsList<*>) -> Unit = {
                confirmPopup.dismiss()
                if (isInCasting) {
                    playerLayoutView?.pause()
                }

                confirmPopup = PopupFactory.createSettingsOptionsPopup(
                    activity = this,
                    playerEnabled = isPlayerE(),
                    providedItem = it,
                    dismissAction = { showSettingsMenu(isInCasting) },
                    visibilityListener = { confirmPopup.dismiss() },
                    resultListener = { confirmPopup.dismiss() }
                )
            }

            if (isInCasting) {
                isCasting = true
                playerLayoutView?.pause()
            } else {
                isCasting = false
            }

            confirmPopup = PopupFactory.createPlayerSettingsPopup(
                activity = this,
                playerEnabled = isPlayerE(),
                providedItem = playerLayoutView?.getPlayerGroupCollectionSettings(),
                onToggle = {
                    lifecycleScope.launch { toggleSettingsCoroutine(this@PlayerActivity) }
                },
                onSelect = { onSelect(it) }
            )
        } else {
            setSeeking(true)
            castController = playerLayoutView?.let { settingsFactory.create(it) }
            castController?.show(supportFragmentManager, PLAYER_SETTINGS_FRAGMENT)
        }
    }

    /**
     * Before picture-in-picture, the settings fragment's hasPlaybackControls result is saved in
     * returnedFromTraktLogin and its player hidden; without a fragment nothing happens.
     */
    private fun prepareForPip() {
        castController?.run {
            returnedFromTraktLogin = hasPlaybackControls()
            hidePlayer()
        }
    }

    /**
     * Shows or hides the ad learn-more button and moves the ad controls guideline: 0.8 on tablets
     * and 0.75 on phones when visible, 0.95 and 0.9 when hidden.
     */
    private fun setControlsVisible(isVisible: Boolean) {
        binding?.adLayoutView?.adLearnMoreButton?.visibility = if (isVisible) View.VISIBLE else View.GONE
        val percentage = if (isVisible) {
            if (App.isTablet) 0.8f else 0.75f
        } else {
            if (App.isTablet) 0.95f else 0.9f
        }
        binding?.adLayoutView?.adPlayerControlsGuideline2?.setGuidelinePercent(percentage)
    }

    /**
     * During an ad, the time text is prefixed by the ad-counter string with {{AD_COUNTER}} and
     * {{AD_TOTAL}} replaced by the player's ad index and ad count, for example 2 and 3; otherwise
     * the text is shown as given.
     */
    private fun updateAdText(text: String) {
        if (playerLayoutView?.hasCurrentAd() == true) {
            binding?.currentTimeView?.text =
                "${
                    ResourceUtils.getString(this, R.string.player_ads_counter_information)
                        .replace("{{AD_COUNTER}}", "${playerLayoutView?.getCurrentAdIndex()}")
                        .replace("{{AD_TOTAL}}", "${playerLayoutView?.getNumberOfAds()}")
                } $text"
        } else {
            binding?.currentTimeView?.text = text
        }
    }

    // When visible, pauses playback; otherwise shows the cast controls after a short delay.
    private fun changePlayerUIMetadataVisibilityOnThumbnailTranslation(isVisible: Boolean, state: Boolean) {
        // isVisible true only pauses. false waits 250 ms, then re-checks that a player exists and
        // no popup is showing before showing the controls, since either can change during the
        // wait. state separately shows or hides the title and metadata.
        if (isVisible) {
            if (playerLayoutView?.isPlaying() == true) {
                playerLayoutView?.pause()
            }
        } else {
            lifecycleScope.launch {
                delay(250L)
                if (playerLayoutView?.hasPlayer() == true &&
                    !confirmPopup.isShowing) playerLayoutView?.showControls()
            }
        }

        binding?.title?.visibility = if (state) View.VISIBLE else View.GONE
        binding?.metadataView?.visibility = if (!state) View.GONE else View.VISIBLE
    }

    /**
     * Clears the selection of whichever of the four known adapter types the related list holds;
     * any other adapter, or none, is left alone.
     */
    private fun refreshRecyclerAdapter() {
        when (val adapter = binding?.relatedVideosList?.adapter) {
            is PlayerContentRowAdapter -> adapter.clearSelection()
            is PlayerContentGridAdapter -> adapter.clearSelection()
            is LivePlayerAdapter -> adapter.clearSelection()
            is ContentListAdapter -> adapter.clearSelection()
        }
    }

    /**
     * True only when the trick-play view is visible and both the title and the metadata are
     * hidden. onPlayRequested uses it to avoid pausing and hiding a second time.
     */
    private fun isMetadataHidden(): Boolean {
        return binding?.trickPlayView?.isVisible == true &&
            binding?.title?.let { it.visibility != View.VISIBLE } == true &&
            binding?.metadataView?.let { it.visibility != View.VISIBLE } == true
    }

    /**
     * Rebuilds the single PiP play/pause action on API 26 and up. The icon follows the isPlaying
     * argument, while the control extra and the two labels are chosen from the player's current
     * state. Any exception is swallowed.
     */
    private fun updatePictureInPictureActions(isPlaying: Boolean) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val icon = if (isPlaying) R.drawable.ic_media_pause_dark else R.drawable.ic_media_play_dark
                val control = if (playerLayoutView?.isPlaying() == true) {
                    0
                } else {
                    1
                }
                val loudSpeechLabel = if (playerLayoutView?.isPlaying() == true) {
                    ResourceUtils.getLocalizedString(this, R.string.fa_play)
                } else {
                    ResourceUtils.getLocalizedString(this, R.string.fa_pause)
                }
                val labelDefault = if (playerLayoutView?.isPlaying() == true) {
                    ResourceUtils.getLocalizedString(this, R.string.play)
                } else {
                    ResourceUtils.getLocalizedString(this, R.string.pause)
                }

                val remoteAction = RemoteAction(
                    Icon.createWithResource(this, icon),
                    loudSpeechLabel,
                    labelDefault,
                    PendingIntent.getBroadcast(
                        this,
                        PIP_RC,
                        Intent(MEDIA_CONTROL).putExtra(CONTROL_TYPE, control),
                        PendingIntent.FLAG_IMMUTABLE
                    )
                )
                val builder = PictureInPictureParams.Builder()
                val parans = builder.setActions(listOf(remoteAction)).build()
                setPictureInPictureParams(parans)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Builds the related list and the three track lists, and starts the per-second UI loop in
     * layoutJob. The adapter follows the layout: grid for B and D, row for C, live list otherwise.
     * With no layoutSettings but a known layout, the related list is hidden; only with neither is
     * a plain live adapter built.
     */
    private fun loadViewStyles() {
        layoutJob = lifecycleScope.launch {
            resumeCallback()
        }

        when {
            layoutSettings != null -> {
                val playerLayoutType = currentPlayerLayout()
                val showAssetDescription = layoutSettings?.showAssetDescription == 1
                val assetDescriptionSize = layoutSettings?.assetDescriptionSize ?: -1f

                recyclerAdapter = when (playerLayoutType) {
                    PlayerLayout.PLAYER_B, PlayerLayout.PLAYER_D -> PlayerContentGridAdapter(
                        contentList,
                        listener = this,
                        presenter = getPlayerPresenter(),
                        layout = layoutSettings,
                        onLoadMoreListener = this,
                        accessibilityIDs = accessibilityIds
                    )

                    PlayerLayout.PLAYER_C -> PlayerContentRowAdapter(
                        contentList,
                        listener = this,
                        presenter = getPlayerPresenter(),
                        layout = layoutSettings,
                        onLoadMoreListener = this,
                        accessibilityIDs = accessibilityIds
                    )

                    else -> LivePlayerAdapter(
                        contentList,
                        layoutSettings,
                        onLoadMoreListener = this,
                        liveMode = isLiveMode,
                        listener = this,
                        presenter = getPlayerPresenter(),
                        showAssetDescription = showAssetDescription,
                        assetDescriptionSize = assetDescriptionSize.toDouble(),
                        accessibilityIDs = accessibilityIds
                    )
                }
            }

            // A current layout without layoutSettings hides the related list and leaves
            // recyclerAdapter as it was.
            currentPlayerLayout() != null -> binding?.relatedVideosList?.visibility = View.GONE

            else -> {
                recyclerAdapter = LivePlayerAdapter(
                    contentList,
                    layoutSettings,
                    onLoadMoreListener = this,
                    liveMode = isLiveMode,
                    listener = this,
                    presenter = getPlayerPresenter(),
                    showAssetDescription = false,
                    assetDescriptionSize = 0.0,
                    accessibilityIDs = accessibilityIds
                )
            }
        }

        val item = binding?.relatedVideosList
        analyticsHelper?.let { item?.addItemDecoration(it) }
        item?.adapter = recyclerAdapter
        // True for any orientation other than "horizontal" (case-insensitive), which selects a
        // vertical list; a missing orientation gives false and a horizontal list.
        val hasHAxis = layoutSettings?.orientation?.let { axis ->
            layoutSettings != null && !axis.equals("horizontal", true)
        } ?: false
        // This linear manager is replaced by the grid manager set just below.
        item?.layoutManager = LinearLayoutManager(
            /* context = */ this,
            /* orientation = */ if (hasHAxis) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL,
            /* reverseLayout = */ false
        )

        // With no layoutSettings, hasHAxis is always false, so this branch yields 1f.
        val numberOfItemsPerRow = if (layoutSettings == null) {
            if (hasHAxis) 3.4f else 1f
        } else {
            // Vertical lists take the column count and horizontal ones the row count; a missing
            // value becomes -1. The span is then rounded and kept at least 1: 2.5 rows give 3, and
            // -1 gives 1.
            if (hasHAxis) layoutSettings?.columns else layoutSettings?.rows
        } ?: -1f

        item?.layoutManager = GridLayoutManager(
            /* context = */ this,
            /* spanCount = */ numberOfItemsPerRow.roundToInt().coerceAtLeast(1),
            /* orientation = */ if (hasHAxis) GridLayoutManager.VERTICAL else GridLayoutManager.HORIZONTAL,
            /* reverseLayout = */ false
        )

        // Live mode selects the requested item and hides the playback buttons and the seek bar.
        if (isLiveMode) {
            onItemSelected(requestedIndex)
            binding?.buttonsContainer?.visibility = View.GONE
            binding?.seekBar?.visibility = View.GONE
        }

        // VOD outside trailer mode keeps the button's space as INVISIBLE, and other cases remove
        // it; setSeeking later sets its final visibility.
        binding?.settingsButton?.visibility =
            if (!isLiveMode && !isTrailerMode()) View.INVISIBLE else View.GONE
        startAutoPlay()

        val defaultText = ResourceUtils.getString(context = this, R.string.disabled_key)
        val autoText = ResourceUtils.getString(context = this, R.string.auto_key)
        // The three track lists share the disabled and auto labels and are filled later by
        // setPlaylists.
        controllerOne = PlayerSettingsAdapter(this, PlayerSettingsAdapter.OptionType.SUBTITLE, defaultText, autoText)

        binding?.subtitlesList?.adapter = controllerOne
        binding?.subtitlesList?.layoutManager = LinearLayoutManager(
            /* context = */ this,
            /* orientation = */ LinearLayoutManager.VERTICAL,
            /* reverseLayout = */ false
        )

        audioAdapter = PlayerSettingsAdapter(this, PlayerSettingsAdapter.OptionType.AUDIO, defaultText, autoText)
        binding?.audioList?.adapter = audioAdapter
        binding?.audioList?.layoutManager = LinearLayoutManager(
            /* context = */ this,
            /* orientation = */ LinearLayoutManager.VERTICAL,
            /* reverseLayout = */ false
        )

        controllerThree = PlayerSettingsAdapter(this, PlayerSettingsAdapter.OptionType.VIDEO, defaultText, autoText)
        binding?.videoList?.adapter = controllerThree
        binding?.videoList?.layoutManager = LinearLayoutManager(
            /* context = */ this,
            /* orientation = */ LinearLayoutManager.VERTICAL,
            /* reverseLayout = */ false
        )
    }


    private var lastSelectedIndex = 0

    private val onCancelAction: () -> Unit = {}


    private var audioOnlyPending = false

    private var currentAssetId: Int = 0
    private var adBreakActive = false

    lateinit var adTracker: SkipButtonController

    /**
     * Layout B passes the bottom container's bottom margin plus the buttons container's bottom
     * padding and height to setPlaybackSpeed: 16 + 8 + 120 gives 144. A missing padding or height
     * counts as -1, and a missing margin makes the whole value -1. Layout A passes the main_margin
     * dimension truncated to an int; other layouts pass nothing.
     */
    private fun updatePlayerBottomMargin() {
        if (currentPlayerLayout() == PlayerLayout.PLAYER_B) {
            val bottomContainerMargin = (binding?.bottomContainer?.layoutParams as? ConstraintLayout.LayoutParams)?.bottomMargin?.plus(binding?.buttonsContainer?.paddingBottom ?: (-1))
            val bottomPlayerView = bottomContainerMargin?.plus(binding?.buttonsContainer?.height ?: (-1)) ?: (-1)
            playerLayoutView?.setPlaybackSpeed(bottomPlayerView.toFloat().toInt())
        } else if (currentPlayerLayout() == PlayerLayout.PLAYER_A) {
            playerLayoutView?.setPlaybackSpeed(resources.getDimension(R.dimen.main_margin).toInt())
        }
    }

    /**
     * Moves every app task whose base intent has the LAUNCHER category to the front, then finishes
     * this activity whether or not any task moved. A NullPointerException from moveToFront is
     * ignored.
     */
    private fun bringLauncherToFront(context: Context) {
        val tasks: List<ActivityManager.AppTask> = (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.appTasks?.toList().orEmpty()
        for (task: ActivityManager.AppTask in tasks) {
            val intent: Intent = task.taskInfo.baseIntent
            if (intent.categories != null && intent.categories.contains(Intent.CATEGORY_LAUNCHER)) {
                try {
                    task.moveToFront()
                } catch (e: NullPointerException) {
                }
            }
        }
        finish()
    }

    /**
     * Refreshes the seek bars and time labels. With customPlaybackPosition (milliseconds), the
     * percentage is computed from it: 30000 of 120000 gives 25. Otherwise a position within 1000
     * ms of the end shows 100, and any other position uses the player's percentage. Layout E shows
     * the remaining time in the short format; other layouts, through getRemainingDuration, show
     * the position itself.
     */
    private fun updateProgress(customPlaybackPosition: Long? = null) {
        val playbackPosition = customPlaybackPosition ?: playerLayoutView?.getPlaybackPosition() ?: (-1L)
        val videoDuration = customPlaybackPosition?.let { it.toFloat().div(playerLayoutView?.getVideoDuration() ?: (-1L)).times(100).roundToInt() }
                ?: run {
                    if (((playerLayoutView?.getVideoDuration() ?: (-1L)) - playbackPosition) <= (1000L)) {
                        100
                    } else {
                        playerLayoutView?.getPlayingPercentage()?.toInt()
                    }
                }

        // The secondary progress shows the buffered share. Both values go through
        // getPlayingPercentage, which forces 100 for an active trailer in layout E.
        binding?.seekBar?.progress = getPlayingPercentage(videoDuration)
        binding?.seekBar?.secondaryProgress = getPlayingPercentage(playerLayoutView?.getBufferedPercentage())

        binding?.circularSeekBar?.progress = getPlayingPercentage(videoDuration).toFloat()

        if (currentPlayerLayout() == PlayerLayout.PLAYER_E) {
            updateAdText(DateTimeUtils.formatDurationShort(getRemainingDuration(playbackPosition), (playerLayoutView?.hasCurrentAd()?.not()
                    ?: false)))
            binding?.totalTimeView?.text = DateTimeUtils.formatDurationShort(playerLayoutView?.getVideoDuration(), (playerLayoutView?.hasCurrentAd()?.not()
                    ?: false))
        } else {
            updateAdText(DateTimeUtils.formatDuration(getRemainingDuration(playbackPosition), (playerLayoutView?.hasCurrentAd()?.not()
                    ?: false)))
            binding?.totalTimeView?.text = DateTimeUtils.formatDuration(playerLayoutView?.getVideoDuration(), (playerLayoutView?.hasCurrentAd()?.not()
                    ?: false))
        }

    }

    /**
     * Only layout E changes anything. With autoplay on, the next button is hidden; otherwise it
     * shows when the list has more than one item, as does the related button. A one-item launch
     * has an empty list here, because onContentStateChanged moves that item into currentContent.
     */
    private fun startAutoPlay() {
        if (currentPlayerLayout() == PlayerLayout.PLAYER_E) {
            val enableScrollOnly = contentList.size > 1

            if (shouldAutoPlay()) {
                binding?.nextButton?.visibility = View.GONE
            } else {
                binding?.nextButton?.visibility = if (enableScrollOnly) View.VISIBLE else View.GONE
            }
            binding?.relatedVideosButton?.visibility = if (enableScrollOnly) View.VISIBLE else View.GONE

        }
    }



    /**
     * Re-selects the item matching currentContent (-1 when it is not in the list), then redraws
     * the previously and newly selected rows. onItemSelected ignores -1.
     */
    private fun restoreSelection() {
        var isValidIndex = false

        if (contentList.isNotEmpty()) {
            applyPositionToPlay(contentList.indexOf(currentContent))

            isValidIndex = requestedIndex >= (0) && requestedIndex < contentList.size
            if (isValidIndex) {
                // A missing asset id becomes -1.
                currentAssetId = contentList[requestedIndex].assetId?.toInt() ?: (-1)
            }

        }

        // lastSelectedIndex is the index that was requested before the last asset click.
        recyclerAdapter?.notifyItemChanged(lastSelectedIndex) // Update the previously selected item

        if (isValidIndex) {
            recyclerAdapter?.notifyItemChanged(requestedIndex) // Update the currently selected item
        }
        onItemSelected(requestedIndex)
    }



    /**
     * Stores the state, then re-checks after one second; a null answer from the player counts as
     * still in an ad. Once the ad is over, the ad layout gives way to the player layout,
     * adBreakActive is recomputed and the skip button refreshed. updateProgress runs at once, not
     * after the delay.
     */
    private fun onAdBreakEnded(isAudioOnly: Boolean) {

        audioOnly = isAudioOnly
        lifecycleScope.launch {
            delay(1000L)
            if (playerLayoutView?.hasCurrentAd() != false) {
                // Still in ad break, no need to update UI
                return@launch
            }

            // Ad break has ended
            binding?.adLayoutView?.root?.visibility = View.GONE
            binding?.playerLayout?.visibility = View.VISIBLE
            setAdBreakLayout()
            adTracker.forceRefresh()

        }
        updateProgress()
    }

    // The player's ad start and end.
    override fun onAdStarted() = onAdBreakStarted(audioOnly)

    /**
     * Both ad callbacks pass the current audioOnly value, so it keeps its value.
     */
    override fun onAdCompleted() = onAdBreakEnded(audioOnly)

    override fun onAdFailed() {}

    /**
     * adBreakActive is set at once, so showControls starts retrying. After one second, if an ad is
     * still running and the player is not fullscreen, the ad layout replaces the player layout
     * with its controls shown and the skip button hidden. The progress refresh runs after the
     * delay either way.
     */
    private fun onAdBreakStarted(isAudioOnly: Boolean) {
        audioOnly = isAudioOnly
        setAdBreakLayout()
        lifecycleScope.launch {
            delay(1000L)
            if ((playerLayoutView?.hasCurrentAd() ?: false)
                && playerLayoutView?.isFullscreen()?.not() == true) {

                binding?.adLayoutView?.root?.visibility = View.VISIBLE
                binding?.playerLayout?.visibility = View.GONE
                binding?.adLayoutView?.adLearnMoreButton?.text = ResourceUtils.getString(this@PlayerActivity, R.string.trial_landing_screen_learn_more)
                setControlsVisible(true)
                adTracker.setControlsVisible(false)

            }
            updateProgress()
        }

    }
    /**
     * The pending auto-hide coroutine. resumeFromTime replaces it, and cancelHideJob cancels it on
     * touch down and at the start of a seek drag.
     */
    private var hideJob: Job? = null
    private var broadcastReceiver: BroadcastReceiver? = null
    private var isFullscreen: Boolean = false

    /** Delay in milliseconds before the controls hide; longer while touch exploration is enabled. */
    private var controlsHideDelay = 0L

    /** Identifies the player layout type used by this screen. */
    enum class PlayerLayout(val layoutName: String) {
        /**
         * The layoutName strings are matched case-insensitively by fromValue and written back to
         * viewData.playerType by setPlayerType.
         */
        PLAYER_A("player_layout_a"),
        PLAYER_B("player_layout_b"),
        PLAYER_C("player_layout_c"),
        PLAYER_D("player_layout_d"),
        PLAYER_E("player_layout_e");

        companion object {
            /** Resolves a layout by its string value, falling back to PLAYER_A. */
            fun fromValue(layout: String?): PlayerLayout {
                // Linear scan over all values: "PLAYER_LAYOUT_C" resolves to PLAYER_C, while null
                // or an unknown string gives PLAYER_A.
                for (type in values()) {
                    if (layout.equals(type.layoutName, true)) {
                        return type
                    }
                }
                return PLAYER_A
            }
        }
    }

    /**
     * Reacts to content state changes: validates data, sets up the player view, wires listeners, and starts playback.
     *
     * @param state Content state containing asset list and playback position.
     */
    private fun onContentStateChanged(state: PlayerViewData?) {
        // Setup runs only while binding is null, so viewData emissions after the first valid one
        // are ignored here.
        if (state?.isDataValid() != false && binding == null) {
            if (state!!.content.isNullOrEmpty()) {
                // An empty content list leaves the screen at once.
                onBackPressed()
                return
            }
            // A positionToPlay of -1 is read as 0 for the asset id, so the first item's id is
            // used; a missing id gives -1.
            val position = if (state.positionToPlay == -1) 0 else state.positionToPlay
            currentAssetId = state.content?.get(position)?.assetId?.toInt() ?: -1
            showLoading(false)
            // The binding is built for the current layout. playerLayoutView is derived from it, so
            // nothing before this line can reach the player view.
            binding = trackerFactory.configure(this, currentPlayerLayout()).build()
            // The seek controller is bound with a snapshot of the views, the player view and this
            // activity.
            playerLayoutView?.let { playerView ->
                analyticsTracker.bind(PlayerViewSnapshot(binding), playerView, this)
            }

            when {
                currentPlayerLayout() == PlayerLayout.PLAYER_B -> {
                    // The listener removes itself on its first call, so the top spacing decoration
                    // is inserted at index 0 once, after the root has been laid out.
                    binding?.binding?.root?.viewTreeObserver?.addOnGlobalLayoutListener(
                        object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                binding?.binding?.root?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                                val decoration = TopSpacingDecoration()
                                binding?.relatedVideosList?.addItemDecoration(decoration, 0)
                            }
                        })
                }
                currentPlayerLayout() == PlayerLayout.PLAYER_D -> {
                    binding?.binding?.root?.viewTreeObserver?.addOnGlobalLayoutListener(
                        object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                binding?.binding?.root?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                                val decoration = TopSpacingDecoration()
                                binding?.relatedVideosList?.addItemDecoration(decoration, 0)
                            }
                        })
                }
                currentPlayerLayout() == PlayerLayout.PLAYER_C -> {
                    // Layout C wires the circular seek bar, the overlay (whose click plays the
                    // previous item) and the next button.
                    binding?.circularSeekBar?.setOnSeekBarChangeListener(this)
                    binding?.overlayView?.setOnClickListener(this)
                    binding?.nextButton?.setOnClickListener(this)
                    // For movies, the overlay and next button are hidden and the two side layouts
                    // are set to 60 dp in pixels, for example 120 px at density 2.
                    if (assetType.equals("movies", true)) {
                        binding?.overlayView?.visibility = View.GONE
                        binding?.nextButton?.visibility = View.GONE
                        val controlsWidth = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 60f, resources.displayMetrics
                        ).toInt()
                        val startLayout = binding?.bottomLayout
                        val startParams = startLayout?.layoutParams
                        startParams?.width = controlsWidth
                        startLayout?.layoutParams = startParams
                        val endLayout = binding?.controlsLayout
                        val endParams = endLayout?.layoutParams
                        endParams?.width = controlsWidth
                        endLayout?.layoutParams = endParams
                    }
                }
                currentPlayerLayout() == PlayerLayout.PLAYER_E -> {
                    // Layout E also wires the next button, the trick-play thumbnail listener and
                    // the connectivity observer; no other layout observes connectivity.
                    setControlsVisible(true)
                    binding?.nextButton?.setOnClickListener(this)
                    binding?.trickPlayView?.setOnThumbnailTranslationListener(this)
                    observeConnectivity()
                }
                // Without a layout type, the screen falls back to PLAYER_A, written into viewData
                // so every later currentPlayerLayout() returns it.
                currentPlayerLayout() == null -> setPlayerType(PlayerLayout.PLAYER_A)
            }

            // A one-item list becomes currentContent and the list is emptied.
            // currentPlayerContent() then returns that item, and list-based controls see size 0.
            if (contentList.size == 1) {
                currentContent = contentList[0]
                contentList = ArrayList()
            }
            val manager = getSystemService(ACCESSIBILITY_SERVICE) as? AccessibilityManager
            // 60000 ms with touch exploration on, 5000 ms otherwise.
            controlsHideDelay = (if (manager?.isTouchExplorationEnabled == true) 60 else 5) * 1000L
            val layout = currentPlayerLayout()
            accessibilityIds = layout?.let { accessibilityIdFactory.create(it) }
            loadViewStyles()
            multiPlayerView = playerLayoutView
            crossDeviceViewModel.setAppIdentifiers(appIdentifiersBuilder.setIdentifiers(AppIdentifiers.Source2.VOD_PLAYER, packageName).build())
            // This reads playerType, whose lazy value, live or VOD, is fixed from isLiveMode on
            // its first access.
            playerLayoutView?.initWithActivity(
                this,
                this,
                playerType,
                bannerFactory.set(PlayerSettings.ScaleType.FIT_CENTER, null, isPlayerAOrE()).build()
            )
            binding?.seekBar?.setOnSeekBarChangeListener(this)
            // The ad progress bar consumes every touch, so it cannot be dragged.
            binding?.adLayoutView?.adProgressBar?.setOnTouchListener { _, _ -> true }
            binding?.playPauseButton?.setOnClickListener(this)
            binding?.adLayoutView?.playPauseAdButton?.setOnClickListener(this)
            if (currentPlayerLayout() == PlayerLayout.PLAYER_E) {
                // Both branches route touches to onTouch; handleAssetResponse later registers the
                // activity directly.
                binding?.playerView?.setOnTouchListener { view, event -> onTouch(view, event) }
            } else {
                binding?.playerView?.setOnTouchListener(this)
            }
            binding?.backButton?.setOnClickListener(this)
            binding?.adLayoutView?.adBackButton?.setOnClickListener(this)
            binding?.adLayoutView?.adLearnMoreButton?.setOnClickListener(this)
            binding?.relatedVideosButton?.setOnClickListener(this)
            binding?.settingsButton?.setOnClickListener(this)
            // Removing before adding keeps a single registration per list.
            binding?.relatedVideosList?.removeOnScrollListener(scrollListener)
            binding?.relatedVideosList?.addOnScrollListener(scrollListener)
            binding?.subtitlesList?.removeOnScrollListener(scrollListener)
            binding?.subtitlesList?.addOnScrollListener(scrollListener)
            binding?.audioList?.removeOnScrollListener(scrollListener)
            binding?.audioList?.addOnScrollListener(scrollListener)
            binding?.videoList?.removeOnScrollListener(scrollListener)
            binding?.videoList?.addOnScrollListener(scrollListener)
            binding?.setSubtitleText(ResourceUtils.getLocalizedString(this, R.string.audio_key))
            binding?.setAudioText(ResourceUtils.getLocalizedString(this, R.string.audio_key))
            binding?.setSubtitleStatus(ResourceUtils.getLocalizedString(this, R.string.video_key))
            binding?.setRelatedText(ResourceUtils.getLocalizedString(this, R.string.back))
            binding?.setSettingsText(ResourceUtils.getLocalizedString(this, R.string.settings_key))
            binding?.setVideoModel(accessibilityIds)
            binding?.relatedVideosList?.visibility = View.GONE
            adTracker.initialize(
                isPlayerE(),
                playerLayoutView,
                binding?.skipCueButton,
                false,
                ResourceUtils.getLocalizedString(this, R.string.player_skip_intro_button),
                ResourceUtils.getLocalizedString(this, R.string.player_skip_credits_button)
            )
            // onStart registers the receiver again on later starts, after onStop has unregistered
            // it.
            registerCloseReceiver()
            // The receiver is registered only if registerCloseReceiver() created one.
            broadcastReceiver?.let {
                LocalBroadcastManager.getInstance(this).registerReceiver(it, IntentFilter(FINISH_ACTION))
            }
            // Bookmarks are tracked as VOD, in offline mode when viewData says so, and tied to
            // this activity's lifecycle.
            bookmarksObserver = bookmarksObserverFactory.withLifecycle(this, BookmarkType.VOD, isOfflineMode()).build()
            // One long toast is created with no text and reused: showMessage sets its text, and
            // onPause and handleAssetResponse's failure action cancel it.
            toast = Toast.makeText(this, null, Toast.LENGTH_LONG)
        }
    }

    /** Returns the single-item content if set, otherwise the item at the requested index, if any. */
    private fun currentPlayerContent(): PlayerContent? {
        // Example: after a one-item launch, currentContent is set and wins; otherwise
        // requestedIndex 2 on a list of 2 items returns null.
        return currentContent
            ?: if (requestedIndex >= 0 && contentList.size > requestedIndex) contentList[requestedIndex] else null
    }

    /**
     * Ensures the player receives the appropriate assetId by playing the associated content.
     *
     * @param index The requested asset index.
     */
    private fun playContentAt(index: Int) {
        // Negative indexes do nothing, so playPrevious at the first item has no effect.
        if (index < 0) return

        val goBack: () -> Unit = {
            when {
                currentPlayerLayout() == PlayerLayout.PLAYER_E -> {
                    val textView: TextView? = binding?.playPauseButton
                    textView?.text = ResourceUtils.getText(this, R.string.fa_undo)
                }
                else -> onBackPressed()
            }
        }

        when {
            // An index equal to the size means past the last item: layout E switches the play
            // button to the undo icon, and other layouts leave through onBackPressed. With three
            // items, playNext from index 2 lands here.
            index == contentList.size -> goBack()
            index < contentList.size -> {
                when {
                    currentPlayerLayout() == PlayerLayout.PLAYER_E -> {
                        // In layout E with autoplay on, nothing is loaded: the last seek time is
                        // cleared and the play button shows the undo icon.
                        if (!shouldAutoPlay()) {
                            onAssetClicked(index, contentList[index].assetId ?: "")
                        } else {
                            analyticsTracker.setLastSeekTime(null)
                            val textView: TextView? = binding?.playPauseButton
                            textView?.text = ResourceUtils.getText(this, R.string.fa_undo)
                        }
                    }
                    else -> onAssetClicked(index, contentList[index].assetId ?: "")
                }
            }
            else -> goBack()
        }
    }

    /**
     * Begins playback from the specified index and resume point, handling state cleanup and transitions.
     */
    private fun playFromIndex(index: Int, continueFrom: Long) {
        // This runs before the early return, so the bars are hidden even when nothing restarts.
        hideSystemUi()
        // Skip restarting the requested item while it is already playing, unless a switch is pending.
        if (!audioOnlyPending && index == requestedIndex) {
            if (playerLayoutView?.isPlaying() == true) return
            if (playerLayoutView?.isFullscreen() == true) return
        }
        audioOnlyPending = false
        applyPositionToPlay(index)
        dialogDismissed = null
        // continueFrom is in seconds: 95 becomes 95000 ms.
        val playFrom = continueFrom * 1000

        playerLayoutView?.pause()

        playerLayoutView?.apply {
            val currentPlayContent = currentPlayerContent()
            val video = currentPlayContent?.video
            val params = when {
                currentPlayContent != null && video != null -> {
                    val contentItem = currentPlayerContent()?.content
                    // The resume point is used only when the content has not reached its stream
                    // end there; otherwise playback starts at 0.
                    val canResume = contentItem != null && !contentItem.isPlaybackTimeReachedStreamEnd(playFrom)
                    val resumeMs = if (canResume) playFrom else 0L
                    video.createPlayVideoParams(resumeMs, currentPlayerContent()?.content)
                }
                else -> null
            }
            // The player layout of the content's kind says whether ads play (its show_ads control).
            val layouts = BasePresenter.getInstance().appConfig?.playerLayouts
            // A missing config, layout or control reads as not 1, which disables ads.
            setAdsEnabled((if (currentPlayContent?.content?.isSeriesRelatedAssetType() == true) layouts?.episodes else layouts?.movies)?.controls?.showAds == 1)
            // playWithParams receives null when the current item has no video info yet.
            playWithParams(params)
        }
        // The buffered bar restarts from zero for the new item.
        binding?.seekBar?.secondaryProgress = 0
        hasStartedPlayback = true
        onItemSelected(requestedIndex)
    }

    /** Replays the current asset from the provided offset. */
    private fun replayCurrent(resumeMs: Long) {
        // The offset is in seconds, since playFromIndex multiplies it by 1000. With
        // audioOnlyPending clear, playFromIndex still returns early when the requested item is
        // playing or the player is fullscreen.
        playerLayoutView?.setPlayVideoParams(null)
        playFromIndex(requestedIndex, resumeMs)
    }

    /**
     * Schedules auto-hide of player controls after a delay; cancels any previous timer.
     *
     * @param delayTime Delay in milliseconds before controls are hidden.
     */
    private fun resumeFromTime(delayTime: Long) {
        // Only one timer is pending at a time. When it fires, setControlsVisible(false) hides the
        // ad learn-more button and moves the ad guideline. A delay of 0, as before
        // onContentStateChanged sets controlsHideDelay, fires without waiting.
        cancelHideJob()
        hideJob = lifecycleScope.launch {
            delay(delayTime)
            setControlsVisible(false)
        }
    }

    private var isTrailerActive: Boolean = false

    /**
     * The popup most recently shown through this field. Many paths check its isShowing, so it must
     * hold a window before the first such check.
     */
    lateinit var confirmPopup: PopupWindow

    /**
     * User data captured when an asset was not entitled; onAccountLoaded compares new account data
     * with it.
     */
    private var assetInfo: AccountInfoResponse.AccountData? = null
    private var forceReload: Boolean = false
    /**
     * Holds the requested index at the time of a not-entitled answer; onAccountLoaded plays it
     * again.
     */
    private var lastVolume: Int = 0

    private var initialScrollDone: Boolean = false
    private var wasPlaying: Boolean? = null

    private var isStateRestored: Boolean = false


    /**
     * Layout E returns 0 while a trailer is active, otherwise duration minus position, with a null
     * position counting as 0 (600000 - 150000 = 450000). Other layouts return the position
     * unchanged. A missing player gives -1.
     */
    private fun getRemainingDuration(playbackPosition: Long?): Long =
        when (currentPlayerLayout()) {
            PlayerLayout.PLAYER_E -> {
                if (isTrailerActive) 0L
                else playerLayoutView?.getVideoDuration()
                    ?.minus(playbackPosition ?: 0L)
            }

            else -> playbackPosition
        } ?: -1

    private fun playIfAllowed() {

        // Layout B skips the reset while playback is inactive, and layout A while it is active.
        // Every other case resets the player, which does nothing when there is no player.
        if (playerLayoutView?.isPlaybackActive() == false && currentPlayerLayout() == PlayerLayout.PLAYER_B) return

        if (playerLayoutView?.isPlaybackActive() == true && currentPlayerLayout() == PlayerLayout.PLAYER_A) return

        playerLayoutView?.resetPlayer()
    }


    /**
     * Stores currentAssetId as the last played asset when the position is at least one second or
     * updatePlayingState() returns true, and -1 otherwise. 999 ms converts to 0 s and so depends
     * on updatePlayingState().
     */
    private fun reportPlaybackProgress() {
        val current = TimeUnit.MILLISECONDS.toSeconds(
            playerLayoutView?.getPlaybackPosition() ?: -1
        )
        val assetId =
            if (current > 0 || playerLayoutView?.updatePlayingState() == true) {
                currentAssetId
            } else {
                -1
            }
        PreferencesStore.setLastPlayedAssetId(assetId)
    }

    // Selects the playlist item of the current asset and scrolls to it when it isn't selected yet.
    private fun syncSelectionWithCurrentAsset() {
        val recyclerView = binding?.relatedVideosList
        // indexOfFirst gives -1 when no item matches, which skips the scroll and the selection.
        applyPositionToPlay(contentList.indexOfFirst { it.assetId == currentPlayerContent()?.assetId })
        if (requestedIndex >= 0 && currentContent?.isSelected == false) {
            recyclerView?.scrollToPosition(requestedIndex)
            onItemSelected(requestedIndex)
        }
    }

    private fun seekPlayerTo(position: Long) {
        // wasPlaying stays true once set; only onPlaybackStalled overwrites it from the player's
        // state.
        wasPlaying = playerLayoutView?.isPlaying() == true || wasPlaying == true
        // The seek time is recorded as wall-clock milliseconds.
        analyticsTracker.setLastSeekTime(System.currentTimeMillis())
        playerLayoutView?.seekTo(position)
        // The skip button then follows the cue point at the new position.
        adTracker.onSeekEnded()
    }

    // Scrolls once to the requested asset; without one, the pending asset is loaded instead.
    private fun scrollToInitialAsset() {
        if (!initialScrollDone) {
            val recyclerView = binding?.relatedVideosList
            // Items are matched by the string form of the current contents id. When nothing
            // matches, onLoadMore asks for the next page, and for layout C showRelatedPage calls
            // back here, so the search continues page by page while a filter is set.
            applyPositionToPlay(contentList.indexOfFirst { it.assetId == contents?.id?.toString() })
            if (requestedIndex >= 0) {
                recyclerView?.scrollToPosition(requestedIndex)
                onItemSelected(requestedIndex)
                initialScrollDone = true
            } else {
                onLoadMore()
            }
        }
    }

    private fun getPlayingPercentage(playingPercentage: Int?): Int {
        // An active trailer in layout E always shows 100; a null input gives -1.
        val value = if (currentPlayerLayout() == PlayerLayout.PLAYER_E && isTrailerActive) {
            100
        } else {
            playingPercentage
        }

        return value ?: -1
    }

    override fun onLoadMore() {
        // Nothing is loaded while no filter is set.
        currentFilter?.let { filter ->
            getPlayerPresenter().loadPlaylist(filter)
        }
    }

    override fun setPlaylists(
        controllerOneData: ArrayList<TrackOption>,
        controllerTwoData: ArrayList<TrackOption>,
        controllerThreeData: ArrayList<TrackOption>
    ) {
        // Subtitles, audio and video in that order, with 1, 1 and 0 as the second argument.
        controllerOne?.setItems(controllerOneData, 1)
        audioAdapter?.setItems(controllerTwoData, 1)
        controllerThree?.setItems(controllerThreeData, 0)
    }

    fun bindSubtitle(contents: Contents?) {
        if (contents == null) return

        binding?.metadataView?.apply {
            // Only layout E replaces the text; other layouts keep what the view shows. In trailer
            // mode, an episode shows its season name. Otherwise movies and events show their info
            // line without genre, and episodes show number and name joined by " - ".
            text = when (currentPlayerLayout()) {
                PlayerLayout.PLAYER_E -> {
                    if (isTrailerMode()) {
                        if (contents.isEpisode()) contents.seasonOriginalName else text
                    } else {
                        when {
                            contents.isMovie() -> contents.getGenrelessMultipleInfo(true, true, true, true)
                            contents.isEpisode() -> contents.getEpisodeNumberAndName(" - ")
                            contents.isEvent() -> contents.getGenrelessMultipleInfo(true, true, true, true)
                            else -> text
                        }
                    }
                }

                else -> text
            }
            // The view is hidden whenever the resulting text is empty.
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }



    override fun showFavourites(favourites: MutableList<AccountInfoResponse.Favourite>) {
        if (favourites.isNullOrEmpty()) return

        val subtitles: MutableList<String> = mutableListOf()

        favourites?.forEach {
            subtitles.add("${it?.assetId}")
        }
    }


    override fun onAssetNotEntitled(
        req4: EntitlementsRequestParams?,
        resp: EntitlementsResponseParams
    ) {

        // The index and user data kept here let onAccountLoaded retry this item after the account
        // changes.
        lastVolume = requestedIndex
        assetInfo = getPlayerPresenter().getUserData()
        restoreSelection()
        setLoading(false)
        playerLayoutView?.resetPlayer()
        val title: String
        val message: String
        var button: String
        var intent: Intent
        // A logged-in, non-anonymous user is offered a subscription. Anyone else is sent to log
        // in, through OAuthEmptyActivity when OAuth is enabled.
        if (getPlayerPresenter().isLoggedIn() &&
            getPlayerPresenter().isAnonymousLoggedIn().not()
        ) {
            // Falls back to the generic error title when the not-entitled title is empty or equals
            // what getStringRaw returns for the same id.
            title = ResourceUtils.getString(this, R.string.not_entitled_title)
                .takeIf { it.isNotEmpty() && it != ResourceUtils.getStringRaw(this, R.string.not_entitled_title) }
                ?: ResourceUtils.getString(this, R.string.error_occurred_key)
            message = ResourceUtils.getString(this, R.string.not_entitled)
            button = ResourceUtils.getString(this, R.string.btn_subscribe)
            intent = Intent(this, SubscriptionPlansActivity::class.java)
        } else {
            title = ResourceUtils.getString(this, R.string.error_occurred_key)
            message = ResourceUtils.getString(this, R.string.details_playback_unavailable_login_description)
            button = ResourceUtils.getString(this, R.string.sign_in_key)
            intent = Intent(this, LoginActivity::class.java)
            if (OAuthEmptyActivity.isOAuthEnabled()) {
                intent = Intent(this, OAuthEmptyActivity::class.java)
            }
        }

        // Layout E routes to the details screen instead. It passes the button text, lowercased
        // with spaces removed, as player_mode (a label "Sign In" becomes "signin"), along with the
        // item's ids, then relabels the button with get_access.
        if (currentPlayerLayout() == PlayerLayout.PLAYER_E) {
            intent = Intent(this, DetailsActivity::class.java)

            intent.putExtra("player_mode", button.lowercase().replace(" ", ""))
            // Reads contentList at currentIndex, which onAssetClicked sets, rather than at
            // the requested index.
            val notEntitledItem = contentList.getOrNull(currentIndex) ?: currentPlayerContent()
            intent.putExtra("ARG_ASSET_ID", notEntitledItem?.assetId?.toInt())
            intent.putExtra("ARG_ASSET_NAME", notEntitledItem?.title)
            intent.putExtra(
                "ARG_ASSET_TYPE", assetType
            )
            intent.putExtra(
                "ARG_PLAYLIST_ID", notEntitledItem?.playlistId?.toInt()
            )
            button = ResourceUtils.getString(this, R.string.get_access)
        }

        // The action starts the chosen screen.
        showMessage(
            title, message, button
        ) { startActivity(intent) }
    }

    override fun onAssetClicked(assetPosition: Int, assetId: String) {
        // Progress is reported for the outgoing asset before any state changes, and currentIndex
        // is updated even when the click is ignored as a repeat.
        reportPlaybackProgress()
        currentIndex = assetPosition
        // A click on the item already requested does nothing unless forceReload is set, which is
        // then consumed.
        if (assetPosition == requestedIndex && forceReload.not()) return

        if (forceReload) { forceReload = false }

        // isCasting records whether playback was running before this pause.
        isCasting = playerLayoutView?.isPlaying() == true
        playerLayoutView?.pause()
        setLoading(true)

        // isPendingLoad makes showMessage treat the screen as playing while the load is in flight.
        isPendingLoad = true
        bookmarkPositions[assetKey] = requestedIndex
        // The previous index is kept so onPinDismissed can return to it.
        lastSelectedIndex = requestedIndex
        applyPositionToPlay(assetPosition)

        playerLayoutView?.setPlayVideoParams(null)

        // assetPosition must be a valid index of contentList; an out-of-range value throws here.
        val selectedItem = contentList[assetPosition]
        // Loads the trailer in trailer mode and the full video otherwise.
        getPlayerPresenter().loadVideo(
            selectedItem,
            if (isTrailerMode()) VideoPlayerPresenter.VideoType.TRAILER else VideoPlayerPresenter.VideoType.FULL
        )


        refreshRecyclerAdapter()
        onItemSelected(requestedIndex)

        // requestedIndex now equals assetPosition, so this is the new asset's id, or -1 without
        // one.
        currentAssetId =
            contentList[requestedIndex].assetId?.toInt() ?: -1
    }

    /**
     * No PIN is needed, so the asset continues as after a successful PIN.
     */
    override fun onPinNotNeeded(
        params: NorvaRenPopupParams?,
        parentalControlValidationResponse: ParentalControlPinValidationResponse?
    ) = handleAssetResponse(
        true,
        null,
        params?.assetResponse,
        params?.playerContent
    )

    fun bindTitle(contents: Contents?) {
        if (contents == null) return

        binding?.title?.apply {
            // Layout E titles series-related assets with the series name and others with their own
            // name; B and D use the name, and other layouts keep the current text.
            text = when (currentPlayerLayout()) {
                PlayerLayout.PLAYER_E -> {
                    if (contents.isSeriesRelatedAssetType())
                        contents.seriesName
                    else
                        contents.name
                }

                PlayerLayout.PLAYER_B, PlayerLayout.PLAYER_D -> contents.name

                else -> text
            }
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun onPlayerReady() {
        // The asset's image is shown as a background.
        binding?.backgroundImage?.visibility = View.VISIBLE
        ImageLoader.loadSimple(
            binding?.backgroundImage,
            currentPlayerContent()?.content?.image?.imageUrl
        )
    }

    override fun onProgressChanged(
        circularSeekBar: CircularSeekBar,
        progress: Float,
        fromUser: Boolean
    ) {
        // Only user drags update the label; the seek itself happens in onStopTrackingTouch.
        if (!fromUser) return
        // The label shows the time at the dragged point, not the remaining time: 25 on a 120000 ms
        // video gives 30000 ms. Layout E uses the short format.
        when (currentPlayerLayout()) {
            PlayerLayout.PLAYER_E -> {

                val fraction = circularSeekBar.progress.toFloat().div(
                    100F
                )
                val totalTime =
                    fraction.times(playerLayoutView?.getVideoDuration() ?: -1L)
                updateAdText(
                    DateTimeUtils.formatDurationShort(
                        totalTime.toLong(),
                        showHoursIfZero = playerLayoutView?.hasCurrentAd() == false
                    )
                )
            }

            else -> {
                val fraction = circularSeekBar.progress.toFloat().div(
                    100F
                )
                val totalTime =
                    fraction.times(playerLayoutView?.getVideoDuration() ?: -1L)
                updateAdText(
                    DateTimeUtils.formatDuration(
                        totalTime.toLong(),
                        showHoursIfZero = playerLayoutView?.hasCurrentAd() == false
                    )
                )
            }
        }
    }

    override fun onAccountLoaded(accountData: AccountInfoResponse.AccountData) {
        val it = accountData
        // Retries the not-entitled item only when user data was captured then and the new account
        // data is not equal to it.
        if (assetInfo != null && assetInfo != it) playContentAt(lastVolume)
    }

    override fun onPlayerBuffering() {

        // The asset image is loaded behind the loader while buffering.
        setLoading(true)
        ImageLoader.loadSimple(
            binding?.backgroundImage,
            currentPlayerContent()?.content?.image?.imageUrl
        )
    }
    private var isPlayRequestPending: Boolean = false
    private var contents: Contents? = null
    private var isCastActive: Boolean = false
    private var storedIndex: Int = 0
    private var seekJob: Job? = null

    override fun setLoading4(isReady: Boolean) {
        // Nothing is done once the activity is finishing.
        if (isFinishing) return
        if (isReady) {
            displayLoading(false)
            playerLayoutView?.clearPlayerState()
            // Set by onAssetEntitled: the bookmark observer gets the entitled asset once, after
            // loading completes.
            if (isCastActive) {
                seekJob = lifecycleScope.launch {
                    onBookmarkUpdate.invoke()
                }
                isCastActive = false
            }

            // In offline mode, with a player that is not fullscreen and has no play params yet,
            // playback starts here from the stored bookmark. Bookmarks are in seconds, so 75
            // starts at 75000 ms. An ended video, a bookmark at the stream end or no bookmark
            // starts at 0.
            if (isOfflineMode() &&
                playerLayoutView?.hasPlayer() == true &&
                playerLayoutView?.isFullscreen() == false &&
                playerLayoutView?.getPlayVideoParams() == null
            ) {
                var startPosition = 0L
                scheduleControlsHide()
                bookmarksObserver?.setAsset(currentPlayerContent()?.content, playerLayoutView)
                playerLayoutView?.playWithParams(currentPlayerContent()?.content?.let { content ->
                    val bookmark = getPlayerPresenter().getBookmark(
                        currentPlayerContent()?.assetId?.toIntOrNull() ?: -1,
                        isOfflineMode()
                    )
                    // Resume from the stored bookmark unless the video or the stream already ended
                    if (bookmark != null && !bookmark.isVideoEnded &&
                        currentPlayerContent()?.content?.isPlaybackTimeReachedStreamEnd(bookmark) == false
                    ) {
                        startPosition = bookmark.bookmark * 1000L
                    }
                    content.createPlayVideoParamsFromVideoData(startPosition)
                })
            }
        }
        adTracker.setControlsVisible(isReady)
        if (!audioOnlyPending) {
            if (dialogDismissed != null) {
                setSeeking(false)
            }
            // With no stored seek state, the play icon follows isReady; otherwise it follows the
            // value seekTo stored. A seek made while paused stores false and keeps the play icon.
            val shouldPlay = dialogDismissed
            updatePlayButton((shouldPlay == null && isReady) || shouldPlay == true)
        }
        dialogDismissed = null
    }

    /**
     * value is in milliseconds. A target of exactly 1000 leaves dialogDismissed unchanged; any
     * other target stores whether the player is playing and the target is not the end.
     */
    override fun seekTo(value: Long) {
        seekPlayerTo(value)
        updateProgress(value)
        if (value != 1000L) {
            dialogDismissed = playerLayoutView?.isPlaying() == true && value != playerLayoutView?.getVideoDuration()
        }
    }

    override fun showTitle(assetId: String) {
        // Reloads the full video for the current item once; onAssetEntitled clears the flag first
        // for event assets.
        if (hasEntitlementIssue) {
            hasEntitlementIssue = false
            currentPlayerContent()?.let { getPlayerPresenter().loadVideo(it, VideoPlayerPresenter.VideoType.FULL) }
        }
    }

    fun onSeekStopped() {
        setSeeking(false)
        scheduleControlsHide()
    }

    override fun onPlaybackEnded2() {
        // The player is released and destroyed before the activity finishes.
        displayLoading(false)
        releasePlayer()
        playerLayoutView?.destroy()
        finish()
    }

    fun updatePlayButton(isPlaying: Boolean) {
        // audioOnlyPending takes priority and shows the undo icon; the content description still
        // follows isPlaying.
        binding?.playPauseButton?.text = ResourceUtils.getIconText(
            this,
            when {
                audioOnlyPending -> R.string.fa_undo
                isPlaying -> R.string.fa_pause
                else -> R.string.fa_play
            }
        )

        if (accessibilityIds != null) {
            binding?.playPauseButton?.contentDescription =
                if (isPlaying) accessibilityIds?.pauseIcon else accessibilityIds?.playIcon
        }
    }

    override fun onItemSelected(position: Int) {
        // The hide timer restarts even for -1, which selects nothing.
        scheduleControlsHide()
        if (position == -1) return
        var recyclerView: RecyclerView? = binding?.relatedVideosList
        var adapter = recyclerView?.adapter
        // Fall back to the list inside the related videos popup
        if (confirmPopup.isShowing && recyclerView == null) {
            recyclerView = confirmPopup.contentView?.findViewById(R.id.related_videos_rv)
            adapter = recyclerView?.adapter
        }
        // The nullable type patterns also match a null adapter, which lands in the first branch,
        // where every call is null-safe, so nothing happens. The grid, row and list branches jump
        // to requestedIndex, then smooth-scroll to position on the next frame.
        when (adapter) {
            is LivePlayerAdapter? -> {
                (recyclerView?.adapter as LivePlayerAdapter?)?.setSelectedPosition(requestedIndex)
                adapter?.selectItem(position)
            }

            is PlayerContentGridAdapter? -> {
                adapter?.setSelectedPosition(position)
                adapter?.setScrollPosition(position)
                recyclerView?.scrollToPosition(requestedIndex)
                recyclerView?.post {
                    recyclerView.smoothScrollToPosition(position)
                }
            }

            is PlayerContentRowAdapter? -> {
                adapter?.setSelectedPosition(position)
                recyclerView?.scrollToPosition(requestedIndex)
                recyclerView?.post {
                    recyclerView.smoothScrollToPosition(position)
                }
            }

            is ContentListAdapter? -> {
                adapter?.selectItem(position)
                recyclerView?.scrollToPosition(requestedIndex)
                recyclerView?.post {
                    recyclerView.smoothScrollToPosition(position)
                }
            }
        }
    }

    fun onPlayRequested() {
        // Pauses and hides the title and metadata unless they are already hidden.
        if (!isMetadataHidden()) changePlayerUIMetadataVisibilityOnThumbnailTranslation(true, false)
    }

    override fun onAssetEntitled(
        requestParams: EntitlementsRequestParams?, responseParams: EntitlementsResponseParams?,
    ) {
        val assetResponse = requestParams?.assetResponse
        val playerContent = requestParams?.playerContent
        bindTitle(assetResponse?.dataAsset)
        bindSubtitle(assetResponse?.dataAsset)
        val asset = assetResponse?.data?.asset
        if (asset != null) {
            // An event asset clears hasEntitlementIssue, so showTitle does not reload it.
            hasEntitlementIssue = hasEntitlementIssue && !asset.isEvent()
            // The fresh asset replaces the cached content only when its id matches the current
            // item.
            if (asset.id.toString() == (currentPlayerContent()?.assetId ?: "")) {
                currentPlayerContent()?.content = asset
            }
        }
        contents = asset
        if (asset != null) {
            bookmarksObserver?.setAsset(contents, playerLayoutView)
        }
        // isCastActive makes setLoading4 push the entitled asset to the bookmark observer once
        // loading finishes.
        if (contents != null) {
            isCastActive = true
        }
        // Only a one-item session holds currentContent. It swaps to the entitled player content,
        // moves the selected flag and description across and reselects it in the list.
        val content = currentContent
        if (content != null) {
            content.isSelected = false
            lastSelectedIndex = contentList.indexOf(currentContent)
            currentContent = playerContent
            playerContent?.isSelected = true
            if (assetResponse?.data?.asset != null) {
                currentContent?.description = assetResponse.data?.asset?.getPlayerDescription()
            }
            restoreSelection()
        }
        // Each entitled asset then goes through the PIN check.
        buildPlayRequest(assetResponse, playerContent)
    }

    override fun onPinDismissed(params: NorvaRenPopupParams?, response: ParentalControlPinValidationResponse?) {
        // An identity check, true only when the popup on record is the PIN popup from
        // showPinPopup. The previously requested item is then clicked again, with
        // lastSelectedIndex reset first; a missing item does nothing. Dismissing anything else
        // leaves the screen.
        if (confirmPopup == norvaRenPopup) {
            val selectedIndex = lastSelectedIndex
            lastSelectedIndex = -1
            contentList.getOrNull(selectedIndex)?.let { onAssetClicked(selectedIndex, it.assetId ?: "") }
        } else {
            onBackPressed()
        }
    }

    override fun showStreamError() {
        // Offline mode counts as connected. Layout E leaves after the message. Other layouts leave
        // only without internet, and because showMessage shows a toast there, they leave at once.
        val isNoInternet = !(isOfflineMode() || AppUtils.isAnyNetworkConnected())
        showMessage(
            message = ResourceUtils.getString(
                this, if (!isNoInternet) R.string.player_stream_error_key else R.string.no_internet
            )
        ) {
            if (currentPlayerLayout() == PlayerLayout.PLAYER_E) {
                onBackPressed()
            } else if (isNoInternet) {
                onBackPressed()
            }
        }
    }

    override fun showAsset(assetID: String, response: AssetResponse, content: PlayerContent) {
        // The asset, its response and the player content are handed to the entitlement callback.
        entitlementsHandler.handleRequest(
            this,
            EntitlementsRequestParams(
                assetID,
                clickedObject = response?.dataAsset,
                assetResponse = response,
                playerContent = content
            )
        )
    }

    override fun showContents(contentsList: MutableList<Contents>) {
        // Copies scheduling onto every list item with the same id string, with an absent schedule
        // becoming an empty list. It then redraws the whole related list and syncs the current
        // item's bookmark.
        for (item in contentsList ?: emptyList()) {
            for (content in contentList) {
                if (item.id.toString() == content.assetId) {
                    content.scheduling = item.scheduling ?: arrayListOf()
                }
            }
        }
        binding?.relatedVideosList?.adapter?.notifyDataSetChanged()
        currentPlayerContent()?.let {
            getPlayerPresenter().syncBookmark(it, null)
        }
    }

    fun displayLoading(isLoading: Boolean) {
        // While the top bar is visible, hiding the loader is retried every 200 ms, so it stays
        // until the controls are hidden; showing it is immediate. The skip button controller
        // follows each call at once.
        if (!isLoading && binding?.topBar?.visibility == View.VISIBLE) {
            lifecycleScope.launch {
                delay(200L)
                displayLoading(isLoading)
            }
        } else {
            binding?.loadingContainer?.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        adTracker.setControlsVisible(!isLoading)
    }

    fun playContent(keepPosition: Boolean, index: Int, position: Long) {
        isPlayRequestPending = false
        // keepPosition false starts from 0; position is in seconds.
        playFromIndex(index, position * (if (keepPosition) 1L else 0L))
    }

    override fun showAssetDetails(assetResponse: AssetResponse) {
        // Only layout E rebinds the title and subtitle.
        if (currentPlayerLayout() == PlayerLayout.PLAYER_E) {
            val dataAsset = assetResponse?.dataAsset
            bindTitle(dataAsset)
            bindSubtitle(dataAsset)
        }
    }

    override fun onLinkClicked(assetId: String?) {
        // Compared with the string form of the current contents id; a click on another asset
        // leaves the popup open.
        if (assetId == contents?.id.toString()) {
            channelsPopupWindow.dismiss()
        }
    }

    override fun onPinSuccess(
        data: NorvaRenPopupParams?, parentalControlValidationResponse: ParentalControlPinValidationResponse?,
    ) {
        handleAssetResponse(true, null, data?.assetResponse, data?.playerContent)
    }

    override fun onEntitlementError(e: Throwable, requestParams: EntitlementsRequestParams?) {
        // The error is mapped to a message, and the action leaves the screen; in layouts other
        // than E that happens at once after a toast.
        hideLoading()
        showMessage(message = ErrorMessageMapper.getMessage(ErrorMessageMapper.fromThrowable(e))) { onBackPressed() }
    }
    lateinit var relatedPopupWindow: PopupWindow

    private var playbackRequested = false
    private var currentVideoInfo: VideoInfo? = null

    private var connectivityReceiver: BroadcastReceiver? = null

    lateinit var drmFactory: ContentPresenterContract

    private var finishRequested = false
    private var pendingPlayState: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the screen on and hides the status bar for playback.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Setup waits for viewData: the fetch is requested first, and onContentStateChanged runs
        // from the observer.
        playerViewModel.fetchViewData()

        playerViewModel.viewData.observe(this) { data ->
            onContentStateChanged(data)
        }
    }

    fun handleAssetResponse(success: Boolean, assetId: String?, response: AssetResponse?, content: PlayerContent?) {
        if (success && content != null) {
            // Marks that parental validation is needed for the content, hides the bars and loads
            // the video info for the asset's stream of type "stream" (a null id when there is
            // none). The touch listener goes back to this activity.
            updateNorvaRenValidationNeeded(true, content)

            hideSystemUi()
            this.getPlayerPresenter().loadVideoInfo(
                content,
                response?.data?.asset?.getStreamFromType("stream")?.id
            )
            binding?.playerView?.setOnTouchListener(this)
        } else {
            // A failure, or success without content, shows the message and offers a new PIN
            // request; in layouts other than E, showMessage shows a toast and runs that action at
            // once.
            showMessage(
                message = assetId
            ) {
                buildPlayRequest(
                    response,
                    content
                )
                setLoading(false)
                this.toast?.cancel()
            }
        }
    }

    override fun showRelatedPage(contentPage: ContentPage?, filter: String?) {
        // Selecting the current filter again clears it
        currentFilter = if (filter != null && !filter.equals(currentFilter, ignoreCase = true)) filter else null

        // In trailer mode only the filter changes, and the list is left as it is.
        if (isTrailerMode()) return

        val newContents = ArrayList<PlayerContent>()
        for (contents in contentPage?.contents ?: emptyList()) {
            // productionYear is zeroed before the info fields are formatted for the row.
            contents.productionYear = 0

            // The current asset reuses currentContent instead of a new object; when currentContent
            // is null, that row is left out.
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

            playerContent?.description = contents.getPlayerDescription()
            playerContent?.thumbnail = contents.image?.imageUrl
            playerContent?.isSelected = this.contents?.id == contents.id
            playerContent?.let {
                newContents.add(it)
            }
        }

        // New rows are appended and announced as a range: 10 existing and 5 new give
        // notifyItemRangeInserted(10, 5). An empty page redraws everything.
        val startPosition: Int = contentList.size
        contentList.addAll(newContents)
        recyclerAdapter?.let {
            if (newContents.isNotEmpty()) {
                it.notifyItemRangeInserted(startPosition, newContents.size)
            } else {
                it.notifyDataSetChanged()
            }
            scheduleControlsHide()
        }

        // Layout E then refreshes its next and related buttons, and layout C continues the search
        // for the initial asset.
        syncSelectionWithCurrentAsset()
        when (currentPlayerLayout()) {
            PlayerLayout.PLAYER_E -> startAutoPlay()
            PlayerLayout.PLAYER_C -> scrollToInitialAsset()
            else -> {}
        }
    }

    override fun showVideoError(videoInfo: ErrorDetails?) {
        setLoading(false)
        // A mapped message with a network shows the error popup. Without a network, offline mode
        // stays silent and online mode shows the no-internet message. No mapped message shows the
        // no-video or no-trailer text.
        if (ErrorMessageMapper.map(videoInfo).isNotEmpty()) {
            if (AppUtils.isAnyNetworkConnected()) {
                showErrorPopup(videoInfo)
            } else {

                if (isOfflineMode()) return

                showMessage(
                    message = ResourceUtils.getString(this, R.string.no_internet)
                ) {
                    if (currentPlayerLayout() == PlayerLayout.PLAYER_E) {
                        this.onBackPressed()
                    }
                }
            }
        } else {
            showMessage(
                message = ResourceUtils.getString(
                    this,
                    if (isTrailerMode()) R.string.player_no_trailer_key else R.string.player_no_video_key
                )
            ) {
                if (currentPlayerLayout() == PlayerLayout.PLAYER_E) {
                    this.onBackPressed()
                }
            }
        }
    }

    override fun showPlaybackPosition(videoInfo: VideoInfo, assetId: String, position: Long) {
        // A start position handed over by the inline player (ms) wins over the bookmark (s), once.
        var startPosition = TimeUnit.MILLISECONDS.toSeconds(intent.getLongExtra(PLAYBACK_POSITION, 0L)).takeIf { it > 0 } ?: position
        // Removing the extra makes later calls use the bookmark position. An extra of 90000 ms
        // becomes 90 s, and trailers start at 0.
        intent.removeExtra(PLAYBACK_POSITION)
        if (isTrailerMode()) {
            startPosition = 0L
        }
        currentVideoInfo = videoInfo
        val content = currentContent
        // In a one-item session the video info is attached, and playback starts only when the
        // player has no play params yet; the method then returns without an error even when no
        // video is attached.
        if (content != null && content.assetId == assetId) {
            currentContent?.video = videoInfo
            if (currentContent?.hasVideo() == true) {
                if (confirmPopup.isShowing) {
                    confirmPopup.dismiss()
                }
                if (playerLayoutView?.getPlayVideoParams() == null) {
                    playbackRequested = true
                    playContent(true, requestedIndex, startPosition)
                }
            }
            return
        }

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
                // In a list session, playback starts here only at position 0 or in live mode; a
                // positive start in VOD only dismisses the popup.
                if (startPosition > 0L && !isLiveMode) {
                    if (confirmPopup.isShowing) {
                        confirmPopup.dismiss()
                    }
                } else {
                    playFromIndex(index, startPosition)
                }
                return
            }
            break
        }
        // No matching item, or a match without video, ends in the generic error.
        showVideoError(ErrorDetails(ResourceUtils.getString(this, R.string.error_occurred_key)))
    }

    override fun setPlaying(isPlaying: Boolean) {
        // When canSkipIntro is true, the poster is shown and trick-play thumbnails are off;
        // otherwise the poster is hidden. isPlaying is not read.
        binding?.trickPlayView?.useTrickPlayView = !canSkipIntro()
        if (canSkipIntro()) {
            binding?.backgroundImage?.visibility = View.VISIBLE
            ImageLoader.loadAdaptive(binding?.backgroundImage, currentPlayerContent()?.content?.image?.imageUrl)
        } else {
            binding?.backgroundImage?.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // finishRequested stops onUserLeaveHint from acting, and onResume clears it.
        finishRequested = true
        playerLayoutView?.pausePlayback(false)
        playerLayoutView?.destroyPlayer(false)

        // With a popup showing, the default back handling runs. Otherwise the result carries the
        // current asset id (-1 without one), and the launcher task is brought forward before
        // finishing.
        if (this.confirmPopup.isShowing) {
            super.onBackPressed()
        } else {
            crossDeviceViewModel.setResumeTarget(null)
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
        scheduleControlsHide()
        // Each click restarts the hide timer and ends by showing the controls, except when the
        // related popup is already open.
        val sendView =
            view === binding?.playPauseButton || view === binding?.adLayoutView?.playPauseAdButton
        if (sendView) {
            // null keeps resetCastState from resuming the settings player after this tap.
            isSeekingFlag = null

            resumeFromTime(seekDelayMillis)
            if (playerLayoutView?.isPlaying() == true) {
                playerLayoutView?.pause()
            } else {
                // When audioOnlyPending is set, the tap clears it instead of playing.
                if (audioOnlyPending) {
                    scheduleControlsHide()
                } else {
                    playerLayoutView?.play()
                }
                audioOnlyPending = false
            }
        } else if (view === binding?.overlayView) {
            playPrevious()
        } else if (view === binding?.nextButton) {
            playNext()
        } else if (view == binding?.backButton || view === binding?.adLayoutView?.adBackButton) {
            crossDeviceViewModel.setResumeTarget(null)

            val data = Intent()
            data.putExtra("ARG_POSITION_TO_PLAY", requestedIndex)
            setResult(Activity.RESULT_OK, data)
            bringLauncherToFront(applicationContext)
        } else if (view == binding?.adLayoutView?.adLearnMoreButton) {
            // The ad's external URL opens in an app that can view it; with none installed, the
            // error is printed.
            if (playerLayoutView?.getAdExternalUrl() != null) {
                try {
                    Intent(Intent.ACTION_VIEW, playerLayoutView?.getAdExternalUrl()).also { startActivity(it) }
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        } else if (view === binding?.bottomLayoutAlt) {
            // Toggles the isFullscreen flag, which onResume uses to reload the asset.
            setFullscreen2(!isFullscreen)
        } else if (view == binding?.relatedVideosButton) {

            if (confirmPopup.isShowing) return

            val playing = playerLayoutView?.isPlaying() == true
            // pendingPosition lets showMessage restore currentIndex later, and playback paused
            // here resumes when the popup's callback runs.
            pendingPosition = currentIndex
            if (playing) {
                isCasting = true
                playerLayoutView?.pause()
            }

            val content = currentPlayerContent()?.content
            val seasonText = if (content?.isEpisode() == true) content?.seasonOriginalName else ResourceUtils.getString(this, R.string.related_key)
            val popup =
                PopupFactory.createRelatedVideosPopup(
                    this,
                    accessibilityIds,
                    layoutSettings,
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
                    if (playing) {
                        playerLayoutView?.play()
                    }
                }
            confirmPopup = popup
            relatedPopupWindow = popup
        }
        setSeeking(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The bookmark job is cancelled, the player destroyed and the presenter's work disposed.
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
        // The controls are hidden when the activity pauses.
        setSeeking(true)
        // isFullscreen here means the player had no play params at pause; onResume then reloads
        // the requested item.
        isFullscreen = playerLayoutView?.getPlayVideoParams() == null
        // Outside picture-in-picture (and always below API 24), bookmarks are refreshed,
        // isSeekingFlag records whether playback should resume, and playback pauses. In PiP this
        // method leaves playback running.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.N) || !this.isInPictureInPictureMode) {
            getPlayerPresenter().refreshBookmarks()
            // Playback paused for the related videos popup should resume as well
            val resumeAfterPopup = isCasting && (!confirmPopup.isShowing || isPlayerAOrE())
            isSeekingFlag = playerLayoutView?.isPlaying() == true || resumeAfterPopup
            playerLayoutView?.pausePlayback(false)
        }
        // When finishing, the bookmark job is cancelled and the player destroyed here, before
        // onDestroy.
        if (isFinishing) {
            seekJob?.cancel()
            playerLayoutView?.destroyPlayer(false)
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Entering PiP hides the controls and the settings player, then registers a receiver for
        // the media_control broadcast sent by the PiP action. Each broadcast toggles play and
        // pause and rebuilds the action. Leaving PiP resumes the settings player when needed and
        // unregisters the receiver.
        if (isInPictureInPictureMode) {
            setSeeking(true)
            prepareForPip()
            connectivityReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if ("media_control".equals(intent.action, ignoreCase = true)) {
                        if (playerLayoutView?.isPlaying() == true) {
                            playerLayoutView?.pause()
                            updatePictureInPictureActions(false)
                        } else {
                            playerLayoutView?.play()
                            updatePictureInPictureActions(true)
                        }
                    }
                }
            }
            registerReceiver(connectivityReceiver, IntentFilter("media_control"))
        } else {
            resetCastState()
            unregisterReceiver(connectivityReceiver)
            connectivityReceiver = null
        }
    }

    override fun onPlayerInitialized() {
        // The resume target and app identifiers are published for cross-device resume; trailers
        // use the trailer source.
        crossDeviceViewModel.setResumeTarget("com.example.player")

        crossDeviceViewModel.setAppIdentifiers(
            appIdentifiersBuilder.setIdentifiers(
                if (isTrailerMode()) AppIdentifiers.Source2.TRAILER else AppIdentifiers.Source2.VOD_PLAYER, "com.example.player"
            ).build()
        )

        // Live streams start at once and online VOD loads the trailer or full video; offline
        // playback is started by setLoading4.
        if (isLiveMode) {
            playerLayoutView?.startPlayback(true)
        } else if (!isOfflineMode()) {
            currentPlayerContent()?.let {
                getPlayerPresenter().loadVideo(it, if (isTrailerMode()) VideoPlayerPresenter.VideoType.TRAILER else VideoPlayerPresenter.VideoType.FULL)
            }
        }

        // After 200 ms the bottom container is smooth-scrolled to the requested item, but only if
        // that container is a RecyclerView.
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
    private var pendingIndex: Int = 0
    private var pinPopupShown = false

    /**
     * Every read goes to the view model's current viewData, so the fields backed by it are not
     * cached in the activity.
     */
    private val viewData: PlayerViewData
        get() = playerViewModel.currentViewData

    private fun cancelHideJob() {
        hideJob?.cancel()
    }


    /**
     * Reads positionToPlay, which applyPositionToPlay alone writes in this class.
     */
    internal val requestedIndex: Int get() = viewData.positionToPlay

    private fun setPlayerType(value: PlayerLayout?) {
        viewData.playerType = value?.layoutName
    }

    private fun isNotPlayerE(): Boolean = currentPlayerLayout() != PlayerLayout.PLAYER_E

    private fun isTrailerMode(): Boolean = viewData.trailerMode

    override fun onResume() {
        super.onResume()

        // Set by onPause when there were no play params. The requested index is reset to -1 so
        // that onAssetClicked does not ignore the same item, and that item is then loaded again.
        if (isFullscreen) {
            isFullscreen = false
            val index = requestedIndex
            applyPositionToPlay(-1)
            contentList.getOrNull(index)?.let {
                onAssetClicked(index, it.assetId ?: "")
            }
        }

        finishRequested = false

        hideSystemUi()

        // The controls come back when a seek made while playing is still recorded.
        if (dialogDismissed != null && dialogDismissed == true && !audioOnlyPending) {
            playerLayoutView?.showControls()
        }

        // A longer hide delay while touch exploration is on
        val manager = getSystemService(ACCESSIBILITY_SERVICE) as? AccessibilityManager
        // Touch exploration raises the delay to 60000 ms; otherwise the value from setup stays.
        controlsHideDelay = if (manager != null && manager.isTouchExplorationEnabled) 60000L else controlsHideDelay
    }

    override fun onStart() {
        super.onStart()
        // Registers the close receiver on each start once it exists; onStop removes it.
        isPlayerRunning = true
        broadcastReceiver?.let {
            LocalBroadcastManager.getInstance(this).registerReceiver(it, IntentFilter(FINISH_ACTION))
        }
    }

    override fun onStop() {
        super.onStop()
        isPlayerRunning = false
        broadcastReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
    }

    /**
     * ACTION_DOWN stops the hide timer. ACTION_UP forwards a click to the player view, restarts
     * the timer and toggles the controls: a visible top bar hides them and a hidden one shows
     * them. The event is always consumed.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            cancelHideJob()
        }

        if (motionEvent.action == MotionEvent.ACTION_UP) {
            binding?.playerComponents?.playerView?.performClick()
            scheduleControlsHide()

            var isTopBarVisible = false
            binding?.topBar?.let { topBar ->
                if (topBar.visibility == View.VISIBLE) {
                    isTopBarVisible = true
                }
            }
            setSeeking(isTopBarVisible)
        }
        return true
    }

    /**
     * The same toggle for touches outside the player view, except that the controls are not hidden
     * while the seek controller has a seek pending.
     */
    @SuppressLint("Override", "GestureBackNavigation")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {

            binding?.playerComponents?.playerView?.performClick()
            scheduleControlsHide()

            var isTopBarVisible = false
            binding?.topBar?.let { topBar ->
                if (topBar.visibility == View.VISIBLE) {
                    isTopBarVisible = true
                }
            }

            setSeeking(isTopBarVisible && analyticsTracker.isSeekPending().not())
        }
        return super.onTouchEvent(event)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Nothing happens after a back or finish request.
        if (finishRequested) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The system bars are hidden again whenever window focus changes.
        hideSystemUi()
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // User drags update the time label: 25 on a 120000 ms video is 30000 ms, which layout E
        // shows as 90000 ms remaining and other layouts as the position. A drag while
        // audioOnlyPending is set also refreshes the play button and shows the controls.
        // Programmatic changes are mirrored onto layout C's circular bar.
        if (fromUser) {
            if (audioOnlyPending) {
                updatePlayButton(false)
                setSeeking(false)
            }

            if (currentPlayerLayout() == PlayerLayout.PLAYER_E) {
                val duration = (seekBar.progress / 100.0f * (playerLayoutView?.getVideoDuration() ?: -1L)).toLong()
                val remainingDurationMillis = getRemainingDuration(duration)

                updateAdText(DateTimeUtils.formatDurationShort(remainingDurationMillis, playerLayoutView?.hasCurrentAd() == false))
            } else {
                val duration = (seekBar.progress / 100.0f * (playerLayoutView?.getVideoDuration() ?: -1L)).toLong()
                val remainingDurationMillis = getRemainingDuration(duration)

                updateAdText(DateTimeUtils.formatDuration(remainingDurationMillis, playerLayoutView?.hasCurrentAd() == false))
            }
        } else {
            if (currentPlayerLayout() == PlayerLayout.PLAYER_C)
                binding?.circularSeekBar?.progress = getPlayingPercentage(progress).toFloat()
        }
    }

    fun onPlaybackStalled() {
        // Records whether the player was playing when it stalled, replacing any earlier value, and
        // shows the loader.
        wasPlaying = playerLayoutView?.isPlaying() == true
        displayLoading(true)
    }

    override fun setSeeking(enabled: Boolean) {
        // enabled true hides the controls and false shows them. In layout E, audioOnlyPending
        // keeps them shown whatever is passed, and the backward and forward buttons are left alone
        // in that state.
        val isSeeking = if (currentPlayerLayout() == PlayerLayout.PLAYER_E) enabled && !audioOnlyPending else enabled

        // The title and subtitle are rebound from the entitled contents on each call.
        contents?.let { bindSubtitle(it); bindTitle(it) }
        if (audioOnlyPending.not()) {
            binding?.backwardButton?.visibility = if (isSeeking) View.GONE else View.VISIBLE
            binding?.forwardButton?.visibility = if (isSeeking) View.GONE else View.VISIBLE

        }

        binding?.topBar?.visibility = if (isSeeking) View.GONE else View.VISIBLE
        binding?.bottomContainer?.visibility = if (isSeeking) View.GONE else View.VISIBLE

        // With layoutSettings, the related list is shown only together with the controls and after
        // the initial scroll has completed.
        if (layoutSettings != null) {
            binding?.relatedVideosList?.visibility =
                if (isSeeking.not() && initialScrollDone) View.VISIBLE else View.GONE
        }

        // Showing the controls reselects the requested item and updates the bottom value for the
        // player; hiding them may reset the player through playIfAllowed.
        if (!isSeeking) {
            onItemSelected(requestedIndex)
            updatePlayerBottomMargin()
        } else {
            playIfAllowed()
        }

        val PlayerE = currentPlayerLayout() == PlayerLayout.PLAYER_E

        // Trailers only show the settings button on layout E
        binding?.settingsButton?.let { button ->
            button.visibility =
                if (playerLayoutView?.hasSelectableOptions() != true
                    || (this.isTrailerMode() && PlayerE.not())
                ) {
                    // No selectable options, or no answer from the player, also hides it.
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }

        binding?.playPauseButton?.visibility = if (isSeeking) View.GONE else View.VISIBLE

        // Touch focus follows the requested value, not the value adjusted for layout E.
        applyTouchFocus(enabled)
    }

    private fun applyTouchFocus(enabled: Boolean) {
        val view: View? = binding?.binding?.root
        view.onTouchFocusChanged(enabled, this)
    }

    /**
     * Sets audioOnlyPending and hides the backward and forward buttons. It then either waits under
     * autoplay (undo icon, controls hidden), plays the next item in layout E or for series and
     * episodes, or leaves the screen. Nothing happens while the PIN popup is up, and during an ad
     * break it retries each second.
     */
    override fun showControls() {
        if (pinPopupShown) return
        // Retry once the ad break is over
        if (adBreakActive) {
            lifecycleScope.launch {
                delay(1000)
                showControls()
            }
            return
        }
        setLoading(false)
        audioOnlyPending = true
        binding?.backwardButton?.visibility = View.GONE
        binding?.forwardButton?.visibility = View.GONE
        if (shouldAutoPlay()) {
            binding?.playPauseButton?.text = ResourceUtils.getText(this, R.string.fa_undo)
            setSeeking(true)
            return
        }
        if (currentPlayerLayout() == PlayerLayout.PLAYER_E){
            playNext()
            return
        }
        val isSeries = currentPlayerContent()?.content?.isSeries() == true
        if (isSeries || currentPlayerContent()?.content?.isEpisode() == true){
            playNext()
            return
        }
        onBackPressed()
        return
    }

    override fun onPinFailed(activity: NorvaRenPopupParams?, response: ParentalControlPinValidationResponse?) {
        // The PIN popup is no longer up, and the validator's message becomes the text of the
        // failure message.
        pinPopupShown = false
        handleAssetResponse(
            false,
            response?.message,
            activity?.assetResponse,
            activity?.playerContent
        )
    }

    override fun showPinPopup(
        params: NorvaRenPopupParams?,
        callback: (ParentalControlPinPopupResponse) -> Unit
    ) {
        // confirmPopup is lateinit and must already hold a window before the first PIN request.
        if (confirmPopup.isShowing) {
            // The PIN popup is already on screen
            if (confirmPopup == norvaRenPopup) return
            confirmPopup.dismiss()
        }
        // Playback pauses under the popup. The window is kept both as norvaRenPopup and as
        // confirmPopup, which lets onPinDismissed recognise it by identity, and pinPopupShown
        // blocks showControls until a PIN is entered or fails.
        playerLayoutView?.pause()
        val window = PopupFactory.showPinPopup(
            this,
            ResourceUtils.getString(this, R.string.insert_pin_key),
            ResourceUtils.getString(this, R.string.pin_key),
            ResourceUtils.getString(this, R.string.confirm),
            ResourceUtils.getString(this, R.string.cancel),
            ResourceUtils.getString(this, R.string.pin_length_wrong_key),
            object : PopupFactory.PinPopupListener {
                override fun onPinEntered(pin: String?, response: AssetResponse?, content: PlayerContent?) {
                    pinPopupShown = false
                    callback(ParentalControlPinPopupResponse(ParentalControlPinPopupResponse.ParentalControlPinPopupResponseType.PIN_INSERTED, pin))
                }

                override fun onDismissed() {
                    callback(ParentalControlPinPopupResponse(ParentalControlPinPopupResponse.ParentalControlPinPopupResponseType.POPUP_DISMISSED))
                }
            },
            params?.assetResponse,
            params?.playerContent
        )
        norvaRenPopup = window
        confirmPopup = window
        pinPopupShown = true
    }

    private fun registerCloseReceiver() {
        // Only creates the receiver; registration happens in onContentStateChanged and onStart.
        // The action is compared case-insensitively with FINISH_ACTION when a broadcast arrives.
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action != null && intent.action.equals(FINISH_ACTION, true)) {
                    finish()
                    isPlayerRunning = false
                }
            }
        }
    }

    private fun canSkipIntro(): Boolean {
        // True only in layout E when the player's audio-only data reports audio-only.
        if (currentPlayerLayout()== PlayerLayout.PLAYER_E) {
            val c = audioOnlyData()
            if (c!=null && c.isAudioOnly() == true) return true
        }
        return false
    }

    private var isAdPlaying = false
    /**
     * Built once in onContentStateChanged and read through BookmarksHost and by the bookmark
     * updates in this class.
     */
    override var bookmarksObserver: BookmarksObserver? = null
        private set
    lateinit var norvaRenPopup: PopupWindow
    private var wasPaused = false
    private var pendingMessage: String? = null
    lateinit var appIdentifiersBuilder: AppIdentifiers.Builder
    private var lastPosition: Long = 0L

    /**
     * This is read through from viewData on each access and is not cached in the activity.
     */
    private fun isOfflineMode(): Boolean = viewData.isOfflineMode

    private fun updateNorvaRenValidationNeeded(isNeeded: Boolean, content: PlayerContent) {
        viewData.updateNorvaRenValidationNeeded(isNeeded, content)
    }

    private fun playNext() {
        // Steps from currentIndex, so -1 at the start targets the first item.
        playContentAt(currentIndex + 1)
    }

    private fun audioOnlyData(): AudioOnlyData? = playerLayoutView?.getAudioOnlyData()

    private fun observeConnectivity() {
        // Observed with this activity as lifecycle owner; each change goes to the static
        // handleNetworkChange.
        connectivityWatcher.connectivity.observe(this) { isConnected -> handleNetworkChange(this, isConnected) }
    }

    private val assetType: String?
        get() = viewData.assetType

    /**
     * Reads and writes go straight to viewData.content; a null value, or one that is not a
     * MutableList, reads as a new empty list.
     */
    private var contentList: MutableList<PlayerContent>
        get() = viewData.content as? MutableList<PlayerContent> ?: ArrayList()
        set(value) { viewData.content = value }

    private fun isPlayerAOrE(): Boolean =
        currentPlayerLayout() == PlayerLayout.PLAYER_A || currentPlayerLayout() == PlayerLayout.PLAYER_E

    private fun isPlayerE(): Boolean = currentPlayerLayout() == PlayerLayout.PLAYER_E

    private val isLiveMode: Boolean
        get() = viewData.liveMode

    private fun playPrevious() {
        // At the first item this targets -1, which playContentAt ignores.
        playContentAt(currentIndex - 1)
    }

    private val layoutSettings: Layout?
        get() = viewData.playerLayout

    /**
     * This is resolved from viewData on every read, so a change to the layout value takes
     * effect on the next check.
     */
    private fun currentPlayerLayout(): PlayerLayout? = viewData.playerType?.let { PlayerLayout.fromValue(it) }

    fun onShowControlsRequested() {
        setSeeking(false)
    }

    fun onFullContentRequested() {
        val content = currentContent
        if (content != null) {
            getPlayerPresenter().loadVideo(content, VideoPlayerPresenter.VideoType.FULL)
        }
    }

    override fun setChapterMarks(adMarkerTimeList: List<Long>, adMarkerPercentageList: List<Int>) {
        // The seek bar markers take the percentage list.
        binding?.seekBar?.markersPositions = adMarkerPercentageList
    }

    val playerLayoutView: MultiPlayerView?
        get() = binding?.playerView

    fun onBufferingStarted() {
        displayLoading(true)
    }

    fun onNorvaRenValidated(
        params: NorvaRenPopupParams?,
        parentalControlValidationResponse: ParentalControlPinValidationResponse
    ) {
        // A validated PIN resumes playback.
        playerLayoutView?.play()
    }

    override fun onStartTrackingTouch(seekBar: CircularSeekBar?) {
        // Touching the circular bar stops the hide timer.
        cancelHideJob()
    }

    /** Hides the system bars in immersive sticky full-screen mode. */
    fun hideSystemUi() {
        window?.decorView?.systemUiVisibility = 4871
    }

    fun onContentSelected(content: PlayerContent?) {
        setSeeking(false)
    }

    fun onHideControlsRequested() {
        setSeeking(true)
    }

    fun clearPendingMessage() {
        pendingMessage = null
    }

    override fun onMuteChanged(isMuted: Boolean) {}

    fun onRetryClicked() {
        replayCurrent(0L)
    }

    fun onPlaybackStateChanged() {
        updatePlayButton(playerLayoutView?.isPlaying() == true)
    }

    fun onPlaybackCompleted() {
        // Only sets the flag; showControls, the play button and the click handler read it.
        audioOnlyPending = true
    }

    fun onCuePointsResumed() {
        adTracker.setControlsVisible(true)
    }

    private var inCuePoint = false

    // The skip button follows the playing position into a cue point (shown, placed by the views) and out of it.
    private fun checkCuePoint() {
        // Runs every second from resumeCallback but acts only on entering or leaving a cue point.
        // The skip button is toggled, and a size listener added, once per transition.
        val inside = playerLayoutView?.getCuePointsData()?.currentCuePoint != null
        if (inside == inCuePoint) return
        inCuePoint = inside
        if (inside) onCuePointsResumed() else onCuePointsPaused()
        binding?.binding?.root.doOnSizeChanged(PopupPositionListener(!inside, this))
    }

    fun onOverlayDismissed() {
        changePlayerUIMetadataVisibilityOnThumbnailTranslation(false, true)
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with ViewPump so that view inflation passes through its
        // interceptors.
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase))
    }

    // A track chosen in the audio, subtitle or video list goes to the player.
    override fun onOptionSelected(format: TrackOption?, optionType: PlayerSettingsAdapter.OptionType?) {
        when (optionType) {
            PlayerSettingsAdapter.OptionType.AUDIO -> playerLayoutView?.addPlayerListener(format)
            PlayerSettingsAdapter.OptionType.SUBTITLE -> playerLayoutView?.removePlayerListener(format)
            PlayerSettingsAdapter.OptionType.VIDEO -> playerLayoutView?.attachPlayerListener(format)
            else -> Unit
        }
    }

    override fun onScheduleClicked(scheduling: Scheduling?) {}

    override fun onScheduleLongClicked(scheduling: Scheduling?) {}

    override fun onSettingsDismissed() {
        resetCastState()
    }

    /** Shows the controls when there is no player, or when it is paused and no ad is playing. */
    fun onPlayerClicked() {
        setSeeking(!(playerLayoutView == null || (playerLayoutView?.isPlaying() == false && !isAdPlaying)))
    }

    override fun onStopTrackingTouch(seekBar: CircularSeekBar?) {
        // A missing seek bar seeks to 0 percent.
        seekToPercent(seekBar?.progress ?: 0f)
    }

    fun onPlaybackError(message: String?) {
        // Layout E leaves after the message; other layouts show a toast and stay.
        showMessage(message = message) {
            if (currentPlayerLayout() == PlayerLayout.PLAYER_E) {
                onBackPressed()
            }
        }
    }

    fun reloadContent() {
        replayCurrent(0L)
    }

    fun onControlsTimeout() {
        setSeeking(true)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // Stops the hide timer and tells the skip button controller a seek has begun; seekPlayerTo
        // reports the end.
        cancelHideJob()
        adTracker.onSeekStarted()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // The bar's progress is used as a percentage of the duration.
        seekToPercent(seekBar.progress.toFloat())
    }

    fun hideThumbnail() {
        binding?.backgroundImage?.visibility = View.GONE
    }

    fun hideMessage() {
        // With a null message, layout E shows no popup and other layouts reach the toast branch
        // with no text.
        showMessage(message = null)
    }

    fun onTrackSelected(trackId: String?) {}

    fun onCuePointsPaused() {
        adTracker.setControlsVisible(false)
    }

    fun isEmbedded(): Boolean {
        return false
    }

    private fun getPlayerPresenter(): VideoPlayerPresenter = castLazy.value

    private fun scheduleControlsHide() = resumeFromTime(controlsHideDelay)

    /**
     * A global setting, not a per-asset one.
     */
    private fun shouldAutoPlay(): Boolean = AppConfig.playerSettings.isAutoplayEnabled

    private fun setAdBreakLayout() {
        // adBreakActive follows the player's ad state, and showControls retries while it is true.
        adBreakActive = playerLayoutView?.hasCurrentAd() == true
    }

    /**
     * PinView properties: the validator, the lazily built PIN presenter, the entitlement loader
     * and the entitlement callback.
     */
    override val pinValidator: PinValidator?
        get() = adsFactory

    override val pinPresenter: PinEntryPresenter?
        get() = lazyParentalControl.value

    override val entitlementLoader: AssetEntitlementLoader?
        get() = presenter

    override val entitlementCallback: EntitlementCallback?
        get() = entitlementsHandler

    override fun onPinInserted(response: ParentalControlPinPopupResponse) {
        // The entered PIN goes to the PIN presenter for validation.
        pinPresenter?.validatePin(response.pin)
    }

    override fun onPinCompleted(validated: Boolean, pin: String?) {
        // The validation result returns to the PinValidator together with this activity.
        adsFactory.onPinResult(this, validated, pin)
    }

    override fun showPopup(playbackType: PopupFactory.PlaybackType?) {
        // With a null message, layout E shows nothing; other layouts get the sign-in or subscribe
        // popup, chosen by the localized button text.
        showMessage(buttonText = ResourceUtils.getLocalizedString(this,
            if (playbackType == PopupFactory.PlaybackType.SIGN_IN) R.string.sign_in_key else R.string.btn_subscribe))
    }

    /**
     * These overrides route the view contract's loading and visibility calls to displayLoading and
     * setSeeking.
     */
    override fun setLoading(loading: Boolean) = displayLoading(loading)

    override fun showLoading() = setLoading(true)

    override fun hideLoading() = setLoading(false)

    override fun hideLoading2() = hideLoading()

    override fun showContent(content: PlayerContent) = setLoading(true)

    override fun showPlaybackControls() = setSeeking(false)

    // The related list's first page (its URL is null when the stream has no related screen).
    override fun loadRelatedList(url: String?) {
        url?.let { getPlayerPresenter().loadPlaylist(it) }
    }

    /**
     * An empty state is shown as the no-video error.
     */
    override fun showEmptyState() = showVideoError(null)

    override fun onPlayerReleased() {}

    override fun hideControls2() = setSeeking(true)

    override fun showSubtitle(subtitle: String) {
        binding?.metadataView?.text = subtitle
    }

    override fun setFullscreen2(isFullscreen: Boolean) {
        // Only stores the flag, which onResume and the bottom-layout click read.
        this.isFullscreen = isFullscreen
    }

    override fun cancelAutoHide() = cancelHideJob()

    /**
     * Forward seeking is refused only while the player reports an ad.
     */
    override fun canSeekForward(): Boolean = playerLayoutView?.hasCurrentAd() != true

    override fun onThumbnailTranslationStart() = changePlayerUIMetadataVisibilityOnThumbnailTranslation(true, false)

    override fun onThumbnailTranslation() {}

    override fun onThumbnailTranslationEnd() = changePlayerUIMetadataVisibilityOnThumbnailTranslation(false, true)
}

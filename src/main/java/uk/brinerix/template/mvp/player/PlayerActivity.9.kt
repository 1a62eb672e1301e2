package uk.brinerix.template.mvp.player

import adapters.ContentAdapter
import adapters.SettingsOptionAdapter
import ads.AdsListener
import analytics.AnalyticsView
import analytics.FirebaseAnalyticsDataBuilder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.Toast
import carousel.CarouselDecorator
import channels.ChannelsAdapter
import app.player.view.PlayerViewComponents
import cuepoints.CuePointsHandler
import entitlements.EntitlementsHandler
import entitlements.EntitlementsPresenter
import factories.EntitlementsPresenterFactory
import factories.ParentalControlPresenterFactory
import app.utils.PlayerPresenterFactory
import gestures.GestureControls
import gestures.GestureListener
import app.identifiers.AppIdentifiers
import me.tankery.lib.circularseekbar.CircularSeekBar
import app.media2.AudioOnlyData
import parentalcontrol.ParentalControlHandler
import parentalcontrol.ParentalControlPresenter
import parentalcontrol.ParentalControlView
import playback.PlaybackControlsView
import player.BasePresenter
import app.track.PlayerSettings
import settings.SettingsOption
import uk.brinerix.multiplayerview.CrossDeviceResumeAnalyticsViewModel
import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.template.managers.BookmarksObserver
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerVodAccessibilityIDs
import uk.brinerix.template.models.custom.ParentalControlPinValidationResponse
import uk.brinerix.template.models.custom.NorvaRenPopupParams
import uk.brinerix.template.models.custom.PlayerContent
import uk.brinerix.template.models.custom.PlayerViewData
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.Layout
import uk.brinerix.template.models.dto.Scheduling
import uk.brinerix.template.receivers.ConnectivityWatcher
import views.BaseView

class PlayerActivity : BasePlayerActivity(), AnalyticsView, PlaybackControlsView,
    SeekBar.OnSeekBarChangeListener, View.OnClickListener, EntitlementsView, ContentAdapter.Listener,
    View.OnTouchListener, SettingsOptionAdapter.Listener, ParentalControlView, AdsListener,
    CircularSeekBar.OnCircularSeekBarChangeListener, PlayerSettingsFragment.Listener, ChannelsAdapter.Listener,
    GestureListener {

    /**
     * While this is true, a paused player does not bring the controls back on click (see
     * onPlayerClicked).
     */
    private var isAdPlaying = false
    override lateinit var observerBuilder: BookmarksObserver.Builder
    lateinit var popupWindow: PopupWindow
    override var bookmarksObserver: BookmarksObserver? = null
        private set
    lateinit var popupWindowGenericError: PopupWindow
    lateinit var norvaRenPopup: PopupWindow
    lateinit var channelsPopupWindow: PopupWindow
    private var playingContent: PlayerContent? = null
    private var contents: Contents? = null
    private var hasStartedPlayback = false
    private var broadcastReceiver: BroadcastReceiver? = null
    lateinit var firebaseAnalyticsDataBuilder: FirebaseAnalyticsDataBuilder
    lateinit var playerSettingsFactory: PlayerSettingsFragment.Factory
    private var isFullscreen = false
    lateinit var playerVodAccessibilityIDsFactory: PlayerVodAccessibilityIDs.Factory
    lateinit var watcher: ConnectivityWatcher
    private var wasPaused = false
    private var pendingMessage: String? = null
    lateinit var viewComponentsBuilder: PlayerViewComponents.Builder
    private var viewComponents: PlayerViewComponents? = null
    private var toast: Toast? = null
    lateinit var carouselDecoratorBuilder: CarouselDecorator.Builder
    lateinit var cuePointsHandler: CuePointsHandler
    override lateinit var parentalControlPresenterFactory: ParentalControlPresenterFactory
    lateinit var gestureControls: GestureControls
    override lateinit var parentalControlHandler: ParentalControlHandler
    override lateinit var entitlementsPresenterFactory: EntitlementsPresenterFactory
    override lateinit var entitlementsHandler: EntitlementsHandler
    lateinit var playerContentBuilder: PlayerContent.Builder
    lateinit var presenterFactory: PlayerPresenterFactory
    lateinit var appIdentifiersBuilder: AppIdentifiers.Builder
    lateinit var playerSettingsBuilder: PlayerSettings.Builder
    private val hideControlsTask: () -> Unit
    private var lastPosition: Long = 0L
    /**
     * The presenter behind this Lazy is created on first read of basePresenter, not when the
     * activity is built.
     */
    private val basePresenterLazy: Lazy<BasePresenter>
    private var wasPlaying: Boolean? = null
    private val crossDeviceResumeAnalyticsViewModelLazy: Lazy<CrossDeviceResumeAnalyticsViewModel>
    /**
     * This is created on first read of parentalControlPresenter.
     */
    private val parentalControlPresenterLazy: Lazy<ParentalControlPresenter>
    /**
     * This is created on first read of entitlementsPresenter.
     */
    private val entitlementsPresenterLazy: Lazy<EntitlementsPresenter>
    private val progressUpdateTask: () -> Unit

    /**
     * This is read through from playerViewData on each access and is not cached in the activity.
     */
    private val isOfflineMode: Boolean
        get() = playerViewData.isOfflineMode

    private fun updateNorvaRenValidationNeeded(isNeeded: Boolean, content: PlayerContent) {
        playerViewData.updateNorvaRenValidationNeeded(isNeeded, content)
    }

    private fun playNext() {
        // This passes currentIndex + 1 unchanged. At the last of 4 items it passes 4.
        playContentAt(currentIndex + 1)
    }

    private val audioOnlyData: AudioOnlyData?
        get() = multiPlayerView?.audioOnlyData

    private fun observeConnectivity() {
        // Observing with this activity as owner ties updates to its lifecycle, so
        // onConnectivityChanged runs only while the activity is active.
        watcher.connectivityState.observe(this) { isConnected -> onConnectivityChanged(isConnected) }
    }

    private val crossDeviceResumeAnalyticsViewModel: CrossDeviceResumeAnalyticsViewModel
        get() = crossDeviceResumeAnalyticsViewModelLazy.value

    private val assetType: String?
        get() = playerViewData.assetType

    /**
     * When the view data holds no content, each read returns a new empty list instead of null.
     */
    private val contentList: List<PlayerContent>
        get() = playerViewData.content ?: ArrayList()

    /**
     * Unknown or missing layout values resolve to PLAYER_A in fromValue, so they also count as
     * A-or-E here.
     */
    private val isPlayerAOrE: Boolean
        get() = playerType == PlayerType.PLAYER_A || playerType == PlayerType.PLAYER_E

    private val isPlayerE: Boolean
        get() = playerType == PlayerType.PLAYER_E

    private val isLiveMode: Boolean
        get() = playerViewData.liveMode

    private fun playPrevious() {
        // This passes currentIndex - 1 unchanged. At the first item it passes -1.
        playContentAt(currentIndex - 1)
    }

    private val playerLayout: Layout?
        get() = playerViewData.playerLayout

    /**
     * This is resolved from playerViewData on every read, so a change to the layout value takes
     * effect on the next check.
     */
    private val playerType: PlayerType
        get() = PlayerType.fromValue(playerViewData.playerType)

    override fun onShowControlsRequested() {
        showControls(true)
    }

    override val entitlementsPresenter: EntitlementsPresenter
        get() = entitlementsPresenterLazy.value

    /**
     * With no current content, no full-content request is made.
     */
    override fun onFullContentRequested() {
        val content = currentContent
        if (content != null) {
            presenter.requestContent(content, PlayerPresenter.LoadType.FULL)
        }
    }

    override fun onAdMarkersUpdated(adMarkerTimeList: List<Long>, adMarkerPercentageList: List<Int>) {
        // Only the percentage list positions the markers. The time list is ignored here.
        viewComponents?.markedSeekBar?.setMarkersPositions(adMarkerPercentageList)
    }

    val multiPlayerView: MultiPlayerView?
        get() = viewComponents?.multiPlayerView

    override fun onBufferingStarted() {
        setBuffering(true)
    }

    override fun onNorvaRenValidated(
        params: NorvaRenPopupParams?,
        parentalControlValidationResponse: ParentalControlPinValidationResponse
    ) {
        // Playback starts whatever the popup params or validation response contain, including null
        // params.
        startPlayback()
    }

    override fun M5(seekBar: CircularSeekBar) {
        startSeeking()
    }

    /** Hides the system bars in immersive sticky full-screen mode. */
    fun hideSystemUi() {
        window?.decorView?.systemUiVisibility = 4871
    }

    override fun onContentSelected(content: PlayerContent?) {
        showControls(true)
    }

    override fun onHideControlsRequested() {
        showControls(false)
    }

    override fun clearPendingMessage() {
        pendingMessage = null
    }

    override fun onMuteChanged(isMuted: Boolean) {}

    override fun onRetryClicked() {
        retryPlayback()
    }

    override fun onPlaybackStateChanged() {
        updatePlayPauseButton()
    }

    override fun onPlaybackCompleted() {
        setPlaybackCompleted(true)
    }

    override fun onCuePointsResumed() {
        cuePointsHandler.resume()
    }

    override fun onOverlayDismissed() {
        setOverlayVisible(false, true)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onOptionClicked(option: SettingsOption?, holder: SettingsOptionAdapter.ViewHolder?) {}

    override fun onSchedulingClicked(scheduling: Scheduling?) {}

    override val parentalControlPresenter: ParentalControlPresenter
        get() = parentalControlPresenterLazy.value

    override fun onSchedulingFocused(scheduling: Scheduling?) {}

    override fun onSettingsOpened() {}

    /** Shows the controls when there is no player, or when it is paused and no ad is playing. */
    override fun onPlayerClicked() {
        showControls(multiPlayerView == null || (multiPlayerView?.isPlaying() == false && !isAdPlaying))
    }

    override fun j0(seekBar: CircularSeekBar) {
        seekToProgress(seekBar.progress)
    }

    override fun onPlaybackError(message: String?) {
        // Only the PLAYER_E layout leaves the screen when the error popup is dismissed. Other
        // layouts stay open.
        showErrorPopup(message = message, closeOnDismiss = true) {
            if (playerType == PlayerType.PLAYER_E) {
                onBackPressed()
            }
        }
    }

    override fun reloadContent() {
        presenter.reload()
    }

    override fun onControlsTimeout() {
        showControls(false)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        startSeeking()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // The platform SeekBar reports an Int, while the circular seek bar passes its progress
        // straight to seekToProgress. The conversion lets both share the same seek path.
        seekToProgress(seekBar.progress.toFloat())
    }

    override fun hideThumbnail() {
        viewComponents?.thumbnailImage?.visibility = View.GONE
    }

    override fun hideMessage() {
        showMessage(null)
    }

    override fun onTrackSelected(trackId: String?) {}

    override fun onCuePointsPaused() {
        cuePointsHandler.pause()
    }

    override fun isEmbedded(): Boolean {
        return false
    }

    override val basePresenter: BasePresenter
        get() = basePresenterLazy.value

    enum class PlayerType(val value: String) {
        PLAYER_A("player_layout_a"),
        PLAYER_B("player_layout_b"),
        PLAYER_C("player_layout_c"),
        PLAYER_D("player_layout_d"),
        PLAYER_E("player_layout_e");

        companion object {
            /** Falls back to [PLAYER_A] when no layout matches. */
            fun fromValue(value: String?): PlayerType =
                values().firstOrNull { value.equals(it.value, ignoreCase = true) } ?: PLAYER_A
        }
    }

    companion object {
        fun startPlayer(view: BaseView?, contents: Contents?, isLive: Boolean) {
            val list = ArrayList<PlayerContent>()
            val defaultBuilder = PlayerContent.defaultBuilder
            // When contents or its id is null, this yields the four-character string "null" rather
            // than a null id.
            val id = (contents?.id).toString()
            // The "no image" placeholder is used only when contents or its image is null. An image
            // whose imageUrl is null still passes null through.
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
            val intent = newIntent(view?.viewContext)
            // The intent carries only the target class and no extras. The content list reaches the
            // player through setPlayerViewData, so it is set here before the activity is started.
            view?.setPlayerViewData(PlayerViewData.createInstance(content = list, liveMode = isLive))
            // When view or its hostActivity is null, nothing starts and no error is raised.
            view?.hostActivity?.startActivity(intent)
        }

        fun newIntent(context: Context?): Intent {
            return Intent(context, PlayerActivity::class.java)
        }

        fun setSeekBarLabel(seekBar: SeekBar?, label: String?) {}

        fun startPlayer(view: BaseView?, response: AssetResponse?) {
            // Assets opened through this overload always start in non-live mode.
            startPlayer(view, response?.dataAsset, false)
        }
    }
}

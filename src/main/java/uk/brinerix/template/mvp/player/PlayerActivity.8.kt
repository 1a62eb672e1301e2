package uk.brinerix.template.mvp.player

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import bu.PlayerAnalyticsHelper
import app.bookmark.BookmarksHost
import app.player.view.PlayerView2
import app.adapters.LivePlayerAdapter
import app.adapters.PlayerSettingsAdapter
import app.analytics4.PlayerTypeProvider
import iu.ContentListAdapter
import app.skipbutton.SkipButtonController
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.tankery.lib.circularseekbar.CircularSeekBar
import app.extensions.ResourceUtils
import app.extensions.onTouchFocusChanged
import app.utils.ContentPresenterContract
import app.utils.DateTimeUtils
import app.utils.PopupFactory
import app.norvaren.ParentalControlListener
import app.orientation.PlaybackListener
import tv.telequebec.R
import uk.brinerix.template.models.custom.ParentalControlPinPopupResponse
import uk.brinerix.template.models.custom.ParentalControlPinPopupResponse.ParentalControlPinPopupResponseType
import uk.brinerix.template.models.custom.ParentalControlPinValidationResponse
import uk.brinerix.template.models.custom.NorvaRenPopupParams
import uk.brinerix.template.models.custom.PlayerContent
import uk.brinerix.template.models.custom.PlayerViewData
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.Contents
import app.bookmark.PlayerEventsListener

class PlayerActivity : PlayerActivityBase(), PlayerTypeProvider, PlayerEventsListener,
    SeekBar.OnSeekBarChangeListener, View.OnClickListener, PlayerMvpView, PlayerSettingsAdapter.OptionListener,
    View.OnTouchListener, LivePlayerAdapter.Listener, ParentalControlListener, PlaybackListener,
    CircularSeekBar.OnCircularSeekBarChangeListener, PlayerSettingsFragment.Callbacks,
    ContentListAdapter.OnItemListener, BookmarksHost {

    private var binding: PlayerView2? = null

    private var finishRequested = false
    private var isFullscreen = false
    private var adBreakActive = false

    private var toast: Toast? = null

    private var hideJob: Job? = null

    lateinit var adTracker: SkipButtonController
    lateinit var contentPresenter: ContentPresenterContract
    private var pendingPosition: Int = 0
    private var isCasting = false
    private var contents: Contents? = null
    private var controlsHideDelay: Long = 0L
    private var initialScrollDone = false
    private var dialogDismissed: Boolean? = null
    private var currentIndex: Int = 0
    private var pendingIndex: Int = 0
    private var audioOnlyPending = false
    private var pinPopupShown = false
    private var wasPlaying = false

    private val presenter: PlayerPresenter by lazy { PlayerPresenter(this) }

    private val analyticsHelper: PlayerAnalyticsHelper by lazy { PlayerAnalyticsHelper(this) }

    lateinit var popup: PopupWindow

    private var broadcastReceiver: BroadcastReceiver? = null

    private val viewData: PlayerViewData
        get() = dataBinding.viewData

    private fun cancelHideJob() {
        hideJob?.cancel()
    }

    private fun setContentList(value: List<PlayerContent>) {
        viewData.content = value
    }

    private fun getRequestedIndex(): Int = viewData.positionToPlay

    private fun setPlayerType(value: PlayerLayout?) {
        viewData.playerType = value?.layoutName
    }

    private fun isNotPlayerE(): Boolean = currentPlayerLayout() != PlayerLayout.PLAYER_E

    private fun isTrailerMode(): Boolean = viewData.trailerMode

    override fun onResume() {
        super.onResume()

        if (isFullscreen) {
            isFullscreen = false
            // The requested index is read before applyPositionToPlay(-1) clears it; getOrNull
            // skips the replay when the index is out of range.
            val index = getRequestedIndex()
            applyPositionToPlay(-1)
            getContentList().getOrNull(index)?.let {
                // A missing asset id is passed on as an empty string.
                onAssetClicked(index, it.assetId ?: "")
            }
        }

        finishRequested = false

        hideSystemUi()

        // The explicit true check treats a dialog state that was never set (null) like false.
        if (dialogDismissed != null && dialogDismissed == true && !audioOnlyPending) {
            getPlayerLayoutView()?.showControls2()
        }

        // A longer hide delay while touch exploration is on
        val manager = getSystemService(ACCESSIBILITY_SERVICE) as? AccessibilityManager
        // Without touch exploration the delay keeps its earlier value instead of being reset.
        controlsHideDelay = if (manager != null && manager.isTouchExplorationEnabled) 60000L else controlsHideDelay
    }

    override fun onStart() {
        super.onStart()
        firstLaunch = true
    }

    override fun onStop() {
        super.onStop()
        firstLaunch = false
        broadcastReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            // A new touch cancels any pending auto-hide so the controls stay up while the finger
            // is down.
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
            // A visible top bar means the controls are showing, so this tap hides them; a hidden
            // bar brings them back.
            setSeeking(isTopBarVisible)
        }
        // Returning true consumes every event, so the view also receives the ACTION_UP it needs.
        return true
    }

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

            // Unlike onTouch, this does not hide the controls again while a seek is already in
            // progress.
            setSeeking(isTopBarVisible && viewModel.isSeeking().not())
        }
        return super.onTouchEvent(event)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (finishRequested) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemUi()
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            if (audioOnlyPending) {
                updatePlayButton(false)
                setSeeking(false)
            }

            if (currentPlayerLayout() == PlayerLayout.PLAYER_E) {
                // Progress is read as a percentage of the duration: progress 25 of a 600000 ms
                // video gives 150000 ms.
                val duration = (seekBar.progress / 100.0f * (getPlayerLayoutView()?.videoDuration ?: -1L)).toLong()
                val remainingDurationMillis = getRemainingDuration(duration)

                updateAdText(DateTimeUtils.formatDurationShort(remainingDurationMillis, getPlayerLayoutView()?.hasCurrentAd() == false))
            } else {
                val duration = (seekBar.progress / 100.0f * (getPlayerLayoutView()?.videoDuration ?: -1L)).toLong()
                val remainingDurationMillis = getRemainingDuration(duration)

                updateAdText(DateTimeUtils.formatDuration(remainingDurationMillis, getPlayerLayoutView()?.hasCurrentAd() == false))
            }
        } else {
            // Updates that do not come from the user are mirrored onto the circular bar, and only
            // on layout C.
            if (currentPlayerLayout() == PlayerLayout.PLAYER_C)
                binding?.circularSeekBar?.progress = getPlayingPercentage(progress).toFloat()
        }
    }

    override fun onPlaybackStalled() {
        // The playing state is captured before refreshPlaybackState changes it.
        wasPlaying = getPlayerLayoutView()?.isPlaying() == true
        refreshPlaybackState(true, false)
    }

    override fun setSeeking(enabled: Boolean) {
        // On layout E, a finished video (audioOnlyPending) keeps the controls shown even when
        // seeking is requested.
        val isSeeking = if (currentPlayerLayout() == PlayerLayout.PLAYER_E) enabled && !audioOnlyPending else enabled

        contents?.let { bindSubtitle(it); bindTitle(it) }
        // After the video has ended, the skip buttons are left hidden rather than restored.
        if (audioOnlyPending.not()) {
            binding?.backwardButton?.visibility = if (isSeeking) View.GONE else View.VISIBLE
            binding?.forwardButton?.visibility = if (isSeeking) View.GONE else View.VISIBLE

        }

        binding?.topBar?.visibility = if (isSeeking) View.GONE else View.VISIBLE
        binding?.bottomContainer?.visibility = if (isSeeking) View.GONE else View.VISIBLE

        if (getPlayerLayout2() != null) {
            // The related list stays hidden until the initial scroll has been done, so it never
            // appears at a stale position.
            binding?.relatedVideosList?.visibility =
                if (isSeeking.not() && initialScrollDone) View.VISIBLE else View.GONE
        }

        if (!isSeeking) {
            scrollToSelected()
            updatePlayerBottomMargin()
        } else {
            playIfAllowed()
        }

        val PlayerE = currentPlayerLayout() == PlayerLayout.PLAYER_E

        // Trailers only show the settings button on layout E
        binding?.settingsButton?.let { button ->
            button.visibility =
                if (getPlayerLayoutView()?.hasSelectableOptions() != true
                    || (this.isTrailerMode() && PlayerE.not())
                ) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }

        binding?.playPauseButton?.visibility = if (isSeeking) View.GONE else View.VISIBLE

        // Touch focus follows the requested flag, not the layout-adjusted isSeeking.
        applyTouchFocus(enabled)
    }

    private fun applyTouchFocus(enabled: Boolean) {
        val view: View? = binding?.binding?.root
        view.onTouchFocusChanged(enabled, this)
    }

    override fun onVideoEnded() {
        // Only an entered PIN clears pinPopupShown, so after the popup is dismissed a video end is
        // still ignored here.
        if (pinPopupShown) return
        // Retry once the ad break is over
        if (adBreakActive) {
            // lifecycleScope cancels the one-second retry loop when the activity is destroyed, so
            // it cannot outlive the screen.
            lifecycleScope.launch {
                delay(1000)
                onVideoEnded()
            }
            return
        }
        // From here the order is auto-play replay, then layout E, then series or episode, then
        // leaving the screen; each branch returns so only one runs.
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
            goToNextPage()
            return
        }
        val isSeries = currentPlayerContent()?.content?.isSeries == true
        if (isSeries || currentPlayerContent()?.content?.isEpisode == true){
            goToNextPage()
            return
        }
        onBackPressed()
        return
    }

    override fun onPinFailed(activity: NorvaRenPopupParams?, response: ParentalControlPinValidationResponse) {
        // The PIN state is cleared before the failure is handed on with the server message.
        clearPinState()
        handleAssetResponse(
            false,
            response.message,
            activity?.assetResponse,
            activity?.playerContent
        )
    }

    override fun onNorvaRenRequired(
        params: NorvaRenPopupParams?,
        callback: (ParentalControlPinPopupResponse) -> Unit
    ) {
        // popup is lateinit and must already hold a window before the first PIN request.
        if (popup.isShowing) {
            // The PIN popup is already on screen
            if (popup == pinPopup) return
            popup.dismiss()
        }
        // Playback is paused before the PIN popup opens.
        getPlayerLayoutView()?.pause()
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
                    callback(ParentalControlPinPopupResponse(ParentalControlPinPopupResponseType.PIN_INSERTED, pin))
                }

                override fun onDismissed() {
                    callback(ParentalControlPinPopupResponse(ParentalControlPinPopupResponseType.POPUP_DISMISSED))
                }
            },
            params?.assetResponse,
            params?.playerContent
        )
        // Both fields are set so that a second request while this popup is showing returns early.
        pinPopup = window
        popup = window
        pinPopupShown = true
    }

    private fun registerCloseReceiver() {
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The action is compared ignoring case.
                if (intent.action != null && intent.action.equals(FINISH_ACTION, true)) {
                    finish()
                    firstLaunch = false
                }
            }
        }
    }

    private fun canSkipIntro(): Boolean {
        // Intro skipping only applies on layout E to audio-only content.
        if (currentPlayerLayout()== PlayerLayout.PLAYER_E) {
            val c = audioOnlyData()
            if (c!=null && c.isAudioOnly == true) return true
        }
        return false
    }

    enum class PlayerLayout(val layoutName: String) {
        PLAYER_A("player_layout_a"),
        PLAYER_B("player_layout_b"),
        PLAYER_C("player_layout_c"),
        PLAYER_D("player_layout_d"),
        PLAYER_E("player_layout_e");
        companion object {
            fun fromValue(value: String?): PlayerLayout {
                // Matching ignores case, so "Player_Layout_C" gives PLAYER_C; a null or unknown
                // name falls back to PLAYER_A.
                return PlayerLayout.values().firstOrNull { value.equals(it.layoutName, true) } ?: PLAYER_A
            }
        }
    }

    companion object {
        /**
         * Must be assigned before the close receiver gets a broadcast, or reading it throws.
         */
        lateinit var FINISH_ACTION: String

        @JvmField
        var firstLaunch = false
    }
}

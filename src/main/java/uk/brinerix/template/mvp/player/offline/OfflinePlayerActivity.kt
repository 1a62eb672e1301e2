/*
 * Plays a downloaded video full screen, with a control overlay that hides itself after a timeout.
 * onCreate reads a video id from the launch intent and looks the download up through listMedia. It
 * then either finishes or hands the matching item to the MultiPlayerView and starts a one-second
 * progress loop. Touches, clicks and seek bar drags all come back to this activity: touches toggle
 * the overlay and restart its hide timer, and a drag stops the progress loop until the seek is
 * sent. Pause, resume and destroy are forwarded to the player view, which records whether playback
 * was running when paused.
 */
package uk.brinerix.template.mvp.player.offline

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.google.firebase.analytics.FirebaseAnalytics
import app.databinding.MultiPlayerBinding
import app.extensions.getStringValue as getStringFromId
import app.extensions.getStringValue as getStringFromRes
import app.extensions.isVisible
import app.extensions.setVisible
import app.identifiers.AppIdentifiers
import app.media2.PlaylistItemData
import app.util.PlayerCallbacks
import player.BasePresenter
import app.track.TrackOption
import tv.telequebec.R
import uk.brinerix.multiplayerview.CrossDeviceResumeAnalyticsViewModel
import uk.brinerix.multiplayerview.MultiPlayerView
import app.utils.DateTimeUtils.formatDuration
import app.utils.AppUtils.isConnected
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import kotlin.math.roundToLong

class OfflinePlayerActivity : OfflinePlayerActivityBase(), PlayerCallbacks, SeekBar.OnSeekBarChangeListener, View.OnClickListener, View.OnTouchListener {

    companion object {
        private val TAG = OfflinePlayerActivity::class.java.simpleName

        /**
         * Builds a launch intent with no extras; onCreate reads the video id from the
         * "ARG_TASK_ID" extra, so a launch without it looks up id 0.
         */
        fun createIntent(context: Context): Intent {
            val launchIntent = Intent(context, OfflinePlayerActivity::class.java)
            return launchIntent
        }
    }

    private var binding: MultiPlayerBinding? = null
    private var playerView: MultiPlayerView? = null
    private var licenseKey: String? = null
    private var licenseData: ByteArray? = null
    private var startPosition: Long = 0

    /**
     * These lateinit fields are not set here; reading one before assignment throws, and uiHandler
     * and controlsHandler are used as soon as the lookup returns or a touch arrives.
     */
    lateinit var presenter: BasePresenter
    lateinit var uiHandler: Handler
    lateinit var controlsHandler: Handler
    lateinit var analytics: FirebaseAnalytics
    lateinit var appIdentifiersBuilder: AppIdentifiers.Builder

    /**
     * Starts true, so the first onResume also calls showControls when a player view exists.
     */
    private var wasPlayingOnPause: Boolean = true
    /**
     * Posted on controlsHandler by scheduleHideControls and removed by cancelHideControls, so at
     * most one hide is pending through these two methods.
     */
    private val hideControlsRunnable = Runnable {
        setControlsVisible(false)
    }
    private val crossDeviceViewModel: CrossDeviceResumeAnalyticsViewModel by viewModels()

    override fun showTitle(title: String) {
    }

    /**
     * In milliseconds; onCreate and onResume raise it to 60000 when touch exploration is on.
     */
    private var controlsTimeout: Long = 3000

    private fun cancelHideControls() {
        controlsHandler.removeCallbacks(hideControlsRunnable)
    }

    /**
     * Cancelling first makes each call restart the countdown rather than stack: calls at 0 s and 2
     * s with 3000 ms hide the controls at 5 s.
     */
    private fun scheduleHideControls() {
        cancelHideControls()
        controlsHandler.postDelayed(hideControlsRunnable, controlsTimeout)
    }


    /**
     * Both layouts always change together, and onTouch reads rootLayout's visibility as the
     * overlay's current state.
     */
    private fun setControlsVisible(visible: Boolean) {
        binding?.rootLayout?.setVisible(visible)
        binding?.controlsLayout?.setVisible(visible)
    }

    /**
     * Immersive sticky mode; it is reapplied on every onResume.
     */
    fun hideSystemUi() = with(window) {
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    override fun showSubtitle(subtitle: String) {
    }

    override fun setLoading(loading: Boolean) {
        binding?.elapsedText?.text = getStringFromId(this, if (loading) R.string.fa_pause else R.string.fa_play)
        if (loading) {
            setControlsVisible(true)
        }
        binding?.setSubtitle(getStringFromRes(this, if (loading) R.string.pause else R.string.play))
    }

    // The stored download with this id as a playlist item, or null when there is none.
    private fun loadOfflineItem(videoId: Long, onResult: (PlaylistItemData?) -> Unit) {
        // A false return from listMedia is handled like no match: onResult gets null at once
        // instead of waiting for the list callback.
        if (!listMedia { list -> onResult(list?.firstOrNull { it.videoId == videoId }?.let { PlaylistItemData.fromVideoData(it) }) }) {
            onResult(null)
        }
    }

    override fun setFullscreen2(fullscreen: Boolean) {
    }

    override fun showError() {

    }

    override fun showControls() {
        setControlsVisible(true)
        scheduleHideControls()
    }

    override fun hideControls2() {

    }

    override fun setPlaylists(
        audioList: ArrayList<TrackOption>,
        subtitleList: ArrayList<TrackOption>,
        videoQualityList: ArrayList<TrackOption>
    ) {

    }

    override fun setChapterMarks(
        adMarkerTimeList: List<Long>,
        adMarkerPercentageList: List<Int>
    ) {

    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_offline_player)

        binding?.setTitle(getStringFromRes(this, R.string.back))
        binding?.setSubtitle(getStringFromRes(this, R.string.play))

        binding?.seekBar?.setOnSeekBarChangeListener(this)
        binding?.elapsedText?.setOnClickListener(this)
        binding?.playerView?.setOnTouchListener(this)
        binding?.controlsLayout?.setOnTouchListener(this)
        binding?.rootLayout?.setOnTouchListener(this)
        binding?.thumbnailView?.setOnClickListener { onBackClicked(it) }

        val videoId: Long = intent.getLongExtra("ARG_TASK_ID", 0L)
        loadOfflineItem(videoId) { result ->
            currentPlaylistItem = result
            // Without a matching download the activity closes, and no player setup or progress
            // loop starts.
            if (currentPlaylistItem == null) {
                finish()
                return@loadOfflineItem
            }

            // Started only once an item exists; the runnable keeps reposting itself.
            uiHandler.post(progressUpdater)

            // Give screen reader users more time before the controls hide
            val accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
            // For example, with touch exploration on, 60 * 1000 gives 60000 ms; otherwise 3 * 1000
            // gives 3000 ms.
            controlsTimeout = (if (accessibilityManager?.isTouchExplorationEnabled == true) 60 else 3) * 1000L

            binding?.remainingText?.text = currentPlaylistItem?.name

            crossDeviceViewModel.setResumeTarget(presenter.getSessionKey())

            // Kept in playerView for this class's calls and in multiPlayerView for the base class.
            playerView = binding?.playerView
            multiPlayerView = playerView
            binding?.playerView?.let { it.initWithActivity(this, this, null) }
            // The stored copy plays through the player's offline lookup (a DRM-free stream needs no licence).
            setVideoParams(currentPlaylistItem)

            if (licenseKey != null && licenseData != null) {
                binding?.playerView?.playOfflineVideo(licenseKey.orEmpty(), null, startPosition, licenseData!!)
            }
        }
    }

    /**
     * Called back by the player once it is set up, so the identifiers reach the view model only
     * after initWithActivity.
     */
    override fun onPlayerInitialized() {
        crossDeviceViewModel.setAppIdentifiers(appIdentifiersBuilder.setIdentifiers(AppIdentifiers.Source2.VOD_PLAYER, "com.example.player").build())
    }

    // Refreshes the seek bar and the time labels once per second
    private val progressUpdater: Runnable = object : Runnable {
        override fun run() {
            // The seek bar holds the percentage played, as the seek reads it, e.g. 30000 of 120000 ms
            // gives 25. With no player, or no duration yet, it is 0.
            binding?.seekBar?.progress = playerView?.getPlayingPercentage()?.toInt() ?: 0
            // Buffered percentage, or -1 when there is no player view.
            binding?.seekBar?.secondaryProgress = playerView?.getBufferedPercentage() ?: -1
            // Both labels show the same formatted playback position.
            binding?.timeLabel?.text = formatDuration(playerView?.getPlaybackPosition(), playerView?.hasCurrentAd() == false)
            binding?.liveLabel?.text = formatDuration(playerView?.getPlaybackPosition(), playerView?.hasCurrentAd() == false)
            // Reposting itself gives the once-per-second loop, which runs until removed by
            // onStartTrackingTouch.
            uiHandler.postDelayed(this, 1000)
        }
    }


    override fun onClick(view: View) {
        // Any click counts as activity and restarts the hide countdown.
        scheduleHideControls()
        when (view.id) {
            R.id.play_pause_bt -> {
                // While casting, the tap only shows the player's controls; otherwise it toggles
                // local playback.
                if (playerView?.isCastConnected() == true) {
                    playerView?.showControls()
                } else if (playerView?.isPlaying() == true) {
                    playerView?.pause()
                } else {
                    playerView?.play()
                }
            }
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    override fun onPlaybackStarted() {

    }

    override fun setPlaying(playing: Boolean) {
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            val progressFloat = seekBar.progress * 1f / 100
            val videoDuration: Long = playerView?.getVideoDuration() ?: -1
            val value: Long = (progressFloat * videoDuration).toLong()
            val label = formatDuration(value, playerView?.hasCurrentAd() == false)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // Stops the loop so it does not overwrite the thumb while the user drags.
        uiHandler.removeCallbacks(progressUpdater)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        playerView?.also {
            // Turns the bar's percentage back into milliseconds: progress 25 on 120000 ms seeks to
            // 30000.
            val progressFloat = seekBar.progress * 0.01
            it.seekTo((progressFloat * (playerView?.getVideoDuration() ?: -1L)).roundToLong())
        }
        // Restarts the loop removed in onStartTrackingTouch.
        uiHandler.post(progressUpdater)
    }


    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Pressing holds the overlay open for the whole gesture.
            cancelHideControls()
        }
        if (event.action == MotionEvent.ACTION_UP) {
            // Forward the tap to the player view
            binding?.playerView?.performClick()
            scheduleHideControls()
            // Flips the overlay: visible becomes hidden and hidden becomes visible.
            setControlsVisible(binding?.rootLayout?.isVisible != true)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        hideSystemUi()
        // Controls come back only when playback was running at the last pause.
        if (wasPlayingOnPause) {
            playerView?.showControls()
        }
        val accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        // Keeps the existing timeout unless touch exploration is now on, in which case it becomes
        // 60000 ms.
        controlsTimeout = if (accessibilityManager?.isTouchExplorationEnabled == true) 60 * 1000L else controlsTimeout
    }

    override fun onPause() {
        super.onPause()
        // Read before pause() so the flag reflects playback state when the activity left the
        // foreground.
        wasPlayingOnPause = playerView?.isPlaying() == true
        playerView?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases the player view when the activity is torn down.
        playerView?.destroy()
    }
}

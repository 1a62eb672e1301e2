/*
 * Runs a full-screen live-event player that keeps polling the event's status and reacts to each
 * answer. onCreate reads the intent extras, asks the presenter for the status and the asset, and
 * builds an update tracker whose listeners count failures, close the screen or fetch the asset
 * again; the listener under ALL re-requests the status, so each answer can lead to the next
 * request. Presenter answers arrive in onLiveEventStatus, which updates the player and error
 * overlay before handing the mapped status to the tracker. Playback runs from onPlayerInitialized
 * through startPlayback and loadVideoInfo to onVideoInfo, and a FINISHED status hands over to
 * PlayerActivity through onAssetReady.
 */
package uk.brinerix.template.mvp.liveEvents.player

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import app.util.PlayerCallbacks
import app.databinding.LiveEventPlayerBinding
import io.reactivex.rxjava3.core.Observable
import app.extensions.ErrorMessageMapper
import app.extensions.ResourceUtils
import io.reactivex.rxjava3.disposables.Disposable
import app.identifiers.AppIdentifiers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import liveevents.LiveEventDetailsView
import app.utils.ImageLoader
import app.utils.LiveEventsPlayerPresenter as PresenterFactory
import app.databinding.BackgroundPlayerBinding
import app.track.TrackOption
import tv.telequebec.R
import uk.brinerix.multiplayerview.CrossDeviceResumeAnalyticsViewModel
import uk.brinerix.template.managers.LiveEventsUpdateTracker
import uk.brinerix.template.managers.LiveEventsUpdateTracker.Status.*
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.LiveEventStatusResponse
import uk.brinerix.template.models.dto.PlaybackResponse
import uk.brinerix.template.mvp.player.PlayerActivity

class LiveEventPlayerActivity : LiveEventPlayerBaseActivity(), LiveEventsPlayerView, PlayerCallbacks {

	/**
	 * Created lazily because presenterFactory is injected after construction; the first use is in
	 * onCreate.
	 */
	private val playerPresenter: PlayerPresenter by lazy { presenterFactory.createPresenter(this) }
	private val analyticsViewModel: CrossDeviceResumeAnalyticsViewModel by viewModels()
	private lateinit var binding: LiveEventPlayerBinding
	/**
	 * Counts DISCONNECTED and ERROR statuses; set back to 0 when a healthy status arrives while
	 * playing or when an available status reloads the stream.
	 */
	private var retryCount: Int = 0
	private var isPlayerReady: Boolean = false
	/**
	 * Set by showSubtitle and cleared by onPlayerReady or by an available status; an error status
	 * while it is set closes the screen.
	 */
	private var reloadRequested: Boolean = false
	/**
	 * Stops FINISHED from requesting the asset twice; showError clears it so a later FINISHED can
	 * ask again, and onAssetReady hands over to PlayerActivity only while it is set.
	 */
	private var assetRequested: Boolean = false
	private var asset: AssetResponse? = null
	/**
	 * showPlayerError shows the overlay only while this is true.
	 */
	private var errorAlreadyShown = false
	/**
	 * Kept so an available status after failures can feed the last stream info back into
	 * onVideoInfo.
	 */
	private var videoInfo: PlaybackResponse? = null

	@Inject
	lateinit var presenterFactory: PresenterFactory

	@Inject
	override lateinit var liveEventsFactoryProvider: LiveEventDetailsView.DetailsFactorySelector

	private var detailsFactory: LiveEventDetailsView.DetailsFactory<*>? = null
	private var detailsView: LiveEventDetailsView? = null
	private var assetId: Int = 0
	private var playlistId: String = ""
	private var assetName: String = ""
	private var landscapeImageUrl: String = ""
	private var portraitImageUrl: String = ""
	private var castImageUrl: String = ""
	private var videoId: String = ""
	/**
	 * Non-null while a hide countdown is pending.
	 */
	private var topBarTimer: Disposable? = null

	@Inject
	lateinit var appIdentifiersBuilder: AppIdentifiers.Builder

	@Inject
	lateinit var updateTrackerBuilder: LiveEventsUpdateTracker.Builder

	private lateinit var updateTracker: LiveEventsUpdateTracker

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = LiveEventPlayerBinding.inflate(layoutInflater)
		setContentView(binding.root)
		hideSystemUi()
		// A missing asset extra keeps 0, and extras that start() does not put, such as the name,
		// images and start date, fall back to empty strings and 0L.
		assetId = intent?.getIntExtra("ARG_ASSET_ID", assetId) ?: assetId
		assetName = intent?.getStringExtra("ARG_ASSET_NAME") ?: ""
		castImageUrl = intent?.getStringExtra("ARG_ASSET_CAST_IMAGE_URL") ?: ""
		portraitImageUrl = intent?.getStringExtra("ARG_ASSET_PORTRAIT_IMAGE_URL") ?: ""
		landscapeImageUrl = intent?.getStringExtra("ARG_ASSET_LANDSCAPE_IMAGE_URL") ?: ""
		// start() stores a null extra for a negative playlist, which ends up here as an empty
		// string.
		playlistId = intent?.getStringExtra("ARG_PLAYLIST_ID") ?: ""
		videoId = intent?.getStringExtra("ARG_VIDEO_ID") ?: ""
		val date = intent?.getLongExtra("ARG_ASSET_START_DATE", 0L) ?: 0L
		// First status request; later ones come from the ALL listener and showSubtitle.
		playerPresenter.loadLiveEventStatus(assetId.toString())
		analyticsViewModel.setResumeTarget(playerPresenter.getResumeTarget())
		binding.brightcoveVideoViewSnippet.multiPlayerView.initWithActivity(this, this, null)
		// Returning true consumes every touch, so the player view's own onTouchEvent does not run
		// and a touch only shows the top bar.
		binding.brightcoveVideoViewSnippet.multiPlayerView.setOnTouchListener { _, _ ->
			showTopBar()
			true
		}
		binding.backArrow.setOnClickListener { onBackPressed() }
		updateTracker =
			updateTrackerBuilder.setDates(date, 0).build().apply {
				// Fetches the asset with assetRequested set, so onAssetReady moves on to
				// PlayerActivity.
				addListener(FINISHED) { status ->
					if (!assetRequested) {
						assetRequested = true
						playerPresenter.loadAsset(assetId.toString(), status.value, playlistId)
					}
				}
				addListener(PROCESSING_VOD) {
					onBackPressed()
				}
				addListener(ENDED) {
					onBackPressed()
				}
				// The screen closes only when the count equals exactly 9 and nothing plays, for
				// example after nine failure statuses in a row with the player stopped.
				addListener(DISCONNECTED) {
					retryCount++
					if (!binding.brightcoveVideoViewSnippet.multiPlayerView.isPlaying() && retryCount == 9) {
						onBackPressed()
					}
				}
				// Shares the counter with DISCONNECTED, so mixed failures add up toward the same
				// limit.
				addListener(ERROR) {
					retryCount++
					if (!binding.brightcoveVideoViewSnippet.multiPlayerView.isPlaying() && retryCount == 9) {
						onBackPressed()
					}
				}
				// Resets the count only for a healthy status while playing, then asks for the
				// status again, which keeps polling going as long as the tracker calls this
				// listener.
				addListener(ALL) { status ->
					if (status != ERROR && status != DISCONNECTED) {
						if (binding.brightcoveVideoViewSnippet.multiPlayerView.isPlaying()) {
							retryCount = 0
						}
					}
					playerPresenter.loadLiveEventStatus(assetId.toString())
				}
			}
		// Runs with assetRequested still false, so onAssetReady only stores the asset for the
		// background image.
		playerPresenter.loadAsset(assetId.toString(), ALL.value, playlistId)
	}

	// Shows the top bar and hides it again after three seconds.
	private fun showTopBar() {
		// The null check stops repeated touches from stacking timers while one is pending.
		if (topBarTimer == null) {
			if (!binding.topBar.isVisible) {
				binding.topBar.isVisible = true
			}
			// An empty observable delayed by three seconds completes on the main thread, where the
			// bar is hidden and the timer released.
			topBarTimer = Observable.empty<Any>()
				.delay(3L, TimeUnit.SECONDS)
				.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
				.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
				.doOnComplete {
					// isInvisible keeps the bar's layout space, unlike isGone.
					binding.topBar.isInvisible = true
					// Disposing and nulling the handle lets the next touch start a fresh
					// countdown.
					topBarTimer
						?.let {
							if (!it.isDisposed()) {
								it.dispose()
								topBarTimer = null
							}
						}
				}
				.subscribe()
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		binding.brightcoveVideoViewSnippet.multiPlayerView.destroy()
		playerPresenter.onDetach()
	}

	/**
	 * Playback begins only here, once the player view reports it is set up, not in onCreate.
	 */
	override fun onPlayerInitialized() {
		analyticsViewModel.postSignal(playerPresenter.getAnalyticsInfo(), "com.example.app")
		analyticsViewModel.setAppIdentifiers(
			appIdentifiersBuilder
				.setIdentifiers(AppIdentifiers.Source2.LIVE_EVENT, "com.example.app")
				.build())
		startPlayback()
	}

	override fun getPresenter() = playerPresenter

	override fun resetPlayer() {}

	override fun onReminderListUpdated() {}

	override fun onResume() {
		super.onResume()
		hideSystemUi()
	}

	override fun showError(errorDetails: ErrorDetails?) {
		// Cleared even when the screen is in the background, so a later FINISHED can request the
		// asset again.
		assetRequested = false
		if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
			// Do not handle further actions in onBackPressed/finish when the player is not in foreground
			return
		}
		Toast.makeText(this, ErrorMessageMapper.getMessage(errorDetails), Toast.LENGTH_SHORT).show()

		// A running stream keeps playing after the toast; only a stopped player closes the screen.
		if (!binding.brightcoveVideoViewSnippet.multiPlayerView.isPlaying()) {
			onBackPressed()
		}
	}

	override fun onPlaybackStarted() {
		setLoadingVisible(true)
		// asset is null until loadAsset is answered, in which case a null URL is passed.
		ImageLoader.loadSimple(binding.brightcoveVideoViewSnippet.backgroundImage, asset?.dataAsset?.image?.imageUrl)
	}

	override fun onPlaybackEnded() {
		setLoadingVisible(false)
		hideContent()
		finish()
	}

	override fun onPlaybackPaused() {
		binding.brightcoveVideoViewSnippet.backgroundImage.isGone = true
	}

	override fun showBackgroundImage() {
		binding.brightcoveVideoViewSnippet.backgroundImage.isVisible = true
		ImageLoader.loadSimple(binding.brightcoveVideoViewSnippet.backgroundImage, asset?.dataAsset?.image?.imageUrl)
	}

	override fun onPlayerReady(ready: Boolean) {
		isPlayerReady = ready
		Log.d(this::class.java.simpleName, "onPlayerReady: $isPlayerReady")
		// Any ready report drops a pending reload request.
		reloadRequested = false
	}

	override fun setLoadingVisible(visible: Boolean) {
		binding.playerLoadingContainer.isGone = !visible
	}

	override fun showTitle(title: String) {
		// Marks the tracker as ERROR and replays the default status response through
		// onLiveEventStatus, then sets errorAlreadyShown so later disconnects and errors can show
		// the overlay.
		updateTracker.setStatus(ERROR)
		onLiveEventStatus(LiveEventStatusResponse.defaultLiveEventResponse)
		errorAlreadyShown = true
	}

	override fun showSubtitle(subtitle: String) {
		// The next available answer restarts playback; an error answer closes the screen.
		reloadRequested = true
		playerPresenter.loadLiveEventStatus(assetId.toString())
	}

	override fun onLiveEventStatus(response: LiveEventStatusResponse) {
		// The status is mapped and the view updated before the tracker is told, so its listeners
		// see the state already changed here; unknown strings map to AVAILABLE but fall into the
		// else branch below, which only hides the overlay.
		onEventStatus(response)
		val status: LiveEventsUpdateTracker.Status =
			when (response.eventStatus) {
				"available" -> AVAILABLE
				"ended" -> ENDED
				"finished" -> FINISHED
				"error" -> ERROR
				"canceled" -> CANCELLED
				"processing_vod" -> PROCESSING_VOD
				"disconnected" -> DISCONNECTED
				else -> AVAILABLE
			}
		when (response.eventStatus) {

			"available" -> {
				val info = videoInfo
				// The player is cleared and the saved info fed back; with null params onVideoInfo
				// takes its playWithParams branch and rebuilds the stream.
				if (retryCount > 0 && info != null) {
					binding.brightcoveVideoViewSnippet.multiPlayerView.run {
						pause()
						setPlayVideoParams(null)
						onVideoInfo(info)
					}
					retryCount = 0
					setLoadingVisible(true)
				}
				// A reload asked for by showSubtitle restarts through loadVideoInfo.
				if (reloadRequested) {
					reloadRequested = false
					startPlayback()
					setLoadingVisible(true)
				}
				if (binding.brightcoveVideoViewSnippet.multiPlayerView.isPlaying()) {
					setLoadingVisible(false)
				}
				binding.playerErrorOverlay.isGone = true
				errorAlreadyShown = false
			}

			"disconnected" -> {
				// Ready but stopped: in fullscreen or after earlier failures the overlay path
				// runs, otherwise only a cast session gets its controls back.
				if (isPlayerReady && !binding.brightcoveVideoViewSnippet.multiPlayerView.isPlaying()) {
					if (binding.brightcoveVideoViewSnippet.multiPlayerView.isFullscreen() || retryCount > 0) {
						errorAlreadyShown = true
						showPlayerError(this, R.string.event_status_stream_disconnected)
					} else {
						if (binding.brightcoveVideoViewSnippet.multiPlayerView.isCastConnected()) {
							binding.brightcoveVideoViewSnippet.multiPlayerView.showControls()
						}
					}
				} else {
					// With the flag cleared first, showPlayerError can only hide the overlay, and
					// only while playback is running.
					errorAlreadyShown = false
					showPlayerError(this, R.string.event_status_stream_disconnected)
				}
			}
			"error" -> {
				// While a reload is pending an error closes the screen instead of showing the
				// overlay.
				if (reloadRequested) {
					onBackPressed()
				} else {
					showPlayerError(this, R.string.event_status_stream_error)
				}
			}
			else -> {
				binding.playerErrorOverlay.isGone = true
			}
		}
		updateTracker.setStatus(status)
	}

	/**
	 * Shows the message, and hides the loading view, only when the overlay is hidden and
	 * errorAlreadyShown is set; otherwise it just hides the overlay if playback is running.
	 */
	private fun showPlayerError(activity: LiveEventPlayerActivity, errorResId: Int) =
		with(activity) {
			if (binding.playerErrorOverlay.isVisible.not() && errorAlreadyShown) {
				binding.playerErrorOverlay.isVisible = true
				binding.playerErrorMessage.text = ResourceUtils.getLocalizedString(activity, errorResId)
				binding.playerLoadingContainer.isGone = true
			} else {
				if (binding.brightcoveVideoViewSnippet.multiPlayerView.isPlaying()) {
					binding.playerErrorOverlay.isGone = true
				}
			}
		}

	override fun onAssetReady(asset: AssetResponse) {
		// Always stored for the background image; the handover happens only after a
		// FINISHED-triggered request.
		this@LiveEventPlayerActivity.asset = asset
		if (assetRequested) {
			PlayerActivity.start(this, asset)
			finish()
		}
	}

	override fun onVideoInfo(videoInfo: PlaybackResponse) {
		this.videoInfo = videoInfo

		// Null params means nothing is loaded yet or the available branch cleared them; a missing
		// data or stream passes null to playWithParams.
		if (binding.brightcoveVideoViewSnippet.multiPlayerView.getPlayVideoParams() == null) {

			binding.brightcoveVideoViewSnippet.multiPlayerView.pause()
			binding.brightcoveVideoViewSnippet.multiPlayerView.playWithParams(
				videoInfo.data?.stream?.createPlayVideoParams(
					assetName,
					assetId.toString(),
					playlistId,
					0L,
					castImageUrl,
					portraitImageUrl,
					landscapeImageUrl,
					null
				)
			)
			binding.brightcoveVideoViewSnippet.multiPlayerView.showControls()
		} else {
			// With params already set the current stream is paused and resumed rather than
			// rebuilt.
			binding.brightcoveVideoViewSnippet.multiPlayerView.run {
				pause()
				play()
				showControls()
			}
		}
	}

	private fun hideSystemUi() {
		// Applied in onCreate and again in onResume.
		window.decorView.systemUiVisibility =
			(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
				View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
				View.SYSTEM_UI_FLAG_FULLSCREEN or
				View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
				View.SYSTEM_UI_FLAG_LOW_PROFILE)
	}

	override fun setFullscreen2(fullscreen: Boolean) {}

	override fun stopPlayback() {}

	override fun getDetailsFactory() = detailsFactory

	override fun setDetailsFactory(factory: LiveEventDetailsView.DetailsFactory<*>?) {
		detailsFactory = factory
	}

	override fun setPlaying(playing: Boolean) {}

	override fun release() {}

	override fun getDetailsView() = detailsView

	override fun startPlayback() {
		// Shows the top bar and fetches stream info; the answer arrives in onVideoInfo.
		showTopBar()
		playerPresenter.loadVideoInfo(assetId.toString(), videoId, playlistId)
	}

	override fun onCloseRequested() {
		onBackPressed()
	}

	override fun setPlaylists(
		brightCovePlaylist: ArrayList<TrackOption>,
		audioOptions: ArrayList<TrackOption>,
		subtitleOptions: ArrayList<TrackOption>
	) = Unit

	override fun setDetailsView(detailsView: LiveEventDetailsView?) {
		this.detailsView = detailsView
	}

	override fun setChapterMarks(adMarkerTimeList: List<Long>, adMarkerPercentageList: List<Int>) {}

	companion object {
		/** Opens the player for the live event [assetId] and its live stream [videoId]; a negative [playlistId] means none. */
		fun start(activity: Activity, assetId: Int?, playlistId: Int?, videoId: String?) {
			// A null asset becomes 0; a playlistId of 12 is stored as "12", while -1 or null
			// stores a null extra.
			activity.startActivity(Intent(activity, LiveEventPlayerActivity::class.java)
				.putExtra("ARG_ASSET_ID", assetId ?: 0)
				.putExtra("ARG_PLAYLIST_ID", playlistId?.takeIf { it >= 0 }?.toString())
				.putExtra("ARG_VIDEO_ID", videoId))
		}
	}
}

/**
 * Short aliases for the binding fields used throughout the activity.
 */
private val LiveEventPlayerBinding.brightcoveVideoViewSnippet get() = brightcoveSnippet

private val BackgroundPlayerBinding.multiPlayerView get() = playerView

/*
 * Android entry screen that exits at once when Google Play Services is missing or another task
 * root already exists, and otherwise locks orientation, inflates the launch layout and asks the
 * view model to load launch data from the starting intent. Each loaded config schedules live-event
 * alarms, stores the intent for the next screen in nextIntent, and then either shows an app-code
 * form, shows an API chooser, or leaves. As player callbacks, onPlayerInitialized starts a launch
 * animation and showControls and showTitle call openNextScreen. openNextScreen does nothing while
 * nextIntent is null.
 */
package uk.brinerix.template

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.api2.ApiUtils
import app.bookmark.LiveEventNotifier
import app.databinding.LaunchScreenBinding
import app.extensions.showMessage
import app.identifiers.AppIdentifiers
import app.track.TrackOption
import app.util.PlayerCallbacks
import app.utils.AppUtils
import seldeBex.SeldeBexFragment
import javax.inject.Inject
import tv.telequebec.R
import ui.appcode.AppCodeFormFragment
import uk.brinerix.multiplayerview.CrossDeviceResumeAnalyticsViewModel
import uk.brinerix.template.models.custom.LaunchScreenData
import uk.brinerix.template.mvp.splashscreen.SplashScreenActivity
import uk.brinerix.template.viewModels.LaunchScreenViewModel
import java.io.File

class LaunchScreenActivity : LaunchScreenActivityBase(), PlayerCallbacks {

	@Inject
	lateinit var appIdentifiersBuilder: AppIdentifiers.Builder

	private val crossDeviceResumeViewModel: CrossDeviceResumeAnalyticsViewModel by viewModels()
	private val launchScreenViewModel: LaunchScreenViewModel by viewModels()
	private var binding: LaunchScreenBinding? = null
	/**
	 * Written only by handleLaunchConfig and read by openNextScreen. While it is null the activity
	 * stays on this screen.
	 */
	private var nextIntent: Intent? = null

	companion object {
		private val tag = LaunchScreenActivity::class.java.simpleName
	}

	/**
	 * Shows the fragment container and hides the player. The replace is not added to the back
	 * stack.
	 */
	private fun showApiChooserFragment() {
		binding?.apply {
			this.frameLayout.visibility = View.VISIBLE
			this.playerView.visibility = View.GONE
		}

		val fragment: Fragment = SeldeBexFragment.newInstance()
		val transaction = supportFragmentManager.beginTransaction()

		transaction.replace(R.id.frame_layout, fragment)
		transaction.commit()
	}

	private fun showAppCodeFragment() {
		binding?.apply {
			this.frameLayout.visibility = View.VISIBLE
			this.playerView.visibility = View.GONE
		}

		val fragment: Fragment = AppCodeFormFragment.newInstance()
		val transaction = supportFragmentManager.beginTransaction()

		transaction.replace(R.id.frame_layout, fragment)
		transaction.commit()
	}

	/**
	 * Pops one fragment entry if any exist, then still lets the default back handling run.
	 */
	override fun onBackPressed() {
		if (supportFragmentManager.backStackEntryCount > 0) {
			supportFragmentManager.popBackStack()
		}
		super.onBackPressed()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		if (!AppUtils.isGooglePlayServicesAvailable()) {
			showMessage(this, "Google Services not available")
			finish()
			return
		}

		if (!isTaskRoot) {
			// Android launched another instance of the root activity into an existing task
			// so just quietly finish and go away, dropping the user back into the activity
			// at the top of the stack (ie. the last state of this task)
			finish()
			return
		}

		// Tablets are held in sensor landscape and other devices in sensor portrait, before the
		// layout is inflated.
		requestedOrientation = if (App.isTablet) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

		binding = LaunchScreenBinding.inflate(layoutInflater)

		setContentView(binding?.root)

		// The same identifiers are set again in onPlayerInitialized.
		crossDeviceResumeViewModel.setAppIdentifiers(appIdentifiersBuilder.setIdentifiers(AppIdentifiers.Source2.VOD_PLAYER, "tv.telequebec").build())

		// The observer is registered before the fetch starts, so this activity receives the result
		// the fetch publishes.
		observeLaunchState()

		processIntent(intent)
	}

	override fun onNewIntent(intent: Intent) {
		Log.d(
			tag,
			"on new intent launchscreen activity"
		)
		super.onNewIntent(intent)
	}

	override fun onPause() {
		super.onPause()
		binding?.playerView?.pause()
	}

	override fun onPlayerBuffering() {
	}

	override fun onPlayerInitialized() {
		crossDeviceResumeViewModel.setAppIdentifiers(appIdentifiersBuilder.setIdentifiers(AppIdentifiers.Source2.VOD_PLAYER, "tv.telequebec").build())

		val lang = ApiUtils.getLanguage()
		// A language value containing "vemox" selects launch_animation.mp4, while any other value,
		// or null, selects launch_animation_1.mp4.
		val videoPath = if (lang != null && lang.contains("vemox")) "//android_asset/launch_animation.mp4" else "//android_asset/launch_animation_1.mp4"
		// The asset path is wrapped in a file URI, and its string form is passed to the player,
		// starting at position 0.
		val videoUri = Uri.fromFile(File(videoPath))
		binding?.playerView?.playVideo(videoUri.toString(), null, 0L)
	}

	override fun onStart() {
		super.onStart()
		// Player controls are shown on start only while a cast session is connected.
		binding?.playerView?.takeIf { it.isCastConnected() }?.showControls()
	}

	override fun setChapterMarks(
		adMarkerTimeList: List<Long>,
		adMarkerPercentageList: List<Int>
	) {
		;
	}

	override fun setFullscreen2(isFullscreenMode: Boolean) {
		;
	}

	/**
	 * Any loading change, true or false, shows the player controls.
	 */
	override fun setLoading4(isLoading: Boolean) {
		binding?.playerView?.showControls()
	}

	override fun setPlaylists(
		videoPlaylists: ArrayList<TrackOption>,
		audioPlaylists: ArrayList<TrackOption>,
		subtitlesPlaylists: ArrayList<TrackOption>
	) {
		;
	}

	override fun setPlaying(playing: Boolean) {
		;
	}

	/**
	 * When the player asks to show controls, the activity moves on to the next screen if
	 * nextIntent is set.
	 */
	override fun showControls() {
		openNextScreen()
	}

	override fun hideControls2() {
		;
	}

	override fun showError() {
		;
	}

	override fun showSubtitle(subtitle: String) {
		;
	}

	override fun showTitle(title: String) {
		openNextScreen()
	}

	private fun processIntent(intent: Intent) {
		launchScreenViewModel.fetchLaunchScreenData(intent)
	}

	private fun observeLaunchState() {
		// Each emission of launchScreen, null included, runs handleLaunchConfig once.
		launchScreenViewModel.launchScreen.observe(this, { launchScreen->
				handleLaunchConfig(this, launchScreen)
			}
		)
	}

	/**
	 * With a null config, both calls receive null, neither when flag is true, and the else branch
	 * runs openNextScreen.
	 */
	private fun handleLaunchConfig(activity: LaunchScreenActivity, launchConfig: LaunchScreenData?) {
		LiveEventNotifier.scheduleUpdateAlarm(launchConfig?.liveEventReminders)
		activity.nextIntent = SplashScreenActivity.createFromNotification(activity, launchConfig?.notificationResponse)

		when {
			launchConfig?.displayAppcodeForm == true -> {
				activity.showAppCodeFragment()
			}
			// The API chooser wins only without a valid notification. For example, a chooser flag
			// of true with a valid notification falls through to openNextScreen.
			launchConfig?.getApiChooser() == true && !launchConfig.isNotificationValid -> {
				activity.showApiChooserFragment()
			}
			else -> {
				activity.openNextScreen()
			}
		}
	}

	/**
	 * Starts the stored intent and finishes this activity, so the launch screen is not left in the
	 * task.
	 */
	fun openNextScreen() {
		val intent = nextIntent ?: return
		startActivity(intent)
		finish()
	}
}

/*
 * Runs the launch screen that turns the starting intent into navigation. onCreate copies
 * notification and app-link extras into fields and uses them to decide whether login may be
 * skipped, then creates the presenter with that flag. The presenter drives startup through the
 * SplashScreenView callbacks, which open the landing, main, update, profile, static, downloads or
 * offline screens. Before the landing or main screen is launched, addNotificationExtras copies the
 * saved fields onto its intent. The companion writes the same extra keys when it builds an intent
 * from a notification, and onStart also syncs push topic subscriptions.
 */
package uk.brinerix.template.mvp.splashscreen

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import video.data.cache.VideoDataRepository
import androidx.databinding.DataBindingUtil
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import app.databinding.ContentBinding
import app.databinding.LabeledTextBinding
import app.extensions.IntentUtils
import org.parceler.Parcels
import player.BasePresenter
import app.utils.AppUtils
import app.utils.ImageLoader
import app.utils.PopupFactory
import app.utils.PreferencesStore
import app.utils.SplashPresenterFactory
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.MainActivity
import uk.brinerix.template.models.custom.NotificationResponse
import uk.brinerix.template.models.custom.PlayerContent
import uk.brinerix.template.models.custom.SettingsItem
import uk.brinerix.template.models.custom.UniversalLinkData
import uk.brinerix.template.models.dto.AppSettingsResponse
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.Options
import uk.brinerix.template.mvp.landingscreen.LandingScreenActivity
import uk.brinerix.template.mvp.landingscreen.layouts.DynamicLandingScreenActivity
import uk.brinerix.template.mvp.offline.OfflineScreenActivity
import uk.brinerix.template.mvp.profiles.selectprofile.SelectProfileActivity
import uk.brinerix.template.mvp.settings.staticpages.StaticActivity
import uk.brinerix.template.mvp.update.UpdateActivity
import uk.brinerix.template.ralbeVan.downloads.DownloadsActivity
import uk.brinerix.template.viewModels.PushNotificationsTopicViewModel
import uk.brinerix.template.widgets.utils.ImageUtils

/**
 * Implements the SplashScreenView callbacks; every presenter call goes through safe calls, so
 * callbacks that arrive when presenter is null do nothing.
 */
class SplashScreenActivity : SplashScreenActivityHiltBase(), SplashScreenView {

    /**
     * Must be assigned before onCreate reaches the createPresenter call, otherwise the lateinit
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var presenterFactory: SplashPresenterFactory

    private var presenter: SplashPresenter? = null

    private var binding: ContentBinding? = null

    private val topicsViewModel: PushNotificationsTopicViewModel by viewModels()
    /**
     * showError retries while the count before an attempt is below maxRetries - 1, so 5 gives four
     * automatic retries before the final error handling.
     */
    private val maxRetries = 5
    private var retryCount = 0

    // For App Links
    private var universalLinkData: UniversalLinkData? = null

    // For notifications
    private var notificationTime: Long = 0
    /**
     * The fields below hold values read in onCreate so that addNotificationExtras can forward them
     * later; -1001 and empty strings mean the value was not supplied.
     */
    private var liveMode: Boolean = false
    private var videos: Parcelable? = null
    private var menuId = -1001
    private var assetId = -1001
    private var assetName: String = ""
    private var assetType: String = ""
    /**
     * Stays null when the bundle has no action key, and addNotificationExtras then adds no
     * notification extras at all.
     */
    private var action: String? = ""
    private var playlistId: String = ""
    private var seriesId: String = ""
    private var seasonId: String = ""
    private var playlistTitle: String? = ""

    /**
     * Replaces the presenter with one created with the login-skip flag set to true and starts the
     * startup flow again; only openLandingScreen calls this, for a "none" landing type.
     */
    private fun createPresenter() {
        presenter = presenterFactory.createPresenter(this, true)
        runWhenReady()
    }

    /**
     * Each topic emitted by the view model's LiveData is subscribed through FirebaseMessaging; the
     * observer is bound to this activity's lifecycle.
     */
    private fun observeTopicsToSubscribe() {
        topicsViewModel.fetchTopicsToSubscribeOnAppLaunch(true)
        topicsViewModel.getLaunchTopicsLiveData().observe(this) { topicList ->
            for (topic in topicList) {
                FirebaseMessaging.getInstance().subscribeToTopic(topic)
            }
        }
    }

    /**
     * An app link takes priority: when one is present, no notification extras are added. Otherwise
     * each action adds its own keys, which match those read in onCreate and written in
     * buildIntent.
     */
    private fun addNotificationExtras(intent: Intent) {
        if (universalLinkData != null) {
            intent.putExtra(MainActivity.argUniversalLinkData, universalLinkData)
        } else if (action != null) {
            if (action == getString(R.string.notifications_action_play_asset)) {
                intent.putExtra("ARG_LIVE_MODE", liveMode)
                intent.putExtra("ARG_VIDEOS", videos)
                intent.putExtra(MainActivity.argNotificationAction, action)
            }

            if (action == getString(R.string.notifications_action_show_asset)) {
                intent.putExtra("ARG_ASSET_ID", assetId)
                intent.putExtra("ARG_ASSET_NAME", assetName)
                intent.putExtra("ARG_ASSET_TYPE", assetType)
                intent.putExtra("ARG_PLAYLIST_ID", playlistId)
                intent.putExtra("ARG_ASSET_SERIES_ID", seriesId)
                intent.putExtra("ARG_ASSET_SEASON_ID", seasonId)
                intent.putExtra(MainActivity.argNotificationAction, action)
            }

            if (action == getString(R.string.notifications_action_open_playlist)) {
                intent.putExtra("ARG_PLAYLIST_ID", playlistId)
                intent.putExtra("ARG_PLAYLIST_TITLE", playlistTitle)
                intent.putExtra(MainActivity.argNotificationAction, action)
            }

            if (action == getString(R.string.notifications_action_open_menu)) {
                intent.putExtra(MainActivity.argMenuToOpen, menuId)
                intent.putExtra(MainActivity.argNotificationAction, action)
            }

            // Added for any non-null action, including one that matches none of the four branches
            // above.
            intent.putExtra(MainActivity.argNotificationTimestamp, notificationTime)
        }
    }

    /**
     * Mirrors observeTopicsToSubscribe: each topic emitted by the view model is unsubscribed.
     */
    private fun observeTopicsToUnsubscribe() {
        topicsViewModel.fetchTopicToUnSubscribeOnAppLaunch()
        topicsViewModel.getUnsubscribeTopicsLiveData().observe(this) { topicList ->
            for (topic in topicList) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
            }
        }
    }

    /**
     * Returns early when there is no splashScreen section. The color itself is taken from the
     * BasePresenter singleton, not from appSettings.
     */
    private fun applySplashBackground(appSettings: AppSettingsResponse.Data?) {
        if (appSettings?.splashScreen == null) {
            return
        }
        binding?.includedBinding?.iconImage?.setBackgroundColor(BasePresenter.getInstance().colorNo9)
    }

    /**
     * Builds the step that runs after the connectivity check. There are three outcomes: a
     * logged-in user who is offline and has stored downloads goes to the downloads screen, an
     * offline start opens the offline screen, and any other case starts the presenter.
     */
    private fun runWhenReady() {
        val callback: ((Boolean) -> Unit) = {
            checkConnectivity {
                // Offline with downloaded content: open the downloads screen
                if (presenter?.isLoggedIn() == true && !AppUtils.isOnline() && downloadCount > 0) {
                    DownloadsActivity.startWithBackButton(this, false)
                    finish()
                } else {
                    if (!AppUtils.isOnline()) {
                        startActivity(Intent(this, OfflineScreenActivity::class.java))
                        finish()
                    }
                    presenter?.start()
                }
            }
        }

        // runAfterLoad invokes the callback at once, so both branches reach checkConnectivity
        // immediately.
        if (presenter?.isLoggedIn() == false) {
            runAfterLoad(callback)
        } else {
            callback(true)
        }
    }

    /**
     * Written only when the device is offline, so while online it keeps whatever value it last
     * held (0 at first).
     */
    private var downloadCount = 0

    // Counts the stored downloads when offline, then continues.
    private fun checkConnectivity(onChecked: () -> Unit) {
        // Runs in lifecycleScope, so the work is cancelled if the activity is destroyed before the
        // count finishes; onChecked runs only after the count has been stored.
        lifecycleScope.launch {
            if (!AppUtils.isOnline()) {
                downloadCount = VideoDataRepository().countAllVideoData()
            }
            onChecked()
        }
    }

    private fun runAfterLoad(callback: (Boolean) -> Unit) {
        callback(true)
    }

    /**
     * The extras must be parsed before the presenter is created, because the login-skip flag they
     * produce is passed to the factory.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tablets are locked to sensor landscape and other devices to sensor portrait.
        requestedOrientation = if (App.isTablet) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }


        val bundle = intent.extras
        var isIgnoreLogin = false

        if (bundle != null) {
            // An explicit ARG_IGNORE_LOGIN sets the flag. The action branches below can only turn
            // it on, never off, because each of them checks !isIgnoreLogin first.
            if (bundle.containsKey("ARG_IGNORE_LOGIN"))
                isIgnoreLogin = bundle.getBoolean("ARG_IGNORE_LOGIN") == true
        }

        // Get the Intent that started this activity and extract the data
        // Work With App Links
        universalLinkData = IntentUtils.getUniversalLinkData(intent)

        if (bundle != null) {
            action = bundle.getString(MainActivity.argNotificationAction, null)

            // getLong returns 0 when the timestamp key is absent.
            notificationTime = bundle.getLong(MainActivity.argNotificationTimestamp)

            if (action != null) {
                if (action == getString(R.string.notifications_action_play_asset)) {
                    liveMode = bundle.getBoolean("ARG_LIVE_MODE", false)
                    videos = bundle.getParcelable<Parcelable>("ARG_VIDEOS")
                    // A play-asset notification skips login only when it carries a videos parcel.
                    val isVideos = videos != null

                    if (!isIgnoreLogin) isIgnoreLogin =
                        isVideos
                }

                if (action == getString(R.string.notifications_action_show_asset)) {
                    // assetId defaults to -1001, but buildIntent writes -1 for an id it cannot
                    // parse. That -1 differs from -1001, so it counts as supplied and does skip
                    // login.
                    assetId = bundle.getInt("ARG_ASSET_ID", -1001)

                    assetName = bundle.getString("ARG_ASSET_NAME", "")
                    assetType = bundle.getString("ARG_ASSET_TYPE", "")
                    playlistId = bundle.getString("ARG_PLAYLIST_ID", "")
                    seriesId = bundle.getString("ARG_ASSET_SERIES_ID", "")
                    seasonId = bundle.getString("ARG_ASSET_SEASON_ID", "")
                    // isAssetMissing is true only while every field read here still holds its default
                    // (-1001 or empty). Login is therefore skipped once any one of them was
                    // supplied. assetType is not part of the check.
                    val isAssetMissing =
                        assetId == -1001 && assetName.equals("", ignoreCase = true) && playlistId.equals(
                            "",
                            ignoreCase = true
                        ) && seriesId.equals("", ignoreCase = true) && seasonId.equals(
                            "",
                            ignoreCase = true
                        )
                    if (!isIgnoreLogin) isIgnoreLogin = !isAssetMissing
                }

                // Example: an id of "" with a title of "News" gives isPlaylist true, so login is
                // skipped. Only an empty id and an empty title together leave the flag unchanged.
                if (action == getString(R.string.notifications_action_open_playlist)) {
                    playlistId = bundle.getString("ARG_PLAYLIST_ID", "")
                    playlistTitle = bundle.getString("ARG_PLAYLIST_TITLE", "")
                    val isPlaylist = !(playlistId.equals(
                        "",
                        ignoreCase = true
                    ) && playlistTitle.equals("", ignoreCase = true))

                    if (!isIgnoreLogin) isIgnoreLogin = isPlaylist
                }

                if (action == getString(R.string.notifications_action_open_menu)) {
                    try {
                        // The menu id is read as a string and parsed; "12" becomes 12, while a
                        // non-numeric value leaves -1001 and does not skip login.
                        menuId = (bundle.getString(MainActivity.argMenuToOpen, "-1001")
                            .toInt())
                    } catch (e: NumberFormatException) {
                        // not a number: keep the default menu id
                    }

                    if (!isIgnoreLogin) isIgnoreLogin = menuId != -1001
                }
            }
        }

        // The layout is bound before the presenter exists, so view callbacks such as showLogo and
        // showProgress find a non-null binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash_screen)

        presenter = presenterFactory.createPresenter(this, isIgnoreLogin)
        // Uses the configuration the presenter already holds, so the background can be applied
        // before any settings load.
        applySplashBackground(presenter?.appConfig)

        hideSystemUi()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Detaches the presenter when the activity is destroyed, so it no longer holds this view.
        presenter?.onDetach()
    }

    override fun onStart() {
        super.onStart()

        // The startup flow and both topic syncs run on every onStart, not only on the first
        // launch.
        runWhenReady()
        observeTopicsToSubscribe()
        observeTopicsToUnsubscribe()
    }

    override fun openLandingScreen() {
        // A null landing type becomes "". Matching is done on the lowercased value, but
        // LANDING_TYPE carries the original text.
        val landingScreen =
            if (presenter?.appConfig?.landingPage?.type != null) presenter?.appConfig?.landingPage?.type else ""
        // Any type that contains "none", such as "None", skips the landing screens and restarts
        // startup with login skipped.
        if (landingScreen?.lowercase()?.contains("none") == true) {
            createPresenter()
            return
        }
        var intent: Intent
        when (landingScreen?.lowercase()) {
            "horizontal_carousel",
            "vertical_grid",
            -> {
                intent = Intent(this, DynamicLandingScreenActivity::class.java)
                intent.putExtra("LANDING_TYPE", landingScreen)
                addNotificationExtras(intent)
                startActivity(intent)
                finish()
            }
            else -> {
                intent = Intent(this, LandingScreenActivity::class.java)
                intent.putExtra("LANDING_TYPE", landingScreen)
                addNotificationExtras(intent)
                startActivity(intent)
                finish()
            }
        }
    }

    override fun openUpdateScreen() {
        val intent = Intent(this, UpdateActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * The splash is not finished here, so it stays on the back stack beneath profile selection.
     */
    override fun openProfileSelection(menuOptions: List<Options>?) {
        val intent = Intent(this, SelectProfileActivity::class.java)
        intent.putExtra("ARG_REQUIRE_SELECTION", true)
        startActivity(intent)
    }

    override fun showLogo(logoUrl: String) {
        // Example: "logo 1.png" becomes "logo%201.png". When the image view already has a
        // drawable, the method returns, so the logo is loaded at most once.
        val encodedUrl = logoUrl.replace(" ".toRegex(), "%20")

        if (binding?.imageView?.drawable != null) {
            return
        }

        ImageUtils.resolveResizeUrl(binding?.imageView, encodedUrl) { url ->
            ImageLoader.loadBitmapAnimated(binding?.imageView, url)
        }
    }

    /**
     * A saved login that succeeds and one that fails (below) both go on to the main screen.
     */
    override fun onSavedLoginDone(menuOptions: List<Options>?) {
        openMainScreen(menuOptions)
    }

    override fun openMainScreen(menuOptions: List<Options>?) {
        // The welcome toast is shown only to non-anonymous logged-in users whose login counter is
        // greater than 0 and who have a non-empty profile name. If the counter throws
        // IllegalStateException, the value stays -1 and no toast is shown.
        if (presenter?.isLoggedIn() == true && presenter?.isAnonymousLoggedIn() == false) {
            var loggedOnCount = -1
            try {
                loggedOnCount = PreferencesStore.incrementLoggedOnCounter(presenter?.authToken)
            } catch (ise: IllegalStateException) {
                // counter unavailable: no welcome message
            }

            if (loggedOnCount > 0) {
                if (!presenter?.getProfileName().isNullOrEmpty()) {
                    Toast.makeText(
                        this,
                        presenter?.getString2(getString(R.string.welcome_back_key)) + " " + presenter?.getProfileName(),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }

        val intent = Intent(this, MainActivity::class.java)
        // The menu options are saved through the presenter before MainActivity starts. CLEAR_TOP
        // together with SINGLE_TOP lets an existing MainActivity instance receive the intent
        // instead of a new one.
        presenter?.saveMenuOptions(menuOptions)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra(MainActivity.contentMenusTag, true)
        addNotificationExtras(intent)
        startActivity(intent)
        finish()
    }

    /**
     * The popup's action opens the store listing; the splash stays open behind it.
     */
    override fun showUpdateRequired() {
        // show "need to update" message
        val title = presenter?.getString2(getString(R.string.need_to_update_app_key))
        val desc = presenter?.getString2(getString(R.string.go_to_store_key))
        PopupFactory.showGenericPopup(
            this,
            title,
            desc,
            null,
            { view: View ->
                AppUtils.launchStore(this)
            },
            null,
        )
    }

    override fun showContentNotAvailable() {
        // show "content not available" message
        binding?.rootLayout?.visibility = View.GONE
        binding?.rootView?.setSubtitle(
            presenter?.getString2(getString(R.string.content_not_available_title)))
        binding?.rootView?.setTitle(
            presenter?.getString2(getString(R.string.content_not_available_message)))
        binding?.rootView?.root?.visibility = View.VISIBLE
    }

    override fun showProgress(show: Boolean) {
        // INVISIBLE keeps the progress bar's space in the layout, unlike GONE.
        binding?.progressBar?.visibility = if(show) View.VISIBLE else View.INVISIBLE
    }

    override fun onSavedLoginFailed(menuOptions: List<Options>?) {
        openMainScreen(menuOptions)
    }

    /**
     * Returns false when the screen has been replaced by a locked-app page and true when the
     * caller may continue. The locked branch is entered when appLocked equals 1 or when AppUtils
     * reports a television.
     */
    override fun onSettingsLoaded(appSettings: AppSettingsResponse.Data?): Boolean {
        if ((appSettings != null && appSettings.appLocked == 1) || AppUtils.isTelevision()) {
            val lockedSlug = appSettings?.lockedSlug
            // With a locked slug, the matching static page opens and the splash finishes. Without
            // one, an error layout replaces the content view and shows the logo URL and localized
            // texts.
            if (lockedSlug != null && lockedSlug.isNotEmpty()) {
                var intent = Intent(this, StaticActivity::class.java)
                val toView = SettingsItem()
                toView.friendlyUrl = lockedSlug.toString()
                intent.putExtra(
                    "ARG_STATIC",
                    Parcels.wrap(toView)
                )
                startActivity(intent)
                finish()

                return false
            } else {
                val errorBinding: LabeledTextBinding =
                    DataBindingUtil.setContentView(this, R.layout.offline_error_message)
                errorBinding.setSecondText(
                    presenter?.appConfig?.logoImage?.url)
                errorBinding.setFirstText(
                    presenter?.getString2(resources.getString(R.string.app_blocked_title)))
                errorBinding.setThirdText(
                    presenter?.getString2(resources.getString(R.string.app_blocked_message)))

                return false
            }
        }

        applySplashBackground(appSettings)

        return true
    }

    /**
     * Sets the window's system UI visibility flags; sticky immersive mode lets the bars reappear
     * briefly after a swipe and then hide again.
     */
    fun hideSystemUi() {
        // Sticky immersive mode with dimmed, hidden system bars.
        // Keep a stable layout under the navigation bar so that the content
        // doesn't resize when the system bars hide and show.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    override fun showError(error: ErrorDetails?) {
        // the check uses the count before this attempt, the message the count after it
        if (retryCount++ < maxRetries - 1){
            Toast.makeText(this, "An error occurred. Retries left: ${maxRetries - retryCount}", Toast.LENGTH_SHORT).show()
            // With equal length and interval, the timer acts as a single three-second delay before
            // the presenter is started again.
            val countDownTimer = object : CountDownTimer(3000, 3000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() { presenter?.start() }
            }
            countDownTimer.start()
        } else {
            if (!AppUtils.isOnline()) {
                val intent = Intent(this, OfflineScreenActivity::class.java)
                startActivity(intent)
                finish()
                presenter?.start()
            } else {
                val container = binding?.containerLayout
                // The snackbar stays until its OK action finishes the activity. If containerLayout
                // is null, nothing is shown.
                val snackbar = container?.let {
                    Snackbar.make(it, "Service not available. Try to clean your app data.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("OK") {
                        finish()
                    }
                    .setActionTextColor(resources.getColor(R.color.colorPrimary))
                }
                snackbar?.show()
            }
        }
    }

    companion object {
        private val TAG = SplashScreenActivity::class.java.simpleName

        /**
         * Passes null for the name and thumbnail, so buildIntent's defaults apply to both.
         */
        fun createFromNotification(
            context: Context,
            notificationResponse: NotificationResponse?,
        ): Intent {
            return buildIntent(context, null, null, notificationResponse)
        }

        /**
         * An app link is added only when it is valid. Notification extras are added only for a
         * valid notification, and each type check below is independent, so every check that passes
         * adds its keys. The timestamp is the time this intent is built.
         */
        fun buildIntent(
            context: Context,
            assetName: String?,
            thumbnail: String?,
            notificationResponse: NotificationResponse?,
        ): Intent {

            // Shadows the parameter so that a null name can be replaced with the localized loading
            // text.
            var assetName = assetName
            val intent = Intent(context, SplashScreenActivity::class.java)

            if (notificationResponse?.universalLinkData?.isValidAppLink == true) {
                intent.putExtra(
                    MainActivity.argUniversalLinkData,
                    notificationResponse.universalLinkData
                )
            }

            if (notificationResponse?.isValidNotification() == true) {
                if (assetName == null) {
                    assetName = BasePresenter.getInstance()
                        .getString2(context.getString(R.string.loading))
                }
                var thumbnail = thumbnail
                if (thumbnail == null) {
                    thumbnail = "not empty"
                }

                if (notificationResponse.isValidPlayAssetNotification()) {
                    val videos = ArrayList<PlayerContent>()
                    videos.add(
                        PlayerContent.defaultBuilder.init(
                        notificationResponse.assetId,
                        thumbnail,
                        assetName,
                        notificationResponse.playlistId,
                        false,
                        false,
                        false,
                        null
                    ).build())

                    intent.putExtra("ARG_LIVE_MODE", notificationResponse.isLive)
                    // The single-item list is wrapped with Parcels; onCreate reads it back only as
                    // a Parcelable to test whether it is present.
                    intent.putExtra("ARG_VIDEOS", Parcels.wrap<ArrayList<PlayerContent>>(videos))
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }

                if (notificationResponse.isValidShowAssetNotification()) {
                    try {
                        // A missing or non-numeric asset id is stored as -1.
                        intent.putExtra(
                            "ARG_ASSET_ID",
                            Integer.valueOf(notificationResponse.assetId)
                        )
                    } catch (e: NumberFormatException) {
                        intent.putExtra("ARG_ASSET_ID", -1)
                    } catch (e: NullPointerException) {
                        intent.putExtra("ARG_ASSET_ID", -1)
                    }

                    intent.putExtra("ARG_ASSET_NAME", assetName)
                    intent.putExtra(
                        "ARG_ASSET_TYPE",
                        notificationResponse.assetTypeOrDefault
                    )
                    intent.putExtra("ARG_PLAYLIST_ID", notificationResponse.playlistId)
                    intent.putExtra(
                        "ARG_ASSET_SERIES_ID",
                        notificationResponse.seriesId
                    )
                    intent.putExtra(
                        "ARG_ASSET_SEASON_ID",
                        notificationResponse.seasonId
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }

                if (notificationResponse.isValidOpenPlaylistNotification()) {
                    intent.putExtra(
                        "ARG_PLAYLIST_ID",
                        notificationResponse.playlistId
                    )
                    // The title is always empty here, so onCreate's playlist check depends on the
                    // playlist id alone.
                    intent.putExtra("ARG_PLAYLIST_TITLE", "")

                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }

                if (notificationResponse.isValidOpenMenuOptionNotification()) {
                    intent.putExtra(
                        MainActivity.argMenuToOpen,
                        notificationResponse.menuId
                    )

                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }

                intent.putExtra(
                    MainActivity.argNotificationTimestamp,
                    System.currentTimeMillis()
                )
                // The action is written after all type-specific extras; onCreate and
                // addNotificationExtras use it to choose which of those extras to read.
                intent.putExtra(
                    MainActivity.argNotificationAction,
                    notificationResponse.action
                )
            }
            return intent
        }
    }
}

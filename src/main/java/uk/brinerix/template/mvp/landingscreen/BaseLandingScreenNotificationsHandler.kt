/*
 * Turns the intent that opened the landing screen into a NotificationResponse and, on resume,
 * sends the user to login or to browsing. setup stores the intent and listener and, if a lifecycle
 * is given, adds this handler to it as an observer. onCreate reads the intent and prefers a valid
 * universal link over notification extras. onResume acts only on a response that reports itself
 * valid, and chooses the route from the user's authentication state. If no intent has been set,
 * onCreate returns early and no response is built, so onResume does nothing.
 */
package uk.brinerix.template.mvp.landingscreen

import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.LifecycleRegistry
import app.extensions.IntentUtils
import player.BasePresenter
import uk.brinerix.template.MainActivity
import uk.brinerix.template.models.custom.NotificationResponse
import uk.brinerix.template.models.custom.UniversalLinkData

class BaseLandingScreenNotificationsHandler(private val notificationResponseBuilder: NotificationResponse.Builder) : LandingScreenNotificationsHandler {
    private var deeplinkActions: LandingScreenListener? = null
    private var notificationResponse: NotificationResponse? = null
    private var appLink: UniversalLinkData? = null
    private var notificationType: String? = null
    private var notificationTimestamp: Long = 0
    private var liveMode: Boolean = false
    private var streamId: String? = null
    private var optionId: String? = null
    private var playlistId: String? = null
    private var seriesId: String? = null
    private var seasonId: String? = null
    private var videos: Parcelable? = null
    private var assetName: String? = null
    private var assetType: String? = null
    /**
     * Stays -1001 unless the menu extra is present, and is then sent on as text.
     */
    private var menuOption = -1001
    private var assetId = -1001
    private var notExistentValue = "not empty"
    private var playlistTitle: String? = ""
    /**
     * Limits the login prompt to one call per handler instance while the user stays
     * unauthenticated.
     */
    private var notificationShown: Boolean = false
    private var intent: Intent? = null

    override fun onCreate() {
        val currentIntent = intent ?: return
        notificationType = currentIntent.getStringExtra(MainActivity.argNotificationAction)
        appLink = IntentUtils.getUniversalLinkData(currentIntent)
        // A valid universal link wins: the builder is fed from it and all notification extras are
        // skipped.
        if (appLink != null && appLink!!.isValidAppLink) {
            notificationResponse = notificationResponseBuilder.init(appLink!!).build()
            return
        }

        // Without an action extra the response stays null, so onResume will not navigate.
        if (notificationType == null) return
        val notificationAction = NotificationResponse.NotificationAction.Companion.valueOf(notificationType!!)
        // Falls back to the current field value, which is 0 on first use.
        notificationTimestamp = currentIntent.getLongExtra(MainActivity.argNotificationTimestamp, notificationTimestamp)
        // Each branch reads only the extras that belong to its action.
        when (notificationAction) {
            NotificationResponse.NotificationAction.PLAY_ASSET -> {
                liveMode = currentIntent.getBooleanExtra("ARG_LIVE_MODE", false)
                videos = currentIntent.getParcelableExtra("ARG_VIDEOS")
            }
            NotificationResponse.NotificationAction.SHOW_ASSET -> {
                assetId = currentIntent.getIntExtra("ARG_ASSET_ID", assetId)
                assetName = currentIntent.getStringExtra("ARG_ASSET_NAME")
                assetType = currentIntent.getStringExtra("ARG_ASSET_TYPE")
                playlistId = currentIntent.getStringExtra("ARG_PLAYLIST_ID")
                seriesId = currentIntent.getStringExtra("ARG_ASSET_SERIES_ID")
                seasonId = currentIntent.getStringExtra("ARG_ASSET_SEASON_ID")
                liveMode = currentIntent.getBooleanExtra("ARG_LIVE_MODE", false)
            }
            NotificationResponse.NotificationAction.OPEN_PLAYLIST -> {
                playlistId = currentIntent.getStringExtra("ARG_PLAYLIST_ID")
                playlistTitle = currentIntent.getStringExtra("ARG_PLAYLIST_TITLE")
            }
            NotificationResponse.NotificationAction.OPEN_MENU_OPTION -> menuOption = currentIntent.getIntExtra(MainActivity.argMenuToOpen, menuOption)
            else -> {}
        }
        // Fields the action did not fill keep their defaults, e.g. assetId is sent as "-1001" for
        // OPEN_PLAYLIST. streamId and optionId are never set here, so they are always null.
        notificationResponse = notificationResponseBuilder.init(notificationTimestamp, assetId.toString(), notificationType, assetType, liveMode, streamId, menuOption.toString(), optionId, playlistId, seriesId, seasonId).build()
    }

    override fun onStart() {
        // Do nothing
    }

    override fun onResume() {
        // A null or invalid response means there is nothing to route, so each resume returns here.
        if (notificationResponse == null || !notificationResponse!!.isValidNotification()) return
        if (!BasePresenter.getInstance().isAuthenticatedUser()) {
            // Prompt only once while the user is not authenticated
            if (!notificationShown) {
                notificationShown = true
                deeplinkActions?.onLoginClicked()
            }
            return
        }
        // Unlike the login prompt, this call is not guarded, so it runs on every resume while the
        // response stays valid.
        deeplinkActions?.onBrowseClicked()
    }

    override fun onPause() {
        // Do nothing
    }

    override fun onStop() {
        // Do nothing
    }

    /**
     * The intent and listener are stored before the observer is added, so lifecycle callbacks that
     * follow can read them.
     */
    override fun setup(intent: Intent, deeplinkActions: LandingScreenListener, lifecycle: LifecycleRegistry?) {
        setIntent(intent)
        setDeeplinkActions(deeplinkActions)
        lifecycle?.addObserver(this)
    }

    override fun notificationResponse(): NotificationResponse? {
        return notificationResponse
    }

    fun getDeeplinkActions(): LandingScreenListener? {
        return deeplinkActions
    }

    fun getIntent(): Intent? {
        return intent
    }

    fun setDeeplinkActions(listener: LandingScreenListener?) {
        this.deeplinkActions = listener
    }

    override fun onDestroy() {
        // Do nothing
    }

    fun setIntent(intent: Intent?) {
        this.intent = intent
    }

    /**
     * Replaces whatever onCreate built, so the next onResume routes on this value.
     */
    fun setNotificationResponse(notificationResponse: NotificationResponse) {
        this.notificationResponse = notificationResponse
    }
}

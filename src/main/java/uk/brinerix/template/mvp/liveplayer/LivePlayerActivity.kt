/*
 * Runs a live player screen that hosts a PlayerFragment and carries its launch arguments through
 * intent extras. The companion builds and starts the intent, and onCreate reads the same extra
 * keys back, using -1 for a missing id or position. While running, the activity listens for local
 * "FINISH_LIVE_ACTION" broadcasts and for device orientation changes, and it forwards window focus
 * to the player as a picture-in-picture hint. On back press it records the channel and position in
 * the preference stores before finishing, or, when in picture-in-picture, moves the app task to
 * the front.
 */
package uk.brinerix.template.mvp.liveplayer

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.player3.AutoPlayFragment
import app.databinding.AppBarBinding5 as AppBarBinding
import app.details.listener.DetailsCallbacks
import app.bookmark.OrientationHandler
import parcel.toData
import parcel.toParcel
import app.epg2.PreferenceStore
import app.utils.PreferencesStore
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.custom.PlayingStreamData
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.Options
import io.github.inflationx.viewpump.ViewPumpContextWrapper

class LivePlayerActivity : LivePlayerBaseActivity(), DetailsCallbacks {

    companion object LivePlayerLauncher {
        /**
         * Shared by every instance of the activity: onStart sets it, and onStop and FinishReceiver
         * clear it.
         */
        private var inForeground = false

        /**
         * Checks only the caller's R.id.container slot; launchPlayer passes the result on as the
         * "from auto play" flag.
         */
        private fun isPlayerShowing(activity: FragmentActivity): Boolean {
            val currentFragment = activity.supportFragmentManager.findFragmentById(R.id.container)
            return (currentFragment is AutoPlayFragment<*>)
        }

        /**
         * Null ids are stored as -1, which matches the default that onCreate uses when it reads
         * them back.
         */
        fun createIntent(callerContext: Context?, menuOption: Options?, playerLayout: String?, assetId: Int?, playListId: Int?, lastPlayerPos: Long, isFromEpg: Boolean, isFromAutoPlay: Boolean): Intent {
            return Intent(callerContext, LivePlayerActivity::class.java).apply {
                putExtra("ARG_OPTION", menuOption.toParcel())
                putExtra("ARG_PLAYER_LAYOUT", playerLayout)
                putExtra("ARG_ASSET_ID", assetId ?: -1)
                putExtra("ARG_PLAYLIST_ID", playListId ?: -1)
                putExtra("ARG_LAST_PLAYED_POS", lastPlayerPos)
                putExtra("ARG_IS_FROM_EPG", isFromEpg)
                putExtra("ARG_IS_FROM_AUTO_PLAY", isFromAutoPlay)
            }
        }

        fun setForeground(foreground: Boolean) {
            inForeground = foreground
        }

        /**
         * Starts at position -1, the same value onCreate uses when no position extra is present.
         */
        fun startPlayer(callerActivity: FragmentActivity?, assetId: Int?, playListId: Int?) {
            startPlayerFromPosition(callerActivity, assetId, playListId, -1)
        }

        fun startPlayerFromPosition(callerActivity: FragmentActivity?, assetId: Int?, playListId: Int?, lastPlayedPos: Long) {
            launchPlayer(callerActivity, null, null, assetId, playListId, lastPlayedPos)
        }

        /**
         * A requestCode of 1 or more starts the activity for a result; the default -1, or 0, uses
         * a plain startActivity. The saved player position is cleared before each launch.
         */
        fun launchPlayer(callerActivity: FragmentActivity?, menuOption: Options?, playerLayout: String?, assetId: Int?, playListId: Int?, lastPlayedPos: Long, requestCode: Int = -1, isFromEpg: Boolean = false) {
            if(callerActivity == null) return

            val intent = createIntent(callerActivity, menuOption, playerLayout, assetId, playListId, lastPlayedPos, isFromEpg, isPlayerShowing(callerActivity))
            PreferencesStore.savePlayerPosition(null)
            if(requestCode > 0)
                callerActivity.startActivityForResult(intent, requestCode)
            else
                callerActivity.startActivity(intent)
        }
    }

    /**
     * Must be assigned before onCreate reaches the listener registration; onPause and onResume
     * also use it to switch the sensor.
     */
    lateinit var deviceOrientationManager: OrientationHandler

    private val finishReceiver by lazy { FinishReceiver(this) }

    /**
     * Finishes only when the broadcast carries FINISH_FLAG = true; other "FINISH_LIVE_ACTION"
     * broadcasts are ignored.
     */
    private class FinishReceiver(private val activity: LivePlayerActivity) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val finish = intent.getBooleanExtra("FINISH_FLAG", false)
            if(finish) {
                activity.finish()
                setForeground(false)
            }
        }
    }

    /**
     * Set on the first entry into picture-in-picture and never cleared here, so onBackPressed
     * keeps taking the bring-to-front path for the rest of the activity's life.
     */
    private var inPictureInPicture = false
    /**
     * Set by onBackPressed and cleared by onResume; while set, onUserLeaveHint returns early.
     */
    private var exitRequested = false
    /**
     * Cleared on the first landscape reading, so a portrait reading taken before any landscape
     * sends no broadcast.
     */
    private var orientationPending = true
    private var channelId: String? = null
    private var lastPlayedPos = 0L
    private var fromEpg = false

    private var binding: AppBarBinding? = null

    /**
     * Hides the loading header whether or not an error was reported.
     */
    override fun onAssetLoaded(error: ErrorDetails?) = setLoading(false)

    override fun setLoading(loading: Boolean) {
        // Does nothing before setContentView has assigned binding.
        binding?.headerContainer?.visibility = if(loading) View.VISIBLE else View.GONE
    }

    /**
     * For example, if the screen starts in portrait nothing is sent; after a turn to landscape and
     * back, the portrait reading sends the broadcast. Any other orientation value is ignored.
     */
    private fun handleOrientation(orientation: Int) {
        when(orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                if(!orientationPending) {
                    sendOrientationChange()
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                orientationPending = false
            }
        }
    }

    private fun sendOrientationChange() {
        val intent = Intent("ORIENTATION_CHANGE_ACTION").apply {
            putExtra("PLAYER_EXIT", false)
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the screen on while the activity's window is showing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Mark the player as being in the foreground
        PreferenceStore.getInstance(applicationContext).setPlayerInForeground(true)

        binding = DataBindingUtil.setContentView<AppBarBinding>(this, R.layout.activity_live_player).apply {
            appBar.visibility = View.GONE
        }
        fromEpg = false

        val assetId: Int
        val playlistId: Int
        val playerLayout: String?
        val menuOption: Options?
        val startPosition: Long

        // Each val is assigned exactly once in one of the two branches. With no extras, every id
        // is -1 and channelId stays null.
        intent.extras.let { arguments ->
            if (arguments != null) {
                assetId = arguments.getInt("ARG_ASSET_ID", -1)
                playlistId = arguments.getInt("ARG_PLAYLIST_ID", -1)
                playerLayout = arguments.getString("ARG_PLAYER_LAYOUT", null)
                menuOption = arguments.getParcelable<Parcelable>("ARG_OPTION").toData()

                startPosition = arguments.getLong("ARG_LAST_PLAYED_POS", -1)
                fromEpg = arguments.getBoolean("ARG_IS_FROM_EPG")
                // Later, getChannelId() turns this back into an Int in onBackPressed; for example,
                // asset 42 gives "42" and then 42.
                channelId = assetId.toString()
            } else {
                assetId = -1
                playlistId = -1
                playerLayout = null
                menuOption = null
                startPosition = -1
            }
            val isFromAutoPlay = arguments?.getBoolean("ARG_IS_FROM_AUTO_PLAY") ?: false

            // The "CURRENT_FRAGMENT" tag is how onWindowFocusChanged finds this fragment again.
            supportFragmentManager.beginTransaction()
                    .replace(R.id.content_container, PlayerFragment.newInstance(menuOption,
                            playerLayout, assetId, playlistId, startPosition, fromEpg, isFromAutoPlay),"CURRENT_FRAGMENT")
                    .commit()
        }

        // Orientation manager
        deviceOrientationManager.addListener(object : OrientationHandler.OrientationListener { override fun onOrientationChanged(orientation: Int) = handleOrientation(orientation) })

        // Unregistered in onDestroy, before super.onDestroy().
        LocalBroadcastManager.getInstance(this).registerReceiver(
                finishReceiver, IntentFilter("FINISH_LIVE_ACTION"))
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver)
        super.onDestroy()

        // Mark the player as no longer being in the foreground
        PreferenceStore.getInstance(applicationContext).setPlayerInForeground(false)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()

        if (exitRequested) {
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean,
                                               newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (!inPictureInPicture && isInPictureInPictureMode) {
            inPictureInPicture = true
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val currentFragment = supportFragmentManager.findFragmentByTag("CURRENT_FRAGMENT")
        // A null fragment is cast to PlayerFragment?, so the safe call skips it; fragments of any
        // other type are not notified.
        if (currentFragment == null || currentFragment is PlayerFragment) {
            (currentFragment as PlayerFragment?)?.notifyPictureInPicture(hasFocus)
        }
    }

    override fun onPause() {
        super.onPause()
        deviceOrientationManager.disableSensor()
    }

    override fun onResume() {
        super.onResume()
        exitRequested = false
        deviceOrientationManager.enableSensor()
    }

    public override fun onBackPressed() {
        exitRequested = true
        // Both flags are written through the application context before either exit path is taken.
        PreferenceStore.getInstance(App.getApp()).setPlayerExited(true)
        PreferenceStore.getInstance(App.getApp()).setRefreshRequired(true)

        if (inPictureInPicture) {
            bringAppToFront(applicationContext)
        } else {
            //Update last played content
            PreferencesStore.savePlayerPosition(
                    PlayingStreamData(
                            getChannelId().toInt(),
                            lastPlayedPos)
            )
            PreferencesStore.setUpdateContinueWatchingPlaylist(true)

            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        inForeground = true
    }

    override fun onStop() {
        super.onStop()
        inForeground = false
    }

    /**
     * Moves the first task that allows it to the front, then stops. The activity finishes even if
     * there are no tasks or none could be moved.
     */
    private fun bringAppToFront(context: Context) {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val tasks = mutableListOf<ActivityManager.AppTask>()
        activityManager?.let { tasks.addAll(it.appTasks) }
        for (task in tasks) {
            try {
                // Reading taskInfo first means a task that throws IllegalStateException is skipped
                // before moveToFront is tried.
                task.taskInfo
                task.moveToFront()
                break
            } catch (e: IllegalStateException) {
                continue
            }
        }
        finish()
    }

    private fun setChannel(id: String?, lastPlayerPos: Long) {
        channelId = id
        lastPlayedPos = lastPlayerPos
    }

    private fun getChannelId(): String = channelId ?: "-1"

    /**
     * Stores the channel and position first, because onBackPressed reads them when it saves the
     * player position. The channel id is written to PreferenceStore only after onBackPressed
     * returns.
     */
    fun playChannel(channelId: String, lastPlayedPos: Long) {
        setChannel(channelId, lastPlayedPos)
        onBackPressed()
        storeChannelId(channelId)
    }

    private fun storeChannelId(channel: String?) {
        // A null id is passed on as null; an id that is not numeric makes toLong throw
        // NumberFormatException.
        PreferenceStore.getInstance(this).setLastChannelId(channel?.toLong())
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context before the activity uses it, so inflation goes through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}

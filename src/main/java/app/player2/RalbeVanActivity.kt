/*
 * An abstract base activity that supplies the PlayerController members. It builds cast and
 * download handlers on first access from factories that subclasses assign, and passes menu
 * creation and permission results on to controller hooks. Each lifecycle callback also pushes the
 * matching event into lifecycleRegistry and keeps isActivityResumed in step, so resumed state
 * reads false from the start of onPause. Refresh relaunches the activity with its current intent.
 */
package app.player2

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.cast.CastMiniControllerView
import app.track.AppConfig
import app.track.CastSettings
import app.track.DownloadSettings
import app.track.PlayerSettings
import extensions.whenContentReady
import playlist2.PlaylistView
import tv.telequebec.R
import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.multiplayerview.ralbeVanComponents.cast.BaseCastHandler
import uk.brinerix.multiplayerview.ralbeVanComponents.downloads.BaseDownloadHandler
import uk.brinerix.multiplayerview.ralbeVanViews.viewModels.RalbeVanViewModel

abstract class RalbeVanActivity : AppCompatActivity(), PlayerController {
    private val className = RalbeVanActivity::class.java.name

    override val viewModel: RalbeVanViewModel by viewModels()

    override var isActivityResumed: Boolean = false

    private var playerSettings: PlayerSettings = AppConfig.playerSettings

    override var multiPlayerView: MultiPlayerView? = null

    /**
     * Must be assigned before castHandler is read. Reading it unset throws
     * UninitializedPropertyAccessException, which is a RuntimeException, so the getter catches and
     * logs it.
     */
    lateinit var castHandlerBuilder: BaseCastHandler.CastHandlerFactory

    private var castHandlerInstance: CastMiniControllerView? = null

    // The activity's own registry, also driven manually from the lifecycle callbacks below
    override val lifecycleRegistry: LifecycleRegistry by lazy { lifecycle as LifecycleRegistry }

    private var mediaRouteButton: View? = null

    override var castSettings: CastSettings = AppConfig.castSettings

    override var downloadSettings: DownloadSettings = AppConfig.downloadSettings

    /**
     * Must be assigned before downloadHandler is read while downloads are enabled, because that
     * getter catches nothing.
     */
    lateinit var downloadHandlerBuilder: BaseDownloadHandler.Factory

    private var downloadHandlerInstance: PlaylistView? = null

    // Built on first access; a missing builder or a failing build is only logged
    override val castHandler: CastMiniControllerView?
        get() {
            // A failed build leaves the field null, so the next read tries again.
            if (castHandlerInstance == null) {
                try {
                    castHandlerInstance = castHandlerBuilder.withCastView(this).create()
                } catch (e: RuntimeException) {
                    Log.d(className, e.toString())
                }
            }
            return castHandlerInstance
        }

    // Only built when downloads are enabled in the current settings
    override val downloadHandler: PlaylistView?
        get() {
            // The setting only gates creation, so an instance built earlier is still returned
            // after downloads are turned off.
            if (downloadSettings.isDownloadEnabled && downloadHandlerInstance == null) {
                downloadHandlerInstance = downloadHandlerBuilder.withDownloadView(this).createHandler()
            }
            return downloadHandlerInstance
        }

    fun restart() {
        // Finishing first and then starting with the current intent replaces this instance with a
        // fresh one.
        finish()
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        whenContentReady {
            refreshSession()
        }
        AppConfig.setLocale(this)
        super.onCreate(savedInstanceState)
        // Upward events (create, start, resume) reach the registry after the super call, and
        // downward ones (pause, stop, destroy) before it. Each teardown event therefore reaches
        // observers before the superclass teardown runs.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        onMenuCreated(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }

    override fun onPause() {
        isActivityResumed = false
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        forwardPermissionResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        isActivityResumed = true
        super.onResume()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onStart() {
        super.onStart()
        canShowControls()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    /**
     * With no view set through setMediaRouteButton, each read looks up media_route_button in the
     * layout again and can return null.
     */
    override val routeButton: View?
        get() = mediaRouteButton ?: findViewById<View>(R.id.media_route_button)

    override fun requestPermissions2(permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(this, permissions, requestCode)
    }

    override fun getContext(): Context? = this

    override fun refresh() {
        restart()
    }

    /**
     * Passing null clears the stored view, so routeButton falls back to the layout lookup.
     */
    override fun setMediaRouteButton(view: View?) {
        mediaRouteButton = view
    }

    override fun getActivity(): FragmentActivity = this
}

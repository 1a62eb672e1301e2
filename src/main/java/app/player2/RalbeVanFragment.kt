/*
 * Base fragment for player screens that lazily builds a cast controller and a download view from
 * injected factories and exposes them, with the player view, route button and settings, through
 * PlayerController overrides. Each lifecycle callback also pushes the matching event into the
 * fragment's own LifecycleRegistry and updates a resumed flag, with upward events sent after the
 * superclass call and downward ones before it. onStart is where the cast handler is first
 * requested, so castHandlerBuilder should be assigned before the fragment starts. Permission
 * requests and results, menu creation and fragment removal go through small helpers.
 */
package app.player2

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.cast.CastMiniControllerView
import app.track.AppConfig
import playlist2.PlaylistView
import extensions.whenViewReady
import tv.telequebec.R
import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.multiplayerview.ralbeVanComponents.cast.BaseCastHandler
import uk.brinerix.multiplayerview.ralbeVanComponents.downloads.BaseDownloadHandler
import uk.brinerix.multiplayerview.ralbeVanViews.viewModels.RalbeVanViewModel

abstract class RalbeVanFragment : Fragment(), PlayerController {
    /**
     * Read on castHandler access; reading it unassigned throws
     * UninitializedPropertyAccessException, a RuntimeException that the castHandler getter catches
     * and logs.
     */
    lateinit var castHandlerBuilder: BaseCastHandler.CastHandlerFactory
    /**
     * Read by downloadHandler only while downloads are enabled; unlike the cast factory, an
     * unassigned value here is not caught.
     */
    lateinit var downloadHandlerBuilder: BaseDownloadHandler.Factory

    private var castWrapper: CastMiniControllerView? = null
    private var downloadWrapper: PlaylistView? = null
    private var mediaRouteButton: View? = null
    private var playerView: MultiPlayerView? = null
    private var resumed = false

    /**
     * Backs downloadSettings, starting from AppConfig.downloadSettings until the setter replaces
     * it.
     */
    private var viewComponents = AppConfig.downloadSettings
    /**
     * Backs castSettings, starting from AppConfig.castSettings until the setter replaces it.
     */
    private var playerState = AppConfig.castSettings
    private var featureSet = AppConfig.playerSettings


    override val viewModel: RalbeVanViewModel by activityViewModels()
    private val tag = RalbeVanFragment::class.java.name

    // Lifecycle events are forwarded to the registry by hand
    override val lifecycleRegistry: LifecycleRegistry by lazy {
        // Fragment's lifecycle is typed as Lifecycle, so the cast exposes handleLifecycleEvent;
        // lazy defers the cast until first use.
        lifecycle as LifecycleRegistry
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // refreshSession is deferred through whenViewReady rather than run during onCreate.
        whenViewReady {
            refreshSession()
        }
        // Upward events (create, start, resume) are dispatched after the super call so observers
        // see the fragment already in that state.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override val multiPlayerView: MultiPlayerView?
        get() = playerView

    // Built once; stays null if the builder fails
    override val castHandler: CastMiniControllerView?
        get() {
            if (castWrapper == null) {
                try {
                    // Each access while castWrapper is null retries the build, since only a
                    // successful result is cached.
                    castWrapper = castHandlerBuilder
                        .withCastView(this)
                        .create()
                } catch (e: RuntimeException) {
                    Log.d(tag, e.toString())
                }
            }
            return castWrapper
        }

    // Built once, only while downloads are enabled
    override val downloadHandler: PlaylistView?
        get() {
            // If downloads are disabled after the view was built, the cached view is still
            // returned; if they were never enabled, this stays null.
            if (downloadSettings.isDownloadEnabled && downloadWrapper == null) {
                downloadWrapper = downloadHandlerBuilder
                    .withDownloadView(this)
                    .createHandler()
            }
            return downloadWrapper
        }

    override val routeButton: View?
        get() = mediaRouteButton ?: view?.findViewById(R.id.multi_cast_button)

    override var castSettings
        get() = playerState
        set(value) { playerState = value }

    override var downloadSettings
        get() = viewComponents
        set(value) { viewComponents = value }

    override var isActivityResumed: Boolean
        get() = resumed
        set(value) { resumed = value }

    val hostActivity
        get() = activity

    fun detachChildFragment(fragment: RalbeVanFragment) {
        // Runs the removal on this fragment's child manager, so it only affects fragments hosted
        // as its children.
        fragment.removeFragment(childFragmentManager)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        onMenuCreated(menu)
    }

    override fun onDestroy() {
        // Downward events reach the registry before the super call, mirroring the upward ones.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        try { // could be null
            super.onDestroy()
        }catch (e: NullPointerException) {
        }
    }

    override fun onPause() {
        // The flag drops before observers hear ON_PAUSE, so isActivityResumed already reads false
        // for them.
        setResumed(false)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The spread copies the varargs array into a plain Array<String> for
        // forwardPermissionResult.
        forwardPermissionResult(requestCode, arrayOf(*permissions), grantResults)
    }

    override fun onResume() {
        // Set before the super call and ON_RESUME, so isActivityResumed reads true during both.
        setResumed(true)
        super.onResume()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onStart() {
        super.onStart()

        canShowControls()
        // Reading castHandler here may build it; the options menu is enabled only when a cast
        // controller exists, which is what leads to onCreateOptionsMenu and onMenuCreated.
        if (castHandler != null) {
            // Add menu items/buttons
            setHasOptionsMenu(true)
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun setMediaRouteButton(node: View?) {
        mediaRouteButton = node
    }

    private fun removeFragment(manager: FragmentManager?) {
        // Remove and detach this fragment, then commit
        manager?.let {
            // Each chained run block is skipped when the previous step yields null, and a null
            // manager skips the whole transaction.
            it.beginTransaction()?.run {
                remove(this@RalbeVanFragment)
            }?.run {
                detach(this@RalbeVanFragment)
            }?.run {
                commit()
            }
        }
    }

    fun removeSelf() {
        // parentFragmentManager throws when the fragment is not added, so null is passed instead
        // and the removal does nothing.
        removeFragment(if (isAdded) parentFragmentManager else null)
    }

    fun requestRuntimePermissions(permissions: Array<out String>, requestCode: Int) {
        requestPermissions(permissions, requestCode)
    }

    /**
     * Results come back through onRequestPermissionsResult, which forwards them on.
     */
    override fun requestPermissions2(permissions: Array<String>, requestCode: Int) = requestRuntimePermissions(permissions, requestCode)

    /**
     * Open for subclasses; onPause and onResume both call it before dispatching their lifecycle
     * events.
     */
    open fun setResumed(resumed: Boolean) {
        this@RalbeVanFragment.resumed = resumed
    }

    fun getHostContext(): Context? {
        return context
    }
}

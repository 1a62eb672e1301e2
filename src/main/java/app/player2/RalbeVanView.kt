package app.player2

import android.content.Context
import android.view.Menu
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import app.cast.CastMiniControllerView
import app.track.CastSettings
import app.track.DownloadSettings
import app.utils.AppUtils
import app.utils.PreferencesStore
import playlist2.PlaylistView
import uk.brinerix.multiplayerview.MultiPlayerView

/**
 * The host (an activity or a fragment) that the player, cast and download features attach to: its
 * stored video data (DataManager), the handlers and settings it owns and its lifecycle.
 */
interface RalbeVanView : DataManager {

    var isActivityResumed: Boolean

    val multiPlayerView: MultiPlayerView?

    val lifecycleRegistry: LifecycleRegistry

    var castSettings: CastSettings

    var downloadSettings: DownloadSettings

    val castHandler: CastMiniControllerView?

    val downloadHandler: PlaylistView?

    val routeButton: View?

    fun getContext(): Context?

    fun getActivity(): FragmentActivity?

    override val context2: Context? get() = getContext()

    override val activity2: FragmentActivity? get() = getActivity()

    override val lifecycle2: Lifecycle get() = lifecycle

    override fun isPermitted(): Boolean = isActivityResumed

    /**
     * Registers each given player that observes a lifecycle with this host's lifecycle; others
     * and nulls are skipped.
     */
    fun observePlayers(vararg players: Any?) {
        for (player in players) {
            (player as? LifecycleObserver)?.let { lifecycle2.addObserver(it) }
        }
    }

    /**
     * True when the network preference lets downloads run now: always, unless the Wi-Fi-only
     * setting is on and the device is not on Wi-Fi.
     */
    fun checkWifiCellularPrefs(): Boolean = !PreferencesStore.isWifiOnly() || AppUtils.isWifiConnected()

    /**
     * A network is up and the Wi-Fi-only setting allows using it.
     */
    fun isNetworkAvailable(): Boolean = AppUtils.isNetworkAvailable() && checkWifiCellularPrefs()

    fun isDownloadAllowed(): Boolean = downloadSettings.isDownloadEnabled

    fun refreshSession() {}

    fun forwardPermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {}

    fun onMenuCreated(menu: Menu) {}

    fun clearAllState() {}

    fun showControls(view: RalbeVanView) {}

    fun shutdown() {}
}

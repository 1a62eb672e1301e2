/*
 * Defines a cast mini controller view that acts as a playlist view, receives player events, and
 * exposes the remote media client, its playback and loading state, and a list of state listeners.
 * Each lifecycle method carries an OnLifecycleEvent annotation, so an implementation registered as
 * a lifecycle observer gets the callback for the matching event.
 */
package app.cast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import app.player2.PlayerEventListener
import playlist.PlaylistView
import app.media2.PlaylistData
import app.media2.PlaylistItemData
import app.offlinevideo.AbstractVideoParams

 interface CastMiniControllerView : PlaylistView<PlaylistData<PlaylistItemData>, PlaylistItemData>,
    PlayerEventListener {

    /**
     * This is nullable, so callers must handle the case where no remote client is available.
     */
    val miniController: RemoteMediaClient?

    fun updateState(autoPlay: Boolean, videoParams: AbstractVideoParams)

    fun isVisible(): Boolean

    fun refreshCastState()

    fun isCasting(): Boolean

    fun isPlaying(): Boolean

    fun dismiss()

    /**
     * Both add and remove accept null, so how a null listener is treated depends on the
     * implementation.
     */
    fun addStateListener(listener: PlayerEventListener?)

    fun removeStateListener(listener: PlayerEventListener?)

    fun isLoading(): Boolean

    fun isBuffering(): Boolean

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onStart()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onResume()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onCreate()

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun onPause()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onStop()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy()
}

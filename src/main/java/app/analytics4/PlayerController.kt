/*
 * Hands out the analytics playback listener for the current screen. configure stores a player
 * type, a current-content supplier and a view, and getPlayer reads that state to choose a factory
 * or a fallback. configure must therefore run before getPlayer, and each later configure call
 * replaces all three values.
 */
package app.analytics4

import app.analytics5.PlaybackListener
import app.analytics5.VideoAnalyticsTracker
import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.Contents

class PlayerController(
    private val vodFirebaseAnalyticsDataAssistedFactory: VodPlayerFactory,
    private val liveFirebaseAnalyticsDataAssistedFactory: LivePlayerFactory
) {
    private var playerType: PlayerType? = null
    private var currentContentProvider: () -> Contents? = EmptyContentProvider
    private var playerView: MultiPlayerView? = null

    private fun selectFactory(): PlayerFactory<*> {
        return when (playerType) {
            PlayerType.LIVE -> liveFirebaseAnalyticsDataAssistedFactory
            PlayerType.VOD, null -> vodFirebaseAnalyticsDataAssistedFactory
        }
    }

    fun getPlayer(): PlaybackListener {
        return if (playerType != null) {
            val factory = selectFactory()
            factory.createPlayer(currentContentProvider, playerView)
        } else {
            // Without a type, the stored playerView is ignored, and a new MultiPlayerView on the
            // application context is built on each call.
            DefaultPlayer(MultiPlayerView(App.getApp().applicationContext), currentContentProvider)
        }
    }

    /**
     * Returns this so calls can chain; for example, configure(PlayerType.LIVE, supplier,
     * view).getPlayer() yields the live factory's tracker.
     */
    fun configure(
        playerType: PlayerType?,
        getCurrentContent: () -> Contents?,
        playerView: MultiPlayerView?
    ): PlayerController {
        this.playerType = playerType
        this.currentContentProvider = getCurrentContent
        this.playerView = playerView
        return this
    }

    // Fallback used when no player type is configured; it sends no events.
    class DefaultPlayer(
        view: MultiPlayerView,
        getCurrentContent: () -> Contents?
    ) : VideoAnalyticsTracker(view, getCurrentContent) {
        override fun sendVideoEvent(s: String?, contents: Contents?) = Unit
    }

    /**
     * This is the supplier until configure runs, so a tracker built before then sees no current
     * content.
     */
    private object EmptyContentProvider : () -> Contents? {
        override fun invoke(): Contents? = null
    }
}

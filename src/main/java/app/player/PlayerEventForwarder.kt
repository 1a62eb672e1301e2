/*
 * Adapts ExoPlayer listener events to the app's PlayerCallbacks and a TracksListener: playback
 * state changes become callback calls, and track changes are passed on unchanged. New instances
 * come from a PlayerFactory, usually through the shared PlayerBuilder, which keeps the two
 * callbacks given to withCallbacks and hands them to the factory on build. The companion creates
 * the factory, the builder and a fallback forwarder with no-op callbacks lazily, so reading player
 * first touches builder, which in turn touches factory.
 */
package app.player

import app.track.TrackOption
import app.util.PlayerCallbacks
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.TrackGroupArray

class PlayerEventForwarder(
    private val playerCallbacks: PlayerCallbacks,
    private val playerHandlingCallbacks: TracksListener
) : Player.EventListener {

    /**
     * Receives the track groups and selections exactly as ExoPlayer reports them to
     * onTracksChanged.
     */
    interface TracksListener {
        fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray)
    }

    /**
     * PlayerBuilder creates forwarders only through this interface, and the companion's default
     * implementation just calls the constructor.
     */
    interface PlayerFactory {
        fun create(
            playerCallbacks: PlayerCallbacks,
            playerHandlingCallbacks: TracksListener
        ): PlayerEventForwarder
    }

    companion object {

        private val TAG = PlayerEventForwarder::class.java.simpleName

        /**
         * Kotlin's default lazy is synchronized, so every caller of factory gets the same single
         * instance.
         */
        private val factoryLazy: Lazy<PlayerFactory> = lazy {
            object : PlayerFactory {
                override fun create(
                    playerCallbacks: PlayerCallbacks,
                    playerHandlingCallbacks: TracksListener
                ): PlayerEventForwarder {
                    return PlayerEventForwarder(playerCallbacks, playerHandlingCallbacks)
                }
            }
        }

        // Fallback instance whose callbacks do nothing
        private val playerLazy: Lazy<PlayerEventForwarder> = lazy {
            // Both callbacks passed here are non-null, so build takes the factory path and never
            // returns player itself, which would re-enter this initializer.
            builder
                .withCallbacks(
                    object : PlayerCallbacks {
                        override fun setPlaylists(
                            videoOptions: ArrayList<TrackOption>,
                            audioOptions: ArrayList<TrackOption>,
                            subtitleOptions: ArrayList<TrackOption>
                        ) = Unit
                        override fun setChapterMarks(
                            adMarkerTimeList: List<Long>,
                            adMarkerPercentageList: List<Int>
                        ) = Unit
                        override fun hideControls2() = Unit
                        override fun setLoading4(isLoading: Boolean) = Unit
                        override fun showSubtitle(subtitle: String) = Unit
                        override fun setFullscreen2(toFullscreen: Boolean) = Unit
                        override fun showError() = Unit
                        fun onPlaybackPaused() = Unit
                        override fun showTitle(title: String) = Unit
                        fun onPlaybackResumed() = Unit
                        override fun onPlayerBuffering() = Unit
                        override fun setPlaying(playing: Boolean) = Unit
                        override fun onPlayerInitialized() = Unit
                        override fun showControls() = Unit
                        fun onPlaybackStopped() = Unit
                    },
                    object : TracksListener {
                        override fun onTracksChanged(
                            trackGroups: TrackGroupArray,
                            trackSelections: TrackSelectionArray
                        ) = Unit
                    }
                )
                .build()
        }

        /**
         * This one builder is shared by every caller of builder, including the fallback
         * initializer above, and its callback fields keep their values between withCallbacks and
         * build calls.
         */
        private val builderLazy: Lazy<PlayerBuilder> = lazy {
            PlayerBuilder(factory)
        }

        val factory: PlayerFactory
            get() = factoryLazy.value

        val player: PlayerEventForwarder
            get() = playerLazy.value

        val builder: PlayerBuilder
            get() = builderLazy.value
    }

    class PlayerBuilder(
        private val factory: PlayerFactory
    ) {

        /**
         * Both stay null until withCallbacks is called, and build needs both to be non-null before
         * it creates a new forwarder.
         */
        private var playerCallbacks: PlayerCallbacks? = null
        private var handlingCallbacks: TracksListener? = null

        fun withCallbacks(
            playerCallbacks: PlayerCallbacks,
            playerHandlingCallbacks: TracksListener
        ) = apply {
            this.playerCallbacks = playerCallbacks
            this.handlingCallbacks = playerHandlingCallbacks
        }


        /**
         * The mutable fields are copied into locals so the null check can smart-cast them. For
         * example, after withCallbacks(a, b), build returns factory.create(a, b), but with neither
         * callback set it returns the shared no-op player.
         */
        fun build(): PlayerEventForwarder {
            val playerCallbacks = playerCallbacks
            val handlingCallbacks = handlingCallbacks

            return if (playerCallbacks != null && handlingCallbacks != null) {
                factory.create(playerCallbacks, handlingCallbacks)
            } else {
                player
            }
        }
    }

    /**
     * Only three states produce a callback: buffering reports buffering, ready passes
     * playWhenReady to setLoading4, and ended shows the controls, while STATE_IDLE and any other
     * value are ignored.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> playerCallbacks.onPlayerBuffering()
            Player.STATE_READY -> playerCallbacks.setLoading4(playWhenReady)
            Player.STATE_ENDED -> playerCallbacks.showControls()
        }
    }

    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
        // The listener's default implementation runs first, and then the same arguments are
        // forwarded to playerHandlingCallbacks.
        super.onTracksChanged(trackGroups, trackSelections)
        playerHandlingCallbacks.onTracksChanged(trackGroups, trackSelections)
    }

}

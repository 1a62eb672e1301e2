/*
 * Chooses and inflates a player screen layout for an activity and exposes its views through one
 * interface. PlayerViewBuilder is configured with an activity and a layout type. build then sets
 * the matching layout as the activity's content through data binding and hands the binding to one
 * of five injected factories. Without an activity, build returns a shared stub, so callers must
 * null-check each component they use.
 */
package app.player.view

import app.player.view.AdPlayerViews
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import me.tankery.lib.circularseekbar.CircularSeekBar
import tv.telequebec.R
import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerVodAccessibilityIDs
import uk.brinerix.template.mvp.player.MarkedSeekBar
import uk.brinerix.template.mvp.player.PlayerActivity
import app.player.trickplay.TrickPlayView
import app.player.view.VodPlayerView.VodPlayerViewFactory
import app.player.view.CompactPlayerView.CompactPlayerViewFactory
import app.player.view.FullPlayerView.FullPlayerViewFactory
import app.player.view.PhonePlayerView.PhonePlayerViewFactory
import app.player.view.EmbeddedPlayerView.EmbeddedPlayerViewFactory

/**
 * Every view member is overridden as nullable in the stub, which Kotlin only allows if the
 * inherited declarations are nullable too, so any implementation may return null for a view.
 */
interface PlayerView2 : PlayerViewComponents {

    override fun setVideoModel(
        model: PlayerVodAccessibilityIDs?
    )

    // Fallback used when no activity is configured: every component is absent.
    companion object PlayerViewProvider {
        // lazy in its default synchronized mode creates the stub on the first getDefault call, and
        // every later fallback shares that one stateless instance.
        private val lazyPlayerView: Lazy<PlayerView2> = lazy(PlayerViewStubFactory)

        fun getDefault(): PlayerView2 = lazyPlayerView.value

        // Function object handed to lazy; each invoke would make a new stub, but lazy calls it at
        // most once.
        private object PlayerViewStubFactory : () -> PlayerView2 {
            override fun invoke(): PlayerView2 = PlayerViewStub()
            /**
             * Setters ignore their argument, so calls made on the fallback have no visible effect
             * and never throw.
             */
            private class PlayerViewStub : PlayerView2 {
                override val adLayoutView: AdPlayerViews? get() = null

                override val audioList: RecyclerView? get() = null

                override val backButton: ImageView? get() = null

                override val backgroundImage: ImageView? get() = null

                override val backwardButton: TextView? get() = null

                override val bottomContainer: ViewGroup? get() = null

                override val bottomLayoutAlt: LinearLayout? get() = null

                override val buttonsContainer: ViewGroup? get() = null

                override val circularSeekBar: CircularSeekBar? get() = null

                override val currentTimeView: TextView? get() = null

                override val bottomLayout: LinearLayout? get() = null

                override val controlsLayout: LinearLayout? get() = null

                override val forwardButton: TextView? get() = null

                override val loadingContainer: RelativeLayout? get() = null

                override val metadataView: TextView? get() = null

                override val nextButton: View? get() = null

                override val overlayView: View? get() = null

                override val playPauseButton: TextView? get() = null

                override val playerLayout: ViewGroup? get() = null

                override val playerComponents: PlayerLayout? get() = null

                override val playerView: MultiPlayerView? get() = null

                override val relatedVideosButton: TextView? get() = null

                override val relatedVideosList: RecyclerView? get() = null

                override val seekBackwardIndicator: TextView? get() = null

                override val seekBar: MarkedSeekBar? get() = null

                override val seekForwardIndicator: TextView? get() = null

                override val settingsButton: TextView? get() = null

                override val skipCueButton: TextView? get() = null

                override val subtitlesList: RecyclerView? get() = null

                override val title: TextView? get() = null

                override val topBar: ConstraintLayout? get() = null

                override val totalTimeView: TextView? get() = null

                override val trickPlayView: TrickPlayView? get() = null

                override val videoList: RecyclerView? get() = null

                override val binding: ViewDataBinding? get() = null

                override fun setAudioText(text: String?) = Unit

                override fun setRelatedText(text: String?) = Unit

                override fun setSettingsText(text: String?) = Unit

                override fun setSubtitleStatus(text: String?) = Unit

                override fun setSubtitleText(text: String?) = Unit

                override fun setVideoModel(model: PlayerVodAccessibilityIDs?) = Unit
            }
        }
    }

    /**
     * Builds a PlayerView2 from a binding that is already inflated; the out variance lets a
     * factory of a narrower view type stand where a factory of PlayerView2 is expected.
     */
    fun interface ViewFactory<T : ViewDataBinding, out S : PlayerView2> {
        fun create(binding: T): S
    }

    /**
     * Holds one injected factory per layout; the A factory serves the default layout and also any
     * type not matched in build, null included.
     */
    class PlayerViewBuilder(
        private val playerAVodViewComponentsFactory: VodPlayerViewFactory,
        private val playerBVodViewComponentsFactory: CompactPlayerViewFactory,
        private val playerCVodViewComponentsFactory: FullPlayerViewFactory,
        private val playerDVodViewComponentsFactory: PhonePlayerViewFactory,
        private val playerEVodViewComponentsFactory: EmbeddedPlayerViewFactory,
    ) {

        /**
         * Mutable state shared by configure and build. build falls back to the stub unless
         * configure has set an activity first, and the activity stays referenced after build until
         * configure replaces it.
         */
        private var activity: Activity? = null
        private var playerType: PlayerActivity.PlayerLayout? = null

        /**
         * Overwrites both values, nulls included, and returns this so build can be chained on the
         * same expression.
         */
        fun configure(activity: Activity?, playerType: PlayerActivity.PlayerLayout?): PlayerViewBuilder {
            this.activity = activity
            this.playerType = playerType
            return this
        }

        /**
         * Each call inflates a fresh layout and replaces the activity's content view, so views
         * handed out by an earlier build are no longer on screen.
         */
        fun build(): PlayerView2 {
            // A null activity skips the let block, and the elvis returns the shared stub. A null
            // playerType with an activity still gets the default layout.
            return this.activity?.let { a ->
                when (playerType) {
                    // Each branch pairs a layout resource with its factory; setContentView's
                    // binding type is inferred from the factory's create parameter, so a layout
                    // whose generated binding differs throws a ClassCastException.
                    PlayerActivity.PlayerLayout.PLAYER_B -> playerBVodViewComponentsFactory.create(
                        DataBindingUtil.setContentView(a, R.layout.activity_player_b)
                    )

                    PlayerActivity.PlayerLayout.PLAYER_D -> playerDVodViewComponentsFactory.create(
                        DataBindingUtil.setContentView(a, R.layout.activity_player_d)
                    )

                    PlayerActivity.PlayerLayout.PLAYER_C -> playerCVodViewComponentsFactory.create(
                        DataBindingUtil.setContentView(a, R.layout.activity_player_c)
                    )

                    PlayerActivity.PlayerLayout.PLAYER_E -> playerEVodViewComponentsFactory.create(
                        DataBindingUtil.setContentView(a, R.layout.activity_player_e)
                    )

                    else -> playerAVodViewComponentsFactory.create(
                        DataBindingUtil.setContentView(a, R.layout.activity_player)
                    )
                }
            } ?: PlayerViewProvider.getDefault()
        }
    }
}

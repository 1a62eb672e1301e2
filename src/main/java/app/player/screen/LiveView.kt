/*
 * Describes a live player screen as a set of optional views and builds one from a layout chosen by
 * player type. By default the interface returns null for every player control and ignores every
 * setter, so each layout-specific implementation overrides only what its layout has.
 * setControlsVisible then acts on whichever of topBar, bottomContainer and buttonsContainer are
 * present. The builder takes an inflater, a parent and a type through configure before build.
 * Without an inflater or a parent it returns one shared do-nothing instance; otherwise it inflates
 * one of five layouts and hands the binding to the matching factory.
 */
package app.player.screen

import android.view.LayoutInflater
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
import app.liveplayer.LivePlayerFragment
import app.player.view.AdPlayerViews
import app.player.view.PlayerLayout
import app.player.view.PlayerViewComponents
import app.player.trickplay.TrickPlayView
import me.tankery.lib.circularseekbar.CircularSeekBar
import tv.telequebec.R
import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerVodAccessibilityIDs
import uk.brinerix.template.mvp.player.MarkedSeekBar

interface LiveView : PlayerViewComponents {
    fun setProgressVisible(visible: Boolean)

    /**
     * This is nullable like the other views, so callers must handle a layout that has no live
     * badge.
     */
    val liveBadge: TextView?

    fun setAccessibilityIDs(accessibilityIDs: PlayerLiveAccessibilityIDs?)

    /**
     * Does nothing by default; only implementations with a live indicator override it.
     */
    fun setLiveIndicatorText(text: String? = null) {}

    /**
     * GONE, unlike INVISIBLE, also frees the space the bars take up. The safe calls skip any bar
     * that is null.
     */
    fun setControlsVisible(isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        // With the default null getters this does nothing, so it only hides views that an
        // implementation supplies.
        topBar?.visibility = visibility
        bottomContainer?.visibility = visibility
        buttonsContainer?.visibility = visibility
    }

    // A live layout may lack any of the player controls; the ones it lacks read as null.
    override val seekForwardIndicator: TextView? get() = null
    override val seekBackwardIndicator: TextView? get() = null
    override val playerLayout: ViewGroup? get() = null
    override val playPauseButton: TextView? get() = null
    override val backwardButton: TextView? get() = null
    override val forwardButton: TextView? get() = null
    override val nextButton: View? get() = null
    override val videoList: RecyclerView? get() = null
    override val audioList: RecyclerView? get() = null
    override val subtitlesList: RecyclerView? get() = null
    /**
     * The setters follow the same rule as the getters and silently drop text when the layout has
     * no place for it.
     */
    override fun setSubtitleStatus(text: String?) {}
    override val currentTimeView: TextView? get() = null
    override val totalTimeView: TextView? get() = null
    override val settingsButton: TextView? get() = null
    override val skipCueButton: TextView? get() = null
    override val title: TextView? get() = null
    override val loadingContainer: RelativeLayout? get() = null
    override fun setSubtitleText(text: String?) {}
    override fun setAudioText(text: String?) {}
    override fun setRelatedText(text: String?) {}
    override fun setSettingsText(text: String?) {}
    override val trickPlayView: TrickPlayView? get() = null
    override val metadataView: TextView? get() = null
    override val seekBar: MarkedSeekBar? get() = null
    override val backButton: ImageView? get() = null
    override val bottomContainer: ViewGroup? get() = null
    override val backgroundImage: ImageView? get() = null
    override val playerView: MultiPlayerView? get() = null
    override val bottomLayout: LinearLayout? get() = null
    override val bottomLayoutAlt: LinearLayout? get() = null
    override val buttonsContainer: ViewGroup? get() = null
    override val topBar: ConstraintLayout? get() = null
    override val circularSeekBar: CircularSeekBar? get() = null
    override val relatedVideosButton: TextView? get() = null
    override val relatedVideosList: RecyclerView? get() = null
    override val overlayView: View? get() = null
    override fun setVideoModel(videoModel: PlayerVodAccessibilityIDs?) {}
    override val adLayoutView: AdPlayerViews? get() = null
    override val playerComponents: PlayerLayout? get() = null

    companion object {
        // Fallback view used when the builder has no inflater or parent to work with.
        private val lazyNoOpView = lazy {
            // Every view getter returns null and every setter returns Unit, so calls on this
            // object have no effect.
            object : LiveView {
                override fun setProgressVisible(visible: Boolean) = Unit
                override val title: TextView? get() = null
                override val metadataView: TextView? get() = null
                override val liveBadge: TextView? get() = null
                /**
                 * badge and timeLabel override nothing and are reachable only through this
                 * anonymous type.
                 */
                val badge: TextView? get() = null
                override val totalTimeView: TextView? get() = null
                override fun setAccessibilityIDs(accessibilityIDs: PlayerLiveAccessibilityIDs?) = Unit
                override val playPauseButton: TextView? get() = null
                override val backwardButton: TextView? get() = null
                override val forwardButton: TextView? get() = null
                override val seekBackwardIndicator: TextView? get() = null
                override val playerView: MultiPlayerView? get() = null
                val timeLabel: TextView? get() = null
                override val nextButton: TextView? get() = null
                override val relatedVideosButton: TextView? get() = null
                override val settingsButton: TextView? get() = null
                override val overlayView: TextView? get() = null
                override val playerComponents: PlayerLayout? get() = null
                /**
                 * controlsLayout and binding come from PlayerViewComponents, and LiveView gives
                 * them no override, so this object supplies null for them itself.
                 */
                override val controlsLayout: LinearLayout? get() = null
                override val buttonsContainer: ViewGroup? get() = null
                override val backButton: ImageView? get() = null
                override val bottomContainer: ViewGroup? get() = null
                override val topBar: ConstraintLayout? get() = null
                override val playerLayout: ViewGroup? get() = null
                override val circularSeekBar: CircularSeekBar? get() = null
                override val seekBar: MarkedSeekBar? get() = null
                override val binding: ViewDataBinding? get() = null
                override val backgroundImage: ImageView? get() = null
                override val loadingContainer: RelativeLayout? get() = null
                override val relatedVideosList: RecyclerView? get() = null
                override val adLayoutView: AdPlayerViews? get() = null
                override fun setRelatedText(text: String?) = Unit
                override fun setAudioText(text: String?) = Unit
                override fun setSubtitleStatus(status: String?) = Unit
                override fun setSubtitleText(text: String?) = Unit
                override fun setSettingsText(text: String?) = Unit
                /**
                 * Overrides the interface default so that visibility calls on the shared instance
                 * touch no views either.
                 */
                override fun setControlsVisible(isVisible: Boolean) = Unit
                override fun setLiveIndicatorText(text: String?) = Unit
            }
        }

        /**
         * Returns the same instance on every call and creates it on first use; the default mode of
         * lazy synchronizes that first creation across threads.
         */
        fun get(): LiveView = lazyNoOpView.value
    }

    /**
     * Holds one factory per layout, and build picks among them by playerType.
     */
    class LiveViewBuilder(
        private val playerALiveViewComponentsFactory: LivePlayerViewHolder.Factory,
        private val playerBLiveViewComponentsFactory: ClassicPlayerViewHolder.Factory,
        private val playerCLiveViewComponentsFactory: VodPlayerScreen.Factory,
        private val playerDLiveViewComponentsFactory: CompactPlayerScreen.Factory,
        private val playerELiveViewComponentsFactory: LivePlayerScreen.Factory,
    ) {

        /**
         * These values persist between calls, so a builder configured once keeps building with the
         * same values until configure runs again.
         */
        private var inflater: LayoutInflater? = null
        private var parent: ViewGroup? = null
        private var playerType: LivePlayerFragment.PlayerLayout? = null


        /**
         * Any argument may be null: a null inflater or parent yields the no-op view, and a null
         * type yields layout A.
         */
        fun configure(
            inflater: LayoutInflater?,
            parent: ViewGroup?,
            playerType: LivePlayerFragment.PlayerLayout?,
        ): LiveViewBuilder = apply {
            this.inflater = inflater
            this.parent = parent
            this.playerType = playerType
        }

        fun build(): LiveView {
            // Copied into locals because the properties are vars, which cannot be smart-cast to
            // non-null after the check below.
            val inflater = inflater
            val parent = parent
            val playerType = playerType

            // Returns the shared instance, so every screen built without an inflater or parent is
            // the same object.
            if (inflater == null || parent == null) {
                return LiveView.get()
            }

            // PLAYER_A, a null type and any type not listed here all fall through to the else
            // branch.
            return when (playerType) {
                // Every branch passes attachToRoot as false: parent only supplies layout params,
                // and adding the root to a view tree is left to whoever uses the result.
                LivePlayerFragment.PlayerLayout.PLAYER_B -> {
                    playerBLiveViewComponentsFactory.create(
                        DataBindingUtil.inflate(
                            inflater,
                            R.layout.fragment_player_b,
                            parent,
                            false,
                        )
                    )
                }

                LivePlayerFragment.PlayerLayout.PLAYER_C -> {
                    playerCLiveViewComponentsFactory.create(
                        DataBindingUtil.inflate(
                            inflater,
                            R.layout.fragment_player_c,
                            parent,
                            false,
                        )
                    )
                }

                LivePlayerFragment.PlayerLayout.PLAYER_D -> {
                    playerDLiveViewComponentsFactory.create(
                        DataBindingUtil.inflate(
                            inflater,
                            R.layout.fragment_player_d,
                            parent,
                            false,
                        )
                    )
                }

                LivePlayerFragment.PlayerLayout.PLAYER_E -> {
                    playerELiveViewComponentsFactory.create(
                        DataBindingUtil.inflate(
                            inflater,
                            R.layout.fragment_live_player_e,
                            parent,
                            false
                        )
                    )
                }

                else -> {
                    // This is the default layout, also used when configure got no type.
                    playerALiveViewComponentsFactory.create(
                        DataBindingUtil.inflate(
                            inflater,
                            R.layout.fragment_live_player_a,
                            parent,
                            false
                        )
                    )
                }
            }

        }
    }

    /**
     * Turns a generated binding of type T into a LiveView of type S; as a fun interface it can be
     * written as a lambda.
     */
    fun interface BindingFactory<T : ViewDataBinding, S : LiveView> {
        fun create(binding: T): S
    }
}

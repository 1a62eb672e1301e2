/*
 * Adapts the full player-controls binding (PlayerControlsBinding) to the PlayerView2 contract and
 * fills more slots than the other player views shown. Unlike the compact and list variants, it
 * supplies real views for the forward, backward, next, overlay and circular seek controls and for
 * both fast-seek layouts, and it declares them with non-null types. Skip-cue, the seek indicators,
 * trick play, the related-videos button and metadata still return null. Each getter reads its view
 * from the binding on every access, while injected factories build the layout and ad wrappers
 * lazily, once per instance.
 */
package app.player.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PlayerControlsBinding
import app.player.trickplay.TrickPlayView
import me.tankery.lib.circularseekbar.CircularSeekBar
import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerVodAccessibilityIDs
import uk.brinerix.template.mvp.player.MarkedSeekBar

class FullPlayerView(
    binding: PlayerControlsBinding,
    private val adLayoutComponentsFactory: AdPlayerViews.AdPlayerViewsFactory,
    private val playerLayoutComponentsFactory: PlayerLayout.PlayerLayoutFactory
) : BasePlayerView<PlayerControlsBinding>(binding) {
    override val skipCueButton: TextView?
        get() = null

    override val playerLayout: ViewGroup
        get() = binding.vodPlayerLayout

    override val seekForwardIndicator: TextView?
        get() = null

    override val playPauseButton: TextView
        get() = binding.playPauseBt

    override val trickPlayView: TrickPlayView?
        get() = null

    override val seekBackwardIndicator: TextView?
        get() = null

    /**
     * Created once, on first access, from the root view by the injected factory.
     */
    override val playerComponents: PlayerLayout by lazy {
        playerLayoutComponentsFactory.create(binding.root)
    }

    override val backgroundImage: ImageView
        get() = binding.playerSnippet.backgroundImage

    /**
     * Overrides a nullable contract member with a non-null type, which Kotlin allows: code holding
     * a FullPlayerView gets the button without a null check, while code going through PlayerView2
     * still sees it as nullable.
     */
    override val forwardButton: TextView
        get() = binding.forwardVideo

    override val seekBar: MarkedSeekBar
        get() = binding.seekBar

    /**
     * The overlay slot is filled by the previousVideo view rather than a dedicated overlay.
     */
    override val overlayView: View
        get() = binding.previousVideo

    override val playerView: MultiPlayerView
        get() = binding.playerSnippet.playerView

    override val relatedVideosButton: TextView?
        get() = null

    /**
     * The alternate bottom layout maps to the fast-backward container, and bottomLayout below maps
     * to the fast-forward one.
     */
    override val bottomLayoutAlt: LinearLayout
        get() = binding.playerCFastBackward

    override val subtitlesList: RecyclerView
        get() = binding.subtitlesRv

    override val settingsButton: TextView
        get() = binding.settingsBt

    override val circularSeekBar: CircularSeekBar
        get() = binding.circularSeekBar

    override val audioList: RecyclerView
        get() = binding.audioRv

    override val loadingContainer: RelativeLayout
        get() = binding.loadingContainer

    override val topBar: ConstraintLayout
        get() = binding.topBar

    override val backwardButton: TextView
        get() = binding.backwardVideo

    override val totalTimeView: TextView
        get() = binding.totalTimeTv

    override val title: TextView
        get() = binding.title

    /**
     * Ad-controls wrapper over the included adPlayerLayout binding, built once and then reused.
     */
    override val adLayoutView: AdPlayerViews by lazy {
        adLayoutComponentsFactory.create(binding.adPlayerLayout)
    }

    override val relatedVideosList: RecyclerView
        get() = binding.relatedVideosRv

    override val metadataView: TextView?
        get() = null

    override val buttonsContainer: ViewGroup
        get() = binding.buttonsContainer

    override val bottomContainer: ViewGroup
        get() = binding.bottomContainer

    override val bottomLayout: LinearLayout
        get() = binding.playerCFastForward

    override val backButton: ImageView
        get() = binding.backBt

    override val currentTimeView: TextView
        get() = binding.currentTimeTv

    override val nextButton: View
        get() = binding.nextVideo

    override val videoList: RecyclerView
        get() = binding.videoRv

    /**
     * The text setters map onto this binding's own variables: related text to channel, settings to
     * category, subtitle status to subtitle, audio to duration, and subtitle text to title.
     */
    override fun setRelatedText(text: String?) {
        binding.setChannel(text)
    }

    override fun setSettingsText(text: String?) {
        binding.setCategory(text)
    }

    override fun setSubtitleStatus(text: String?) {
        binding.setSubtitle(text)
    }

    override fun setAudioText(text: String?) {
        binding.setDuration(text)
    }

    override fun setSubtitleText(text: String?) {
        binding.setTitle(text)
    }

    override fun setVideoModel(value: PlayerVodAccessibilityIDs?) {
        binding.setAccessibilityIds(value)
    }

    /**
     * Specialises PlayerView2.ViewFactory to PlayerControlsBinding and FullPlayerView.
     */
    interface FullPlayerViewFactory : PlayerView2.ViewFactory<PlayerControlsBinding, FullPlayerView>
}

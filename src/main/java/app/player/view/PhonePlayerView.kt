/*
 * Adapts the full-screen PlayerScreenBinding to the PlayerViewComponents contract through
 * BasePlayerView, mapping each control to a view of that binding. Unlike the embedded variant, it
 * exposes the video, audio, subtitle and related-video lists and a total-time view, while the seek
 * indicators, skip, trick-play and metadata views are null. Text setters and setVideoModel push
 * values into data-binding variables, leaving the layout's expressions to decide where those
 * values appear. The ad views and the PlayerLayout wrapper are created lazily by the injected
 * factories on first access.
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
import me.tankery.lib.circularseekbar.CircularSeekBar
import app.databinding.PlayerScreenBinding
import app.player.trickplay.TrickPlayView
import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerVodAccessibilityIDs
import uk.brinerix.template.mvp.player.MarkedSeekBar
import app.player.view.PlayerView2.ViewFactory

class PhonePlayerView(
    binding: PlayerScreenBinding,
    private val adLayoutComponentsFactory: AdPlayerViews.AdPlayerViewsFactory,
    private val playerLayoutComponentsFactory: PlayerLayout.PlayerLayoutFactory,
) : BasePlayerView<PlayerScreenBinding>(binding) {
    override val playerLayout: ViewGroup get() = binding.vodPlayerLayout

    override val seekForwardIndicator: TextView? get() = null // not available
    override val seekBackwardIndicator: TextView? get() = null // not available
    override val playPauseButton: TextView get() = binding.playPauseBt
    override val backwardButton: TextView? get() = null // not available
    override val forwardButton: TextView? get() = null // not available
    override val nextButton: View? get() = null // not available
    override val videoList: RecyclerView get() = binding.videoRv
    override val audioList: RecyclerView get() = binding.audioRv
    override val subtitlesList: RecyclerView get() = binding.subtitlesRv

    /**
     * Stores the text, null included, in the binding's description variable; the layout's binding
     * expressions decide where it shows.
     */
    override fun setSubtitleStatus(text: String?) { binding.setDescription(text) }
    override val currentTimeView: TextView get() = binding.currentTimeTv
    /**
     * Non-null here, so activeTotalTimeView has a view to return when no ad is playing.
     */
    override val totalTimeView: TextView get() = binding.totalTimeTv
    override val settingsButton: TextView get() = binding.settingsBt
    override val skipCueButton: TextView? get() = null // not available
    override val title: TextView get() = binding.title
    override val loadingContainer: RelativeLayout get() = binding.loadingContainer
    /**
     * This setter and the three below route their text to the binding variables subtitle,
     * duration, imageUrl and progressText, in that order. What each one displays is set by the
     * layout, not by this class.
     */
    override fun setSubtitleText(text: String?) { binding.setSubtitle(text) }
    override fun setAudioText(text: String?) { binding.setDuration(text) }
    override fun setRelatedText(text: String?) { binding.setImageUrl(text) }
    override fun setSettingsText(text: String?) { binding.setProgressText(text) }
    override val trickPlayView: TrickPlayView? get() = null // not available
    override val metadataView: TextView? get() = null // not available
    override val seekBar: MarkedSeekBar get() = binding.seekBar
    override val backButton: ImageView get() = binding.backBt
    /**
     * The footer row serves as bottomContainer in this layout.
     */
    override val bottomContainer: ViewGroup get() = binding.footerRow
    override val backgroundImage: ImageView get() = binding.playerSnippet.backgroundImage
    override val playerView: MultiPlayerView get() = binding.playerSnippet.playerView
    override val bottomLayout: LinearLayout? get() = null // not available
    override val bottomLayoutAlt: LinearLayout? get() = null // not available
    override val buttonsContainer: ViewGroup get() = binding.buttonsContainer
    override val topBar: ConstraintLayout get() = binding.topBar
    override val circularSeekBar: CircularSeekBar? get() = null // not available
    override val relatedVideosButton: TextView? get() = null // not available
    override val relatedVideosList: RecyclerView get() = binding.relatedVideosRv
    override val overlayView: View? get() = null // not available

    /**
     * Hands the accessibility ids, possibly null, to the binding's accessibilityIds variable, so
     * views bound to it pick them up when the binding next executes.
     */
    override fun setVideoModel(videoModel: PlayerVodAccessibilityIDs?) {
        binding.setAccessibilityIds(videoModel)
    }

    /**
     * Built from the adPlayerLayout include on the first read of adLayoutView, for example when an
     * inherited active getter runs during an ad. It is then cached for this instance's lifetime.
     */
    private val adLayout: AdPlayerViews by lazy {
        adLayoutComponentsFactory.create(binding.adPlayerLayout)
    }
    override val adLayoutView: AdPlayerViews get() = adLayout
    /**
     * Wraps the screen's root view, so the player_view lookup in PlayerLayout spans the whole
     * screen hierarchy.
     */
    private val playerLayoutComponents: PlayerLayout  by lazy {
        playerLayoutComponentsFactory.create(binding.root)
    }

    override val playerComponents: PlayerLayout
        get() = playerLayoutComponents

    /**
     * Factory type for building this view from a PlayerScreenBinding; it declares nothing beyond
     * ViewFactory.
     */
    interface PhonePlayerViewFactory : ViewFactory<PlayerScreenBinding, PhonePlayerView>
}

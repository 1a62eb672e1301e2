/*
 * Adapts a data-binding layout whose player controls sit inside the included layoutPlayerE binding
 * to the PlayerViewComponents contract through BasePlayerView. Most controls are getters that read
 * a field of that nested binding on every access. Controls this layout lacks return null, and the
 * text setters and setVideoModel have empty bodies, so callers' calls to them have no effect. The
 * ad views and the PlayerLayout wrapper are built lazily by the injected factories, so
 * constructing this object calls neither factory.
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
import app.databinding.SingleIncludeBinding
import app.player.trickplay.TrickPlayView
import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerVodAccessibilityIDs
import uk.brinerix.template.mvp.player.MarkedSeekBar
import app.player.view.PlayerView2.ViewFactory

class EmbeddedPlayerView(
    binding: SingleIncludeBinding,
    private val adLayoutComponentsFactory: AdPlayerViews.AdPlayerViewsFactory,
    private val playerLayoutComponentsFactory: PlayerLayout.PlayerLayoutFactory,
) : BasePlayerView<SingleIncludeBinding>(binding) {
    override val playerLayout: ViewGroup get() = binding.layoutPlayerE.playerLayout

    override val seekForwardIndicator: TextView get() = binding.layoutPlayerE.seekForwardIndicator
    override val seekBackwardIndicator: TextView get() = binding.layoutPlayerE.seekBackwardIndicator
    override val playPauseButton: TextView get() = binding.layoutPlayerE.playPauseBt
    override val backwardButton: TextView get() = binding.layoutPlayerE.backwardVideo
    override val forwardButton: TextView get() = binding.layoutPlayerE.forwardVideo
    override val nextButton: View get() = binding.layoutPlayerE.nextVideo
    /**
     * This layout has no list views, so any caller that fills video, audio or subtitle lists must
     * handle null here.
     */
    override val videoList: RecyclerView? get() = null
    override val audioList: RecyclerView? get() = null
    override val subtitlesList: RecyclerView? get() = null

    /**
     * Empty body: the text is discarded, as it is by the four text setters below and by
     * setVideoModel.
     */
    override fun setSubtitleStatus(text: String?) {}
    override val currentTimeView: TextView get() = binding.layoutPlayerE.currentTimeTv
    /**
     * Only the current time is shown here. Because totalTimeView is null, the inherited
     * activeTotalTimeView also yields null whenever no ad is playing.
     */
    override val totalTimeView: TextView? get() = null
    override val settingsButton: TextView get() = binding.layoutPlayerE.settingsBt
    /**
     * Reaches one level deeper, into the cuePointLayout include nested within layoutPlayerE.
     */
    override val skipCueButton: TextView get() = binding.layoutPlayerE.cuePointLayout.skipCuePointButton
    override val title: TextView get() = binding.layoutPlayerE.title
    override val loadingContainer: RelativeLayout get() = binding.layoutPlayerE.loadingContainer
    override fun setSubtitleText(text: String?) {}
    override fun setAudioText(text: String?) {}
    override fun setRelatedText(text: String?) {}
    override fun setSettingsText(text: String?) {}
    override val trickPlayView: TrickPlayView get() = binding.layoutPlayerE.trickPlayView
    override val metadataView: TextView get() = binding.layoutPlayerE.metadata
    override val seekBar: MarkedSeekBar get() = binding.layoutPlayerE.seekBar
    override val backButton: ImageView get() = binding.layoutPlayerE.backBt
    override val bottomContainer: ViewGroup get() = binding.layoutPlayerE.bottomContainer
    override val backgroundImage: ImageView get() = binding.layoutPlayerE.playerSnippet.backgroundImage
    override val playerView: MultiPlayerView get() = binding.layoutPlayerE.playerSnippet.playerView
    override val bottomLayout: LinearLayout? get() = null
    override val bottomLayoutAlt: LinearLayout? get() = null
    override val buttonsContainer: ViewGroup get() = binding.layoutPlayerE.buttonsContainer
    override val topBar: ConstraintLayout get() = binding.layoutPlayerE.overlayLayout
    override val circularSeekBar: CircularSeekBar? get() = null
    override val relatedVideosButton: TextView get() = binding.layoutPlayerE.relatedVideosBt
    override val relatedVideosList: RecyclerView? get() = null
    override val overlayView: View? get() = null

    /**
     * The getter only reads the lazy field declared further down, so the factory runs on the first
     * read of playerComponents rather than during construction.
     */
    override val playerComponents: PlayerLayout get() = playerLayoutComponents

    override fun setVideoModel(videoModel: PlayerVodAccessibilityIDs?) { }
    /**
     * Created by the factory from the ad include on the first read of adLayoutView, then reused.
     * Kotlin's default lazy is synchronized, so concurrent first reads still produce a single
     * instance.
     */
    private val adLayout: AdPlayerViews by lazy { adLayoutComponentsFactory.create(binding.layoutPlayerE.adPlayerLayout) }
    override val adLayoutView: AdPlayerViews get() = adLayout

    /**
     * Unlike the controls above, this wraps binding.root, the whole outer layout, so
     * PlayerLayout's id lookup searches beyond layoutPlayerE.
     */
    private val playerLayoutComponents: PlayerLayout  by lazy {
        playerLayoutComponentsFactory.create(binding.root)
    }

    /**
     * Factory type for creating this view from a SingleIncludeBinding; it adds no members to
     * ViewFactory.
     */
    interface EmbeddedPlayerViewFactory : ViewFactory<SingleIncludeBinding, EmbeddedPlayerView>
}

package app.player.screen

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.player.view.AdPlayerViews
import components.PlayerLayoutComponents
import app.databinding.SeekBarListBinding
import me.tankery.lib.circularseekbar.CircularSeekBar
import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs
import uk.brinerix.template.mvp.player.MarkedSeekBar

/**
 * Maps SeekBarListBinding views onto LiveView, and returns null for controls this layout lacks.
 */
class LivePlayerViewHolder(
    binding: SeekBarListBinding,
    private val adLayoutComponentsFactory: AdPlayerViews.Factory,
    private val playerLayoutComponentsFactory: PlayerLayoutComponents.Factory
) : BasePlayerViewHolder<SeekBarListBinding>(binding) {

    /**
     * Created once, on first access, from the ad layout inside the binding.
     */
    override val adLayoutComponents: AdPlayerViews by lazy {
        adLayoutComponentsFactory.create(binding.adPlayerLayout)
    }

    /**
     * Built lazily from binding.getRoot() the first time it is read.
     */
    override val playerLayoutComponents: PlayerLayoutComponents by lazy {
        playerLayoutComponentsFactory.create(binding.getRoot())
    }

    override val playPauseButton: TextView
        get() = binding.playPauseBt

    /**
     * Null means this layout has no such control, so callers must skip it instead of assuming
     * every holder provides one.
     */
    override val bufferButton: TextView?
        get() = null

    override val bufferingLayout: RelativeLayout
        get() = binding.loadingContainer

    override val playerView: MultiPlayerView
        get() = binding.playerSnippet.playerView

    override val title: TextView
        get() = binding.title

    override val bottomContainerView: ViewGroup
        get() = binding.bottomContainer

    override val actionsContainerView: LinearLayout
        get() = binding.optionsLayout

    override val durationView: TextView
        get() = binding.totalTimeTv

    override val currentTimeView: TextView
        get() = binding.currentTimeTv

    override val circularSeekBar: CircularSeekBar?
        get() = null

    override val forwardIndicator: TextView?
        get() = null

    override val backwardIndicator: TextView?
        get() = null

    override val buttonsContainerView: ViewGroup
        get() = binding.buttonsContainer

    override val rewindButton: TextView?
        get() = null

    override val forwardButton: TextView?
        get() = null

    override val forwardRewindIndicator: View?
        get() = null

    override val relatedItemsButton: TextView?
        get() = null

    override val settingsButton: TextView
        get() = binding.settingsBt

    override val liveIndicatorView: TextView?
        get() = null

    override val markedSeekBar: MarkedSeekBar
        get() = binding.seekBar

    override val rootView: ViewGroup
        get() = binding.livePlayerLayout

    override val topBar: ConstraintLayout
        get() = binding.topBar

    override val backButton: ImageView
        get() = binding.backBt

    override val contentImageView: ImageView
        get() = binding.playerSnippet.backgroundImage

    override val relatedItemsRootContainerView: View?
        get() = null

    override val relatedItemsListView: RecyclerView
        get() = binding.relatedVideosRv

    override fun setTitle(text: String?) {
        binding.setTitle(text)
    }

    /**
     * The metadata text is shown in the binding's duration field.
     */
    override fun setMetadata(text: String?) {
        binding.setDuration(text)
    }

    /**
     * The live event status appears as the subtitle.
     */
    override fun setLiveEventStatus(status: String?) {
        binding.setSubtitle(status)
    }

    /**
     * The season number is written to the binding's category field.
     */
    override fun setSeasonNumber(text: String?) {
        binding.setCategory(text)
    }

    /**
     * The episode number is written to the binding's channel field.
     */
    override fun setEpisodeNumber(text: String?) {
        binding.setChannel(text)
    }

    /**
     * No description view exists in this layout, so the call is deliberately ignored.
     */
    override fun setDescription(text: String?) {
    }

    /**
     * Progress visibility is not controlled by this holder, so it has no effect.
     */
    override fun setProgressVisible(isVisible: Boolean) {
    }

    override fun setFavourite(isFavourite: Boolean) {
        binding.setFavourite(isFavourite)
    }

    override fun setAccessibilityIds(value: PlayerLiveAccessibilityIDs?) {
        binding.setAccessibilityIds(value)
    }

    interface Factory : LiveView.Factory<SeekBarListBinding, LivePlayerViewHolder>
}

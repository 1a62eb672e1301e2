/*
 * Supplies the LiveView views for the live seek-bar layout by reading them from
 * SeekBarListBinding, and forwards event text and flags to the binding's variables. Ad and
 * player-layout components are created once, on first read, through the injected factories; all
 * other view getters read the binding each time. Optional controls that this layout does not have
 * return null, so callers must be ready for null. setDescription and setProgressVisible are empty
 * for this layout.
 */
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
import app.player.view.PlayerLayout
import app.databinding.SeekBarListBinding
import me.tankery.lib.circularseekbar.CircularSeekBar
import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs
import uk.brinerix.template.mvp.player.MarkedSeekBar

class LivePlayerViewHolder(
    binding: SeekBarListBinding,
    private val adLayoutComponentsFactory: AdPlayerViews.AdPlayerViewsFactory,
    private val playerLayoutComponentsFactory: PlayerLayout.PlayerLayoutFactory
) : BasePlayerViewHolder<SeekBarListBinding>(binding) {

    /**
     * The ad views wrap the binding's ad player layout; lazy creation means the factory runs at
     * most once per holder.
     */
    override val adLayoutView: AdPlayerViews by lazy {
        adLayoutComponentsFactory.create(binding.adPlayerLayout)
    }

    /**
     * Built lazily from binding.getRoot() the first time it is read.
     */
    override val playerComponents: PlayerLayout by lazy {
        playerLayoutComponentsFactory.create(binding.getRoot())
    }

    override val playPauseButton: TextView
        get() = binding.playPauseBt

    /**
     * Not an override, and always null in this layout, as are forwardRewindIndicator and
     * relatedItemsRootContainerView.
     */
    val bufferButton: TextView?
        get() = null

    override val loadingContainer: RelativeLayout
        get() = binding.loadingContainer

    override val playerView: MultiPlayerView
        get() = binding.playerSnippet.playerView

    override val title: TextView
        get() = binding.title

    /**
     * Unlike the details layout, which reuses its play layout, this binding has a dedicated bottom
     * container view.
     */
    override val bottomContainer: ViewGroup
        get() = binding.bottomContainer

    override val controlsLayout: LinearLayout
        get() = binding.optionsLayout

    override val totalTimeView: TextView
        get() = binding.totalTimeTv

    override val currentTimeView: TextView
        get() = binding.currentTimeTv

    override val circularSeekBar: CircularSeekBar?
        get() = null

    override val seekForwardIndicator: TextView?
        get() = null

    override val seekBackwardIndicator: TextView?
        get() = null

    override val buttonsContainer: ViewGroup
        get() = binding.buttonsContainer

    override val backwardButton: TextView?
        get() = null

    override val forwardButton: TextView?
        get() = null

    val forwardRewindIndicator: View?
        get() = null

    override val relatedVideosButton: TextView?
        get() = null

    override val settingsButton: TextView
        get() = binding.settingsBt

    override val liveBadge: TextView?
        get() = null

    /**
     * The seek bar is a MarkedSeekBar and is non-null here, unlike the circular seek bar.
     */
    override val seekBar: MarkedSeekBar
        get() = binding.seekBar

    override val playerLayout: ViewGroup
        get() = binding.livePlayerLayout

    override val topBar: ConstraintLayout
        get() = binding.topBar

    override val backButton: ImageView
        get() = binding.backBt

    override val backgroundImage: ImageView
        get() = binding.playerSnippet.backgroundImage

    val relatedItemsRootContainerView: View?
        get() = null

    override val relatedVideosList: RecyclerView
        get() = binding.relatedVideosRv

    fun setTitle(text: String?) {
        binding.setTitle(text)
    }

    /**
     * Metadata is written to the duration variable; status goes to the subtitle, season to the
     * category and episode to the channel.
     */
    fun setMetadata(text: String?) {
        binding.setDuration(text)
    }

    fun setLiveEventStatus(status: String?) {
        binding.setSubtitle(status)
    }

    fun setSeasonNumber(text: String?) {
        binding.setCategory(text)
    }

    fun setEpisodeNumber(text: String?) {
        binding.setChannel(text)
    }

    fun setDescription(text: String?) {
    }

    override fun setProgressVisible(isVisible: Boolean) {
    }

    fun setFavourite(isFavourite: Boolean) {
        binding.setFavourite(isFavourite)
    }

    /**
     * Accessibility IDs may be null and are passed straight to the binding.
     */
    override fun setAccessibilityIDs(value: PlayerLiveAccessibilityIDs?) {
        binding.setAccessibilityIds(value)
    }

    /**
     * Lets callers build this holder from a SeekBarListBinding through LiveView's BindingFactory.
     */
    interface Factory : LiveView.BindingFactory<SeekBarListBinding, LivePlayerViewHolder>
}

/*
 * Adapts the PlayerBinding layout to the BasePlayerViewHolder contract, mapping each view property
 * to a binding view or to null. Unlike the other screens, it drives a live indicator.
 * setLiveIndicatorText fills the indicator's label, and setProgressVisible swaps its background
 * while toggling the next button in step. The settings, subtitle, related and audio setters do
 * nothing, and setAccessibilityIDs ignores its argument, so those values never reach this layout.
 * The ad and player component wrappers are built lazily on first access and reused.
 */
package app.player.screen

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PlayerBinding
import app.extensions.getStringResource
import app.player.view.AdPlayerViews
import app.player.view.PlayerLayout
import me.tankery.lib.circularseekbar.CircularSeekBar
import tv.telequebec.R
import uk.brinerix.template.mvp.player.MarkedSeekBar
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs

class LivePlayerScreen(
	binding: PlayerBinding,
	private val adLayoutComponentsFactory: AdPlayerViews.AdPlayerViewsFactory,
	private val playerLayoutComponentsFactory: PlayerLayout.PlayerLayoutFactory,
) : BasePlayerViewHolder<PlayerBinding>(binding) {

	interface Factory : LiveView.BindingFactory<PlayerBinding, LivePlayerScreen>

	override val playerLayout: ViewGroup get() = binding.livePlayerLayout

	private val adComponents by lazy { adLayoutComponentsFactory.create(binding.adPlayerLayout) }
	override val adLayoutView get() = adComponents

	private val playerComponentsHolder by lazy { playerLayoutComponentsFactory.create(binding.root) }
	override val playerComponents get() = playerComponentsHolder

	override val backgroundImage: ImageView get() = binding.playerSnippet.backgroundImage

	/**
	 * Both indicator methods below go through this accessor, so they always act on the same
	 * binding view.
	 */
	fun getLiveIndicator() = binding.liveIndicator

	override fun setLiveIndicatorText(text: String?) {
		// A null text falls back to the live_tv_label string resource, and if the context lookup
		// yields null the label ends up null too. For example, null shows the resource string and
		// "X" shows X.
		getLiveIndicator().text = text ?: binding.root.context?.getStringResource(R.string.live_tv_label)
	}

	override val controlsLayout get() = binding.optionsLayout

	override val seekBar: MarkedSeekBar get() = binding.seekBar

	override val overlayView: View? get() = null

	override val playerView get() = binding.playerSnippet.playerView

	override val relatedVideosButton get() = binding.relatedVideosBt

	override fun setAccessibilityIDs(accessibilityIds: PlayerLiveAccessibilityIDs?) {}

	override val settingsButton get() = binding.settingsBt

	override val circularSeekBar: CircularSeekBar? get() = null

	override fun setSettingsText(text: String?) {}

	override val seekForwardIndicator: TextView get() = binding.seekForwardIndicator

	override fun setProgressVisible(visible: Boolean) {
		// With visible=true the indicator gets the enabled drawable and the next button is
		// disabled; with visible=false it gets the disabled drawable and the next button is
		// enabled. The indicator state and the next button's enabled state therefore always move
		// in opposite directions. Drawables load with a null theme, and a null context leaves the
		// background null.
		getLiveIndicator().background = if (!visible) {
			binding.root.context?.resources?.getDrawable(R.drawable.player_e_live_indicator_disabled, null)
		} else {
			binding.root.context?.resources?.getDrawable(R.drawable.player_e_live_indicator_enabled, null)
		}
		nextButton.isEnabled = !visible
	}

	override val playPauseButton get() = binding.playPauseBt

	override val backwardButton get() = binding.backwardVideo

	override val seekBackwardIndicator: TextView get() = binding.seekBackwardIndicator

	override val loadingContainer get() = binding.loadingContainer

	override fun setSubtitleStatus(text: String?) {}

	override val topBar get() = binding.topBar

	override fun setRelatedText(text: String?) {}

	override fun setSubtitleText(text: String?) {}

	override fun setAudioText(text: String?) {}

	override val forwardButton get() = binding.forwardVideo

	override val totalTimeView get() = binding.totalTimeTv

	override val liveBadge get() = binding.programListBt

	/**
	 * Declared only on this class with an empty body, so calling it on this screen changes
	 * nothing.
	 */
	fun setLeftPanelVisible(visible: Boolean) {

	}

	override val title: TextView get() = binding.title

	override val currentTimeView get() = binding.currentTimeTv

	override val nextButton get() = binding.nextVideo

	/**
	 * Null here; this layout exposes relatedVideosButton instead, so callers must cope with a
	 * missing list.
	 */
	override val relatedVideosList: RecyclerView? get() = null

	override val buttonsContainer: ViewGroup get() = binding.buttonsContainer

	override val bottomContainer: ViewGroup get() = binding.bottomContainer

	override val backButton get() = binding.backBt

	override val metadataView: TextView get() = binding.metadata
}

/*
 * Adapts the PlayerDetailsBinding layout to the BasePlayerViewHolder contract. Each overridden
 * view property maps either to a binding view or to null, and each text setter routes to a binding
 * setter. The ad and player component wrappers are built lazily on first access and then reused,
 * so each factory runs at most once per screen. A property that returns null means this layout has
 * no such view. setLiveIndicatorText and setProgressVisible do nothing here.
 */
package app.player.screen

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.databinding.PlayerDetailsBinding
import app.player.view.AdPlayerViews
import app.player.view.PlayerLayout
import me.tankery.lib.circularseekbar.CircularSeekBar
import uk.brinerix.template.mvp.player.MarkedSeekBar
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs

class CompactPlayerScreen(
	binding: PlayerDetailsBinding,
	private val adLayoutComponentsFactory: AdPlayerViews.AdPlayerViewsFactory,
	private val playerLayoutComponentsFactory: PlayerLayout.PlayerLayoutFactory,
) : BasePlayerViewHolder<PlayerDetailsBinding>(binding) {

	interface Factory : LiveView.BindingFactory<PlayerDetailsBinding, CompactPlayerScreen>

	override val playerLayout: ViewGroup get() = binding.livePlayerLayout

	/**
	 * Created on the first read of adLayoutView around the ad container; later reads return the
	 * same instance.
	 */
	private val adComponents by lazy { adLayoutComponentsFactory.create(binding.adPlayerLayout) }
	override val adLayoutView get() = adComponents

	/**
	 * Built from the whole root view rather than a sub-container, once, on the first read of
	 * playerComponents.
	 */
	private val playerComponentsHolder by lazy { playerLayoutComponentsFactory.create(binding.root) }
	override val playerComponents get() = playerComponentsHolder

	override val backgroundImage: ImageView get() = binding.playerSnippet.backgroundImage

	override fun setLiveIndicatorText(text: String?) {

	}

	override val controlsLayout get() = binding.optionsLayout

	override val seekBar: MarkedSeekBar get() = binding.seekBar

	override val overlayView: View? get() = null

	override val playerView get() = binding.playerSnippet.playerView

	override val relatedVideosButton: TextView? get() = null

	override fun setAccessibilityIDs(accessibilityIds: PlayerLiveAccessibilityIDs?) {
		binding.setAccessibilityIds(accessibilityIds)
	}

	override val settingsButton get() = binding.settingsBt

	override val circularSeekBar: CircularSeekBar? get() = null

	/**
	 * Passes the text to the binding's setImageUrl, so it reaches whichever layout expressions
	 * read that binding value rather than a settings label.
	 */
	override fun setSettingsText(text: String?) {
		binding.setImageUrl(text)
	}

	override val seekForwardIndicator: TextView? get() = null

	override fun setProgressVisible(visible: Boolean) {

	}

	override val playPauseButton get() = binding.playPauseBt

	override val backwardButton: TextView? get() = null

	override val seekBackwardIndicator: TextView? get() = null

	override val loadingContainer get() = binding.loadingContainer

	/**
	 * The text setters route to binding setters with different names: subtitle status goes to
	 * setProgressText, related text to setDuration and audio text to setDescription.
	 */
	override fun setSubtitleStatus(text: String?) {
		binding.setProgressText(text)
	}

	override val topBar get() = binding.topBar

	override fun setRelatedText(text: String?) {
		binding.setDuration(text)
	}

	override fun setSubtitleText(text: String?) {
		binding.setSubtitle(text)
	}

	override fun setAudioText(text: String?) {
		binding.setDescription(text)
	}

	override val forwardButton: TextView? get() = null

	override val totalTimeView get() = binding.totalTimeTv

	override val liveBadge: TextView? get() = null

	/**
	 * Not an override, so callers need a CompactPlayerScreen reference; the flag goes straight to
	 * the binding's setLive.
	 */
	fun setLeftPanelVisible(visible: Boolean) {
		binding.setLive(visible)
	}

	override val title: TextView get() = binding.title

	override val currentTimeView get() = binding.currentTimeTv

	override val nextButton: View? get() = null

	override val relatedVideosList get() = binding.relatedVideosRv

	override val buttonsContainer: ViewGroup get() = binding.buttonsContainer

	override val bottomContainer: ViewGroup get() = binding.infoContainer

	override val backButton get() = binding.backBt


	override val metadataView: TextView? get() = null
}

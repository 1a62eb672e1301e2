package app.player.screen

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.databinding.PlayerDetailBinding
import app.player.view.AdPlayerViews
import app.player.view.PlayerLayout
import uk.brinerix.template.mvp.player.MarkedSeekBar
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs

/**
 * View holder that maps PlayerDetailBinding views onto the BasePlayerViewHolder members. Members
 * that return null are controls this layout does not provide, so callers must check for null
 * before using them.
 */
class VodPlayerScreen(
	binding: PlayerDetailBinding,
	private val adLayoutComponentsFactory: AdPlayerViews.AdPlayerViewsFactory,
	private val playerLayoutComponentsFactory: PlayerLayout.PlayerLayoutFactory,
) : BasePlayerViewHolder<PlayerDetailBinding>(binding) {

	interface Factory : LiveView.BindingFactory<PlayerDetailBinding, VodPlayerScreen>

	override val playerLayout: ViewGroup get() = binding.livePlayerLayout

	/**
	 * Built on first read and reused after that, so adLayoutView always returns the same instance.
	 * The factory runs at most once per screen.
	 */
	private val adComponents by lazy { adLayoutComponentsFactory.create(binding.adPlayerLayout) }
	override val adLayoutView get() = adComponents

	/**
	 * The same lazy rule applies here: one PlayerLayout instance per screen, created from the
	 * binding root on first access.
	 */
	private val playerComponents by lazy { playerLayoutComponentsFactory.create(binding.root) }
	override val playerComponentsLayout get() = playerComponents

	override val backgroundImage: ImageView get() = binding.playerSnippet.backgroundImage

	/**
	 * Has no effect on this screen, and the text passed in is dropped.
	 */
	override fun setLiveIndicatorText(text: String?) {

	}

	override val controlsLayout get() = binding.optionsLayout

	override val seekBar: MarkedSeekBar get() = binding.seekBar

	override val previousOverlayView get() = binding.previousVideo

	override val previousPlayerView get() = binding.playerSnippet.playerView

	override val previousButton: TextView? get() = null

	/**
	 * A null value is forwarded as is into the binding variable.
	 */
	override fun setAccessibilityIds(accessibilityIds: PlayerLiveAccessibilityIDs?) {
		binding.accessibilityIds = accessibilityIds
	}

	override val popupButton get() = binding.settingsBt

	override val progressSeekBar get() = binding.circularSeekBar

	override fun setSettingsText(text: String?) {
		binding.category = text
	}

	override val forwardIndicator: TextView? get() = null

	/**
	 * Has no effect on this screen. Calling it with either value changes nothing.
	 */
	override fun setProgressVisible(visible: Boolean) {

	}

	override val volumeButton get() = binding.playPauseBt

	override val backwardButton get() = binding.backwardVideo

	override val rewindIndicator: TextView? get() = null

	override val previousLoadingBackground get() = binding.loadingContainer

	override fun setTotalTime(text: String?) {
		binding.subtitle = text
	}

	override val topLayout get() = binding.topBar

	override fun setCurrentTime(text: String?) {
		binding.channel = text
	}

	override fun setSubheadingText(text: String?) {
		binding.subheading = text
	}

	override fun setCaptionText(text: String?) {
		binding.caption = text
	}

	override val brightnessButton get() = binding.forwardVideo

	override val totalTimeView get() = binding.totalTimeTv

	override val previousLiveBadge: TextView? get() = null

	override fun setLeftPanelVisible(visible: Boolean) {
		binding.favourite = visible
	}

	override val title: TextView get() = binding.title

	override val currentTimeView get() = binding.currentTimeTv

	override val nextButton get() = binding.nextVideo

	override val relatedVideosList get() = binding.relatedVideosRv

	override val buttonsContainer: ViewGroup get() = binding.buttonsContainer

	override val bottomContainer: ViewGroup get() = binding.bottomContainer

	override val backButton get() = binding.backBt


	override val metadataView: TextView? get() = null
}

/*
 * Gives five live player view bindings one shared set of property names, so player code can read,
 * for example, playPauseBt or seekBar from whichever binding its layout inflated. Each property is
 * a getter over one binding field, with no storage of its own, read again on each access. As
 * extension properties they are chosen by the static type of the receiver, so a caller must hold
 * the concrete binding type. Which names exist, and the container types behind them, differ from
 * binding to binding.
 */
package app.player.screen

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AdControlsBinding
import app.databinding.BackgroundPlayerBinding
import app.databinding.DetailsScreenBinding
import app.databinding.PlayerBinding
import app.databinding.PlayerDetailBinding
import app.databinding.PlayerDetailsBinding
import app.databinding.SeekBarListBinding
import me.tankery.lib.circularseekbar.CircularSeekBar
import uk.brinerix.template.mvp.player.MarkedSeekBar

/*
 * The live player layouts' views under their layout ids. Each binding keeps the views in fields
 * named otherwise; these read the field that holds the view of that id.
 */

val DetailsScreenBinding.adPlayerLayout: AdControlsBinding get() = toolbarLayout
/**
 * DetailsScreenBinding has no bottomContainer; here buttonsContainer and livePlayerLayout are
 * ConstraintLayouts, while adPlayerLayout and playerSnippet return nested bindings whose own views
 * are reached through them.
 */
val DetailsScreenBinding.backBt: ImageView get() = posterImage
val DetailsScreenBinding.buttonsContainer: ConstraintLayout get() = playContainer
val DetailsScreenBinding.currentTimeTv: TextView get() = playLabel
val DetailsScreenBinding.livePlayerLayout: ConstraintLayout get() = infoContainer
val DetailsScreenBinding.loadingContainer: RelativeLayout get() = metaLayout
val DetailsScreenBinding.optionsLayout: LinearLayout get() = metaRow
val DetailsScreenBinding.playPauseBt: TextView get() = metaLabel
val DetailsScreenBinding.playerSnippet: BackgroundPlayerBinding get() = tagToolbar
val DetailsScreenBinding.relatedVideosRv: RecyclerView get() = tagList
/**
 * All five bindings give a MarkedSeekBar for seekBar, so code that only works the seek bar fits
 * each of them.
 */
val DetailsScreenBinding.seekBar: MarkedSeekBar get() = progressBar
val DetailsScreenBinding.settingsBt: TextView get() = durationView
val DetailsScreenBinding.title: TextView get() = extraLabel
val DetailsScreenBinding.topBar: ConstraintLayout get() = extraContainer
val DetailsScreenBinding.totalTimeTv: TextView get() = extraTitle

/**
 * SeekBarListBinding adds bottomContainer as a LinearLayout; buttonsContainer and livePlayerLayout
 * are RelativeLayouts here, so code written against the DetailsScreenBinding types does not
 * compile against this binding.
 */
val SeekBarListBinding.adPlayerLayout: AdControlsBinding get() = toolbarInclude
val SeekBarListBinding.backBt: ImageView get() = thumbnailImage
val SeekBarListBinding.bottomContainer: LinearLayout get() = favouriteContainer
val SeekBarListBinding.buttonsContainer: RelativeLayout get() = controlsLayout
val SeekBarListBinding.currentTimeTv: TextView get() = titleLabel
val SeekBarListBinding.livePlayerLayout: RelativeLayout get() = backgroundLayout
val SeekBarListBinding.loadingContainer: RelativeLayout get() = progressLayout
val SeekBarListBinding.optionsLayout: LinearLayout get() = buttonContainer
val SeekBarListBinding.playPauseBt: TextView get() = buttonLabel
val SeekBarListBinding.playerSnippet: BackgroundPlayerBinding get() = loadingInclude
val SeekBarListBinding.relatedVideosRv: RecyclerView get() = seasonList
val SeekBarListBinding.seekBar: MarkedSeekBar get() = markedSeekBar
val SeekBarListBinding.settingsBt: TextView get() = progressLabel
val SeekBarListBinding.title: TextView get() = castLabel
val SeekBarListBinding.topBar: ConstraintLayout get() = headerLayout
val SeekBarListBinding.totalTimeTv: TextView get() = headerLabel

/**
 * PlayerDetailBinding is the only binding in this set with a circularSeekBar, and it adds
 * backwardVideo, forwardVideo, nextVideo and previousVideo as TextViews.
 */
val PlayerDetailBinding.adPlayerLayout: AdControlsBinding get() = toolbarInclude
val PlayerDetailBinding.backBt: ImageView get() = thumbnailImage
val PlayerDetailBinding.backwardVideo: TextView get() = titleLabel
val PlayerDetailBinding.bottomContainer: LinearLayout get() = controlsLayout
val PlayerDetailBinding.buttonsContainer: RelativeLayout get() = backgroundLayout
/**
 * Present alongside seekBar, so this layout exposes two seek bars of two types.
 */
val PlayerDetailBinding.circularSeekBar: CircularSeekBar get() = progressSeekBar
val PlayerDetailBinding.currentTimeTv: TextView get() = elapsedLabel
val PlayerDetailBinding.forwardVideo: TextView get() = remainingLabel
val PlayerDetailBinding.livePlayerLayout: RelativeLayout get() = leftPanel
val PlayerDetailBinding.loadingContainer: RelativeLayout get() = rightPanel
val PlayerDetailBinding.nextVideo: TextView get() = actionLabel
val PlayerDetailBinding.optionsLayout: LinearLayout get() = shareContainer
val PlayerDetailBinding.playPauseBt: TextView get() = shareLabel
val PlayerDetailBinding.playerSnippet: BackgroundPlayerBinding get() = loadingInclude
val PlayerDetailBinding.previousVideo: TextView get() = subtitleLabel
val PlayerDetailBinding.relatedVideosRv: RecyclerView get() = secondaryList
val PlayerDetailBinding.seekBar: MarkedSeekBar get() = markedSeekBar
val PlayerDetailBinding.settingsBt: TextView get() = tabLabel
val PlayerDetailBinding.title: TextView get() = headerLabel
val PlayerDetailBinding.topBar: ConstraintLayout get() = headerLayout
val PlayerDetailBinding.totalTimeTv: TextView get() = footerLabel

/**
 * PlayerDetailsBinding has only the common set, with no bottomContainer and no navigation buttons;
 * buttonsContainer and livePlayerLayout are RelativeLayouts.
 */
val PlayerDetailsBinding.adPlayerLayout: AdControlsBinding get() = toolbarInclude
val PlayerDetailsBinding.backBt: ImageView get() = posterImage
val PlayerDetailsBinding.buttonsContainer: RelativeLayout get() = rootLayout
val PlayerDetailsBinding.currentTimeTv: TextView get() = titleLabel
val PlayerDetailsBinding.livePlayerLayout: RelativeLayout get() = seekBarContainer
val PlayerDetailsBinding.loadingContainer: RelativeLayout get() = bottomContainer
/**
 * optionsLayout is a LinearLayout in each binding that has it; PlayerBinding has none.
 */
val PlayerDetailsBinding.optionsLayout: LinearLayout get() = durationLabel
val PlayerDetailsBinding.playPauseBt: TextView get() = headerLabel
val PlayerDetailsBinding.playerSnippet: BackgroundPlayerBinding get() = detailsInclude
val PlayerDetailsBinding.relatedVideosRv: RecyclerView get() = suggestionsList
val PlayerDetailsBinding.seekBar: MarkedSeekBar get() = progressSeekBar
val PlayerDetailsBinding.settingsBt: TextView get() = currentTimeLabel
val PlayerDetailsBinding.title: TextView get() = remainingTimeLabel
val PlayerDetailsBinding.topBar: ConstraintLayout get() = overlayLayout
val PlayerDetailsBinding.totalTimeTv: TextView get() = descriptionLabel

/**
 * PlayerBinding has the widest set: live indicator, metadata, program list, related-videos button
 * and both seek indicators. It has no optionsLayout and no relatedVideosRv, so code that fills the
 * related list cannot use this binding through these names.
 */
val PlayerBinding.adPlayerLayout: AdControlsBinding get() = adControls
val PlayerBinding.backBt: ImageView get() = posterImage
val PlayerBinding.backwardVideo: TextView get() = titleText
val PlayerBinding.bottomContainer: LinearLayout get() = controlsLayout
val PlayerBinding.buttonsContainer: ConstraintLayout get() = infoLayout
val PlayerBinding.currentTimeTv: TextView get() = currentTimeText
val PlayerBinding.forwardVideo: TextView get() = durationText
val PlayerBinding.liveIndicator: TextView get() = subtitleText
val PlayerBinding.livePlayerLayout: ConstraintLayout get() = seekLayout
val PlayerBinding.loadingContainer: RelativeLayout get() = overlayLayout
val PlayerBinding.metadata: TextView get() = nextText
/**
 * Unlike on PlayerDetailBinding, nextVideo here is an ImageButton, so no text can be set on it
 * through this property.
 */
val PlayerBinding.nextVideo: ImageButton get() = settingsButton
val PlayerBinding.playPauseBt: TextView get() = liveText
val PlayerBinding.playerSnippet: BackgroundPlayerBinding get() = castControls
val PlayerBinding.programListBt: TextView get() = qualityText
val PlayerBinding.relatedVideosBt: TextView get() = speedText
val PlayerBinding.seekBackwardIndicator: TextView get() = volumeText
val PlayerBinding.seekBar: MarkedSeekBar get() = progressBar
val PlayerBinding.seekForwardIndicator: TextView get() = bufferText
val PlayerBinding.settingsBt: TextView get() = chapterText
val PlayerBinding.title: TextView get() = timeLabelText
/**
 * topBar is a ConstraintLayout in all five bindings, and loadingContainer a RelativeLayout in all
 * five.
 */
val PlayerBinding.topBar: ConstraintLayout get() = footerLayout
val PlayerBinding.totalTimeTv: TextView get() = errorText

/*
 * Gives the player bindings one shared set of view names, such as vodPlayerLayout, the audio,
 * subtitle and video lists and the playback buttons, read from whatever field each binding keeps
 * them in. Each property is a getter over one field, with no state of its own, so every read
 * returns the binding's current view. Extension properties are chosen by the receiver's static
 * type, so callers need the concrete binding. The fifth set sits one level down and is reached
 * through SingleIncludeBinding.layoutPlayerE. Which names exist, and the container types behind
 * them, differ from binding to binding.
 */
package app.player.view

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AdControlsBinding
import app.databinding.BackgroundPlayerBinding
import app.databinding.ListScreenBinding
import app.databinding.PlayerControlsBinding
import app.databinding.PlayerControlsBinding2
import app.databinding.PlayerScreenBinding
import app.databinding.PlayerScreenBinding3
import app.databinding.SingleIncludeBinding
import app.databinding.SkipCuePointBinding
import me.tankery.lib.circularseekbar.CircularSeekBar
import uk.brinerix.template.mvp.player.MarkedSeekBar

/*
 * The player layouts' views under their layout ids. Each binding keeps the views in fields named
 * otherwise; these read the field that holds the view of that id.
 */

val ListScreenBinding.adPlayerLayout: AdControlsBinding get() = toolbarLayout
/**
 * audioRv, subtitlesRv and videoRv exist on four bindings here but not on PlayerControlsBinding2,
 * which has no lists at all.
 */
val ListScreenBinding.audioRv: RecyclerView get() = primaryList
/**
 * ListScreenBinding has neither seekBar nor bottomContainer, so progress code cannot use this
 * binding through these names.
 */
val ListScreenBinding.backBt: ImageView get() = iconView
val ListScreenBinding.buttonsContainer: RelativeLayout get() = firstPanel
val ListScreenBinding.currentTimeTv: TextView get() = firstLabel
val ListScreenBinding.loadingContainer: RelativeLayout get() = secondPanel
val ListScreenBinding.playPauseBt: TextView get() = thirdLabel
val ListScreenBinding.playerSnippet: BackgroundPlayerBinding get() = emptyState
val ListScreenBinding.relatedVideosRv: RecyclerView get() = tertiaryList
val ListScreenBinding.subtitlesRv: RecyclerView get() = quaternaryList
val ListScreenBinding.title: TextView get() = quaternaryLabel
val ListScreenBinding.topBar: ConstraintLayout get() = footerLayout
val ListScreenBinding.totalTimeTv: TextView get() = footerLabel
val ListScreenBinding.videoRv: RecyclerView get() = footerList
val ListScreenBinding.vodPlayerLayout: RelativeLayout get() = bottomPanel
/**
 * settingsBt is a TextView on every binding in this set.
 */
val ListScreenBinding.settingsBt: TextView get() = seekLabel

/**
 * PlayerScreenBinding3 uses ConstraintLayouts for buttonsContainer and vodPlayerLayout and a
 * LinearLayout for bottomContainer.
 */
val PlayerScreenBinding3.adPlayerLayout: AdControlsBinding get() = adControls
val PlayerScreenBinding3.audioRv: RecyclerView get() = adSkipLayout
val PlayerScreenBinding3.backBt: ImageView get() = backgroundView
val PlayerScreenBinding3.bottomContainer: LinearLayout get() = buttonsLayout
val PlayerScreenBinding3.buttonsContainer: ConstraintLayout get() = container
val PlayerScreenBinding3.currentTimeTv: TextView get() = durationLabel
val PlayerScreenBinding3.loadingContainer: RelativeLayout get() = endCardLayout
val PlayerScreenBinding3.playPauseBt: TextView get() = infoText
val PlayerScreenBinding3.playerSnippet: BackgroundPlayerBinding get() = includePlayer
val PlayerScreenBinding3.relatedVideosRv: RecyclerView get() = listAssets
/**
 * seekBar is a MarkedSeekBar on the three bindings that have it: PlayerScreenBinding3,
 * PlayerControlsBinding and PlayerScreenBinding.
 */
val PlayerScreenBinding3.seekBar: MarkedSeekBar get() = progressBar
val PlayerScreenBinding3.settingsBt: TextView get() = progressLabel
val PlayerScreenBinding3.subtitlesRv: RecyclerView get() = seasonList
val PlayerScreenBinding3.title: TextView get() = subtitleLabel
val PlayerScreenBinding3.topBar: ConstraintLayout get() = suggestionContainer
val PlayerScreenBinding3.totalTimeTv: TextView get() = txtTitle
val PlayerScreenBinding3.videoRv: RecyclerView get() = suggestionList
val PlayerScreenBinding3.vodPlayerLayout: ConstraintLayout get() = videoContainer

/**
 * PlayerControlsBinding is the only binding here whose bottomContainer is a ConstraintLayout; code
 * typed for the LinearLayout form on the other bindings does not accept it.
 */
val PlayerControlsBinding.adPlayerLayout: AdControlsBinding get() = toolbarInclude
val PlayerControlsBinding.audioRv: RecyclerView get() = episodesList
val PlayerControlsBinding.backBt: ImageView get() = thumbnailImage
val PlayerControlsBinding.backwardVideo: TextView get() = titleLabel
val PlayerControlsBinding.bottomContainer: ConstraintLayout get() = controlsLayout
val PlayerControlsBinding.buttonsContainer: RelativeLayout get() = backgroundLayout
/**
 * The only circularSeekBar in this set, next to the MarkedSeekBar, so this layout exposes two seek
 * bars of two types.
 */
val PlayerControlsBinding.circularSeekBar: CircularSeekBar get() = progressSeekBar
val PlayerControlsBinding.currentTimeTv: TextView get() = elapsedLabel
val PlayerControlsBinding.forwardVideo: TextView get() = remainingLabel
val PlayerControlsBinding.loadingContainer: RelativeLayout get() = leftPanel
val PlayerControlsBinding.nextVideo: TextView get() = actionLabel
val PlayerControlsBinding.playPauseBt: TextView get() = shareLabel
/**
 * The two fast-seek containers exist only on this binding and are LinearLayouts.
 */
val PlayerControlsBinding.playerCFastBackward: LinearLayout get() = favouriteContainer
val PlayerControlsBinding.playerCFastForward: LinearLayout get() = downloadContainer
val PlayerControlsBinding.playerSnippet: BackgroundPlayerBinding get() = loadingInclude
val PlayerControlsBinding.previousVideo: TextView get() = subtitleLabel
val PlayerControlsBinding.relatedVideosRv: RecyclerView get() = secondaryList
val PlayerControlsBinding.seekBar: MarkedSeekBar get() = markedSeekBar
val PlayerControlsBinding.settingsBt: TextView get() = tabLabel
val PlayerControlsBinding.subtitlesRv: RecyclerView get() = tabList
val PlayerControlsBinding.title: TextView get() = headerLabel
val PlayerControlsBinding.topBar: ConstraintLayout get() = headerLayout
val PlayerControlsBinding.totalTimeTv: TextView get() = footerView
val PlayerControlsBinding.videoRv: RecyclerView get() = footerList
/**
 * vodPlayerLayout is a RelativeLayout here and on ListScreenBinding, but a ConstraintLayout on
 * PlayerScreenBinding3 and PlayerScreenBinding.
 */
val PlayerControlsBinding.vodPlayerLayout: RelativeLayout get() = bottomLayout

/**
 * PlayerScreenBinding has no bottomContainer and no navigation buttons; apart from that it carries
 * all three lists and the common views.
 */
val PlayerScreenBinding.adPlayerLayout: AdControlsBinding get() = toolbarInclude
val PlayerScreenBinding.audioRv: RecyclerView get() = chaptersList
val PlayerScreenBinding.backBt: ImageView get() = posterImage
val PlayerScreenBinding.buttonsContainer: ConstraintLayout get() = rootLayout
val PlayerScreenBinding.currentTimeTv: TextView get() = currentTimeLabel
val PlayerScreenBinding.loadingContainer: RelativeLayout get() = seekBarRow
val PlayerScreenBinding.playPauseBt: TextView get() = remainingTimeLabel
val PlayerScreenBinding.playerSnippet: BackgroundPlayerBinding get() = detailsInclude
val PlayerScreenBinding.relatedVideosRv: RecyclerView get() = episodesList
val PlayerScreenBinding.seekBar: MarkedSeekBar get() = progressSeekBar
val PlayerScreenBinding.settingsBt: TextView get() = titleLabel
val PlayerScreenBinding.subtitlesRv: RecyclerView get() = suggestionsList
val PlayerScreenBinding.title: TextView get() = descriptionLabel
val PlayerScreenBinding.topBar: ConstraintLayout get() = overlayLayout
val PlayerScreenBinding.totalTimeTv: TextView get() = durationLabel
val PlayerScreenBinding.videoRv: RecyclerView get() = relatedList
val PlayerScreenBinding.vodPlayerLayout: ConstraintLayout get() = playerCard

/**
 * The layout-E views live in an included layout, so they are read in two steps, as
 * binding.layoutPlayerE.playPauseBt; layoutPlayerE returns the included PlayerControlsBinding2
 * itself.
 */
val SingleIncludeBinding.layoutPlayerE: PlayerControlsBinding2 get() = content

/**
 * PlayerControlsBinding2 has no seekBar, topBar, totalTimeTv, vodPlayerLayout or lists; it adds
 * playerLayout, the metadata label, both seek indicators and a related-videos button.
 */
val PlayerControlsBinding2.adPlayerLayout: AdControlsBinding get() = controlsBinding
val PlayerControlsBinding2.backBt: ImageView get() = posterImage
val PlayerControlsBinding2.backwardVideo: TextView get() = titleText
val PlayerControlsBinding2.bottomContainer: LinearLayout get() = topBar
val PlayerControlsBinding2.buttonsContainer: ConstraintLayout get() = controlsLayout
/**
 * cuePointLayout returns the nested SkipCuePointBinding, whose own views are read through it; no
 * other binding here has one.
 */
val PlayerControlsBinding2.cuePointLayout: SkipCuePointBinding get() = bottomInclude
val PlayerControlsBinding2.currentTimeTv: TextView get() = currentTime
val PlayerControlsBinding2.forwardVideo: TextView get() = durationText
val PlayerControlsBinding2.loadingContainer: RelativeLayout get() = seekContainer
val PlayerControlsBinding2.metadata: TextView get() = liveLabel
/**
 * nextVideo is a TextView here, as on PlayerControlsBinding.
 */
val PlayerControlsBinding2.nextVideo: TextView get() = channelName
val PlayerControlsBinding2.playPauseBt: TextView get() = subtitleText
val PlayerControlsBinding2.playerLayout: ConstraintLayout get() = bottomBar
val PlayerControlsBinding2.playerSnippet: BackgroundPlayerBinding get() = volumeBinding
val PlayerControlsBinding2.relatedVideosBt: TextView get() = remainingTime
val PlayerControlsBinding2.seekBackwardIndicator: TextView get() = speedLabel
val PlayerControlsBinding2.seekForwardIndicator: TextView get() = bufferText
val PlayerControlsBinding2.settingsBt: TextView get() = qualityLabel
val PlayerControlsBinding2.title: TextView get() = captionsLabel

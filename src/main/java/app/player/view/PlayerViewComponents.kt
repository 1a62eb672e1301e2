/*
 * Declares the views and text setters a player screen exposes. Every property is nullable, so a
 * layout that lacks a control can return null. The getters whose names start with active choose
 * between the player's own control and the matching ad-layout control by asking the
 * MultiPlayerView whether an ad is current. Callers that go through these getters therefore follow
 * ad breaks without tracking ad state themselves.
 */
package app.player.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.player.trickplay.TrickPlayView
import me.tankery.lib.circularseekbar.CircularSeekBar
import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerVodAccessibilityIDs
import uk.brinerix.template.mvp.player.MarkedSeekBar

interface PlayerViewComponents {
    val binding: ViewDataBinding?
    val seekForwardIndicator: TextView?
    val seekBackwardIndicator: TextView?
    val playerLayout: ViewGroup?
    val playPauseButton: TextView?
    val backwardButton: TextView?
    val forwardButton: TextView?
    val nextButton: View?
    val videoList: RecyclerView?
    val audioList: RecyclerView?
    val subtitlesList: RecyclerView?

    fun setSubtitleStatus(text: String?)
    val currentTimeView: TextView?
    val totalTimeView: TextView?
    val settingsButton: TextView?
    val skipCueButton: TextView?
    val title: TextView?
    val loadingContainer: RelativeLayout?
    fun setSubtitleText(text: String?)
    fun setAudioText(text: String?)
    fun setRelatedText(text: String?)
    fun setSettingsText(text: String?)
    val trickPlayView: TrickPlayView?
    val metadataView: TextView?
    val seekBar: MarkedSeekBar?
    val backButton: ImageView?
    val bottomContainer: ViewGroup?
    val backgroundImage: ImageView?
    val playerView: MultiPlayerView?
    val bottomLayout: LinearLayout?
    val bottomLayoutAlt: LinearLayout?
    val buttonsContainer: ViewGroup?
    val topBar: ConstraintLayout?
    val circularSeekBar: CircularSeekBar?
    val relatedVideosButton: TextView?
    val relatedVideosList: RecyclerView?
    val overlayView: View?
    fun setVideoModel(videoModel: PlayerVodAccessibilityIDs?)
    val adLayoutView: AdPlayerViews?
    val playerComponents: PlayerLayout?
    val controlsLayout: LinearLayout? get() = null

    // While an ad is playing, the ad layout's controls stand in for the player's own.
    val activeBackButton: View?
        get() = when {
            // The comparison with true treats a null playerView like no ad, so backButton is
            // returned. If an ad is current but adLayoutView is null, the result is null rather
            // than backButton.
            playerView?.hasCurrentAd() == true -> adLayoutView?.adBackButton
            else -> backButton
        }

    val activePlayPauseButton: TextView?
        get() = when {
            playerView?.hasCurrentAd() == true -> adLayoutView?.playPauseAdButton
            else -> playPauseButton
        }

    val activeCurrentTimeView: TextView?
        get() = when {
            playerView?.hasCurrentAd() == true -> adLayoutView?.adProgressLabel
            else -> currentTimeView
        }

    /**
     * Typed as SeekBar so that either the ad progress bar or the MarkedSeekBar can be returned. A
     * caller that needs MarkedSeekBar members must read seekBar directly.
     */
    val activeSeekBar: SeekBar?
        get() {
            val seekBar = when {
                playerView?.hasCurrentAd() == true -> adLayoutView?.adProgressBar
                else -> seekBar
            }
            return seekBar
        }

    /**
     * Each read checks hasCurrentAd again, so a view fetched during an ad still points at the ad
     * label after the ad ends. Read it again once the ad state changes.
     */
    val activeTotalTimeView: TextView?
        get() = when {
            playerView?.hasCurrentAd() == true -> adLayoutView?.adDurationLabel
            else -> totalTimeView
        }
}

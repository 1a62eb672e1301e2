package app.skipbutton

import android.widget.TextView
import uk.brinerix.multiplayerview.MultiPlayerView

/**
 * Controller of the skip intro / skip credits button.
 */
interface SkipButtonController {
    /**
     * Binds the player and button. The two texts label intro and credits cue points.
     */
    fun initialize(
        cuePointsEnabled: Boolean,
        player: MultiPlayerView?,
        skipButton: TextView?,
        controlsVisible: Boolean,
        skipIntroText: String,
        skipCreditsText: String
    )

    fun onCuePointsUpdated(
        active: Boolean,
        skipCuePointButtonsParams: SkipCuePointButtonsParams
    )

    /**
     * Seek start and end change whether the button may be shown.
     */
    fun onSeekStarted()

    fun onSeekEnded()

    fun setControlsVisible(visible: Boolean)

    fun forceRefresh()

    /**
     * Refreshes the button after a short delay, unless a skip has just been requested.
     */
    fun scheduleHide()
}

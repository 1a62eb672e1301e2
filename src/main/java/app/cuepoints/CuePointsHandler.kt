package app.cuepoints

import app.media2.CuePointsData

/**
 * Gives the player fragment the cue points of the current video.
 */
class CuePointsHandler {
    fun currentCuePoints(): CuePointsData = CuePointsData.instance
}

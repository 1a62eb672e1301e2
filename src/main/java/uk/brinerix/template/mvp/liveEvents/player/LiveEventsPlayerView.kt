/*
 * Extends PlayerView2 with callbacks. PlayerPresenter sends onVideoInfo from loadVideoInfo and
 * onLiveEventStatus from loadLiveEventStatus. Every member defaults to a no-op.
 */
package uk.brinerix.template.mvp.liveEvents.player

import uk.brinerix.template.models.dto.LiveEventStatusResponse
import uk.brinerix.template.models.dto.PlaybackResponse

interface LiveEventsPlayerView : PlayerView2 {
    fun onVideoInfo(videoInfo: PlaybackResponse) {
    }

    fun onLiveEventStatus(liveEventStatusResponse: LiveEventStatusResponse) {
    }

    fun onPlayerReady(ready: Boolean) {}

    fun showBackgroundImage() {}

    fun onCloseRequested() {}
}

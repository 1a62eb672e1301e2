package uk.brinerix.multiplayerview.ralbeVanComponents.player

import android.view.View
import app.audioonly.AudioOnlyPlayerController
import app.player.controller.HiltPlayerFragment
import app.media2.AudioTracksSettings
import app.media2.CaptionsEntrySettings
import app.media2.CaptionsSettings
import app.media2.PlaybackSpeedSetting
import app.media2.PlaybackSpeedSettings
import app.media2.SsaiAdData
import app.media2.Track
import app.player.dvr.DvrPlaybackController
import app.track.PlayerSettingsImpl
import app.util.PlayerCallbacks
import app.utils.PresenterFactory
import app.util.PlaybackProgressListener
import video.events.AdEventListener
import video.events.PlaybackFailureEvent
import video.events.VideoAdsEvent

/**
 * Player fragment for the player vendor's SDK (PlayerSettings.PlayerType.BRIGHTCOVE); the
 * ExoPlayer one is app.player.PlayerFragment.
 */
class PlayerComponent : HiltPlayerFragment() {

    lateinit var trackBuilder: Track.TrackBuilder
    lateinit var audioTracksSettingsBuilder: AudioTracksSettings.Builder
    lateinit var captionsEntrySettingsBuilder: CaptionsEntrySettings.CaptionsEntrySettingsBuilder
    lateinit var captionsSettingsBuilder: CaptionsSettings.CaptionsSettingsBuilder
    lateinit var audioOnlyPlayerController: AudioOnlyPlayerController
    lateinit var presenterFactory: PresenterFactory<*, *>
    lateinit var dvrPlaybackController: DvrPlaybackController
    lateinit var playbackSpeedSettingBuilder: PlaybackSpeedSetting.PlaybackSpeedSettingBuilder
    lateinit var playbackSpeedSettingsBuilder: PlaybackSpeedSettings.PlaybackSpeedSettingsBuilder
    lateinit var ssaiAdDataBuilder: SsaiAdData.SsaiAdDataBuilder
    lateinit var videoAdsEventBuilder: VideoAdsEvent.VideoAdsEventBuilder
    lateinit var playbackFailureEventBuilder: PlaybackFailureEvent.PlaybackFailureEventBuilder

    private var basePlayerSettings: PlayerSettingsImpl? = null

    override fun getPlayerTag(): String = TAG

    companion object {
        private const val TAG = "PlayerComponent"

        fun newInstance(
            onTouchListener: View.OnTouchListener?,
            basePlayerSettings: PlayerSettingsImpl,
            playerCallbacksList: List<PlayerCallbacks?>?,
            playerFragmentCallbacks: PlaybackProgressListener?,
            analyticsPlayerEvents: List<AdEventListener?>?
        ): PlayerComponent {
            val f = PlayerComponent()
            f.basePlayerSettings = basePlayerSettings
            playerCallbacksList?.filterNotNull()?.forEach { f.getPlayerListeners().add(it) }
            playerFragmentCallbacks?.let { f.getSizeChangeListeners().add(it) }
            analyticsPlayerEvents?.filterNotNull()?.forEach { f.getPlaybackListeners().add(it) }
            f.setTouchListener2(onTouchListener)
            return f
        }
    }
}

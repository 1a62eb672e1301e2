package app.player.controller

import analytics.AnalyticsPlayerEvent
import android.view.View
import callbacks.PlayerCallback
import callbacks.PlayerFragmentCallback
import app.player.PlayerFragment
import app.track.PlayerSettings
import app.track.PlayerSettingsImpl
import uk.brinerix.multiplayerview.ralbeVanComponents.player.BasePlayerFragment
import uk.brinerix.multiplayerview.ralbeVanComponents.player.PlayerComponent

object PlayerFragmentFactory {
    fun createPlayerFragment(
        onTouchListener: View.OnTouchListener?,
        playerSettings: PlayerSettings,
        playerCallbacksList: List<PlayerCallback>?,
        playerFragmentCallbacks: PlayerFragmentCallback?,
        analyticsPlayerEvents: List<AnalyticsPlayerEvent>?
    ): BasePlayerFragment =
        when (playerSettings.playerType) {
            PlayerSettings.PlayerType.EXOPLAYER -> {
                // Each branch receives a new PlayerSettingsImpl copied from playerSettings, not
                // the instance passed in.
                PlayerFragment.newInstance(
                    onTouchListener, PlayerSettingsImpl.builder().from(playerSettings).build(), playerCallbacksList,
                    playerFragmentCallbacks, analyticsPlayerEvents
                )
            }
            PlayerSettings.PlayerType.BRIGHTCOVE -> {
                PlayerComponent.newInstance(
                    onTouchListener, PlayerSettingsImpl.builder().from(playerSettings).build(), playerCallbacksList,
                    playerFragmentCallbacks, analyticsPlayerEvents
                )
            }
        }
}

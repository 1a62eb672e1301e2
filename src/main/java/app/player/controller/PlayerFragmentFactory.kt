/*
 * Builds the player fragment for the type named in playerSettings. In both cases the settings are
 * copied into a fresh PlayerSettingsImpl through its builder. The when is used as an expression,
 * so it must cover every PlayerType, and a new type needs a new branch here.
 */
package app.player.controller

import android.view.View
import app.util.PlaybackProgressListener
import app.util.PlayerCallbacks
import app.player.PlayerFragment
import app.track.PlayerSettings
import app.track.PlayerSettingsImpl
import uk.brinerix.multiplayerview.ralbeVanComponents.player.BasePlayerFragment
import uk.brinerix.multiplayerview.ralbeVanComponents.player.PlayerComponent
import video.events.AdEventListener

object PlayerFragmentFactory {
    fun createPlayerFragment(
        onTouchListener: View.OnTouchListener?,
        playerSettings: PlayerSettings,
        playerCallbacksList: List<PlayerCallbacks?>?,
        playerFragmentCallbacks: PlaybackProgressListener?,
        analyticsPlayerEvents: List<AdEventListener?>?
    ): BasePlayerFragment =
        when (playerSettings.playerType) {
            PlayerSettings.PlayerType.EXOPLAYER -> {
                // This path drops null entries from both listener lists; a null list stays null.
                PlayerFragment.create(
                    onTouchListener, PlayerSettingsImpl.builder.setFrom(playerSettings).build(), playerCallbacksList?.filterNotNull(),
                    playerFragmentCallbacks, analyticsPlayerEvents?.filterNotNull()
                )
            }
            PlayerSettings.PlayerType.BRIGHTCOVE -> {
                // Lists are passed on unchanged here, null entries included.
                PlayerComponent.newInstance(
                    onTouchListener, PlayerSettingsImpl.builder.setFrom(playerSettings).build(), playerCallbacksList,
                    playerFragmentCallbacks, analyticsPlayerEvents
                )
            }
        }
}

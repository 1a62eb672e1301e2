/*
 * Copies four seek controls and the player_view lookup from a components object when constructed.
 * Later reads return those captured references, and all five are null when the components object
 * is null.
 */
package app.player.view

import android.view.View
import android.widget.TextView

class PlayerViewSnapshot(
    playerViewComponents: PlayerViewComponents?,
){
    val seekBackwardIndicator: TextView? = playerViewComponents?.seekBackwardIndicator
    val backwardButton: TextView? = playerViewComponents?.backwardButton
    val forwardButton: TextView? = playerViewComponents?.forwardButton
    val seekForwardIndicator: TextView? = playerViewComponents?.seekForwardIndicator
    val rootView: View? = playerViewComponents?.playerComponents?.playerView
}

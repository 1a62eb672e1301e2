/*
 * Wraps a root view and looks up its player_view descendant on each read, giving null when there
 * is no root or no match.
 */
package app.player.view

import android.view.View
import tv.telequebec.R

class PlayerLayout(private val rootView: View?) {
    val playerView: View? get() = rootView?.findViewById(R.id.player_view)

    interface PlayerLayoutFactory { fun create(rootView: View): PlayerLayout }
}

/*
 * Builds a PlaybackListener subtype from a current-content supplier and an optional player view;
 * PlayerController picks which implementation to use.
 */
package app.analytics4

import app.analytics5.PlaybackListener
import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.template.models.dto.Contents

interface PlayerFactory<T : PlaybackListener> {
    fun createPlayer(getCurrentContent: () -> Contents?, playerView: MultiPlayerView?): T
}

/*
 * Gives the ExoPlayer path a download handler built by an assisted factory from the player; adding
 * and removing items are overridden with empty bodies, so neither reaches the base class
 * behaviour.
 */
package uk.brinerix.multiplayerview.ralbeVanComponents.downloads

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.media2.PlaylistItemData
import app.player2.PlaylistPlayer

class ExoplayerDownloadHandler @AssistedInject constructor(@Assisted downloadView: PlaylistPlayer) : BaseDownloadHandler(downloadView) {

    override fun addToPlaylist(item: PlaylistItemData) {

    }

    override fun removeItem(item: PlaylistItemData) {

    }

    @AssistedFactory
    interface ExoplayerDownloadHandlerFactory {
        fun create(downloadView: PlaylistPlayer): ExoplayerDownloadHandler
    }
}

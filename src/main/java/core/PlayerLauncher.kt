package core

import player.BaseView
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.mvp.player.PlayerActivity

/**
 * Opens the full-screen player on the contents, live for a channel. A playbackPosition (ms) above 0
 * starts it there instead of at the saved bookmark.
 */
fun BaseView.openPlayer(contents: Contents?, playbackPosition: Long = 0L) =
    PlayerActivity.start(this, contents, contents?.isChannel() == true, playbackPosition)

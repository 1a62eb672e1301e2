package core

import player.BaseView
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.mvp.player.PlayerActivity

/**
 * Opens the full-screen player on the contents, live for a channel. The player resumes from the
 * saved bookmark, so playbackPosition is not passed on.
 */
fun BaseView.openPlayer(contents: Contents?, playbackPosition: Long = 0L) =
    PlayerActivity.start(this, contents, contents?.isChannel() == true)

/*
 * Remembers the last label sent to each callback and reacts only to changes. Null arguments are
 * ignored.
 */
package app.player.controller

import app.util.PlayerCallbacks as PlayerCallback
import java.util.LinkedHashMap

class CallbackLabelUpdater {
    private val labels: MutableMap<PlayerCallback, String> = LinkedHashMap()
    fun updateLabel(label: String?, callback: PlayerCallback?) {
        if ((label == null) || (callback == null)) {
            return
        } else {
            val lastLabel = labels[callback] ?: ""
            // Example: no stored label, then "A", calls onPlaybackEnded2; stored "A", then "B",
            // calls hideLoading2; "B" again does nothing.
            if (lastLabel.isEmpty() && lastLabel != label) {
                callback.onPlaybackEnded2()
                labels[callback] = label
            } else if (lastLabel != label) {
                callback.hideLoading2()
                labels[callback] = label
            }
        }
    }
}

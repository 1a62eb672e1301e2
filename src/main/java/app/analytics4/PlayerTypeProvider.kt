/*
 * Exposes a PlaybackListener through a read-only property named playerType.
 */
package app.analytics4

import app.analytics5.PlaybackListener

interface PlayerTypeProvider {
    val playerType: PlaybackListener
}

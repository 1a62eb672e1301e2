/*
 * Calls SeekController makes: cancel auto-hide, seeking flag, seek, forward permission.
 */
package app.player.seek

public interface SeekTarget {
    fun cancelAutoHide()

    fun setSeeking(canSeek: Boolean)

    fun seekTo(value: Long)

    fun canSeekForward(): Boolean
}

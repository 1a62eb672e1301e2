package playback;

/**
 * The clock ad playback follows: the player's own position, or a ticker while the player is held.
 */
public interface PlaybackClock {

    enum ClockSource {
        PLAYER,
        TICKER
    }

    void setSource(ClockSource source);

    void seekTo(long position);

    void stop();
}

package playback;

/**
 * Told each time the playhead moves, with the position before and after the move.
 */
public interface PositionListener {
    void onPositionChanged(long previousPosition, long currentPosition);
}

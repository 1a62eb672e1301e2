package util;

/**
 * Time helpers for position tracking.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * True when moving forward from previousPosition to currentPosition passes or reaches time.
     */
    public static boolean isCrossed(long time, long previousPosition, long currentPosition) {
        return previousPosition < time && time <= currentPosition;
    }
}

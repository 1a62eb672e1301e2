/*
 * Player-side tracking event kinds that VastAdParser maps VAST event types onto.
 */
package app.ads.schedule;

public enum TrackingEvent {
    UNSUPPORTED,
    CREATIVE_VIEW,
    START,
    FIRST_QUARTILE,
    MIDPOINT,
    THIRD_QUARTILE,
    COMPLETE,
    PROGRESS,
    PAUSE,
    RESUME,
    SKIP,
    CLICK_TRACKING,
    FULLSCREEN,
    EXIT_FULLSCREEN
}

package app.timeline;

import app.ads.schedule.Ad;

/**
 * Ad state of the current playback, read by the ad overlay components. Times are milliseconds.
 */
public interface AdPlaybackController {

    Timeline getTimeline();

    boolean isPlayingAd();

    boolean isAdPlaying();

    Ad<?> getCurrentAd();

    long getCurrentDuration();

    long getTotalDuration();

    long getProgressBarPosition();
}

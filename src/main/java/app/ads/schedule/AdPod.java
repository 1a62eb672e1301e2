/*
 * Groups one ad's creatives, exposing the primary creative's timing, skip offset, clicks and
 * beacons, plus the first creative's data.
 */
package app.ads.schedule;

import java.util.List;

import tracking.Beacon;

public interface AdPod<T> {
    long getStartTime();

    long getEndTime();

    long getSkipOffset();

    boolean isLinear();

    VideoClicks getMetadata();

    boolean hasCreatives();

    List<Beacon> getPrimaryBeacons(TrackingEvent event);

    long getDuration();

    T getFirstCreativeData();

    List<Beacon> getBeacons(TrackingEvent event);

    T getPrimaryData();
}

/*
 * Describes one scheduled ad with a payload of type T: its time window, skip offset, creative data
 * and tracking beacons, looked up either by beacon type or by tracking event plus creative type.
 */
package app.ads.schedule;

import java.util.List;

import tracking.Beacon;

public interface Ad<T> {
    long getStartTime();

    long getEndTime();

    long getSkipOffset();

    boolean isLinear();

    VideoClicks getMetadata();

    boolean hasCreatives();

    T getPrimaryData();

    long getDuration();

    String getId();

    String getTitle();

    List<Beacon> getTrackingUrls(BeaconType event);

    String getVendor();

    String getDescription();

    T getCustomData();

    AdType getType();

    List<Beacon> getBeacons(TrackingEvent event, CreativeType type);

    String getAdvertiserName();

    T getFirstCreativeData();

    /**
     * SLATE is the type AdBreak.hasSlate checks for.
     */
    enum AdType {
        UNSUPPORTED, STANDARD, SLATE
    }

    enum BeaconType {
        UNSUPPORTED, IMPRESSION, ERROR
    }

    enum CreativeType {
        LINEAR, COMPANION, UNSUPPORTED
    }
}

/*
 * Implements AdPod over one primary creative and a list of creatives. Timing, skip offset, clicks,
 * linearity, duration and getBeacons all read the primary creative. getFirstCreativeData and
 * getPrimaryBeacons instead read the first entry of the list, which need not be the primary
 * creative.
 */
package app.ads.schedule;

import java.util.Collections;
import java.util.List;

import tracking.Beacon;

class AdPodImpl<T> implements AdPod<T> {
    private final AdContent<? extends T> primary;
    private final List<AdContent<? extends T>> creatives;

    AdPodImpl(AdContent<? extends T> primary, List<AdContent<? extends T>> creatives) {
        this.primary = primary;
        this.creatives = creatives;
    }

    /**
     * Returns the tracking list of the creative at index order, or an empty list when order is
     * past the end, so an empty creative list yields no beacons rather than an exception.
     */
    private List<Beacon> beaconsAt(int order, TrackingEvent event) {
        for (int i = 0; i < creatives.size(); i++) {
            if (i == order) {
                return creatives.get(i).getTrackingEvents(event);
            }
        }
        return Collections.emptyList();
    }

    @Override
    public T getFirstCreativeData() {
        // Guards against an empty list and returns null when there are no creatives.
        if (hasCreatives()) {
            return creatives.get(0).getPayload();
        }
        return null;
    }

    @Override
    public long getStartTime() {
        return primary.getStartTime();
    }

    @Override
    public long getEndTime() {
        return primary.getEndTime();
    }

    @Override
    public long getSkipOffset() {
        return primary.getPosition();
    }

    @Override
    public boolean isLinear() {
        return primary.getType().equals(Ad.CreativeType.LINEAR);
    }

    @Override
    public VideoClicks getMetadata() {
        return primary.getClicks();
    }

    @Override
    public boolean hasCreatives() {
        return !creatives.isEmpty();
    }

    @Override
    public List<Beacon> getPrimaryBeacons(TrackingEvent event) {
        return beaconsAt(0, event);
    }

    @Override
    public long getDuration() {
        return primary.getDuration();
    }

    @Override
    public List<Beacon> getBeacons(TrackingEvent event) {
        return primary.getTrackingEvents(event);
    }

    @Override
    public T getPrimaryData() {
        return primary.getPayload();
    }
}

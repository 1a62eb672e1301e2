/*
 * Immutable holder for one creative as AdPodImpl reads it: its type, time window, skip offset,
 * URI, click metadata, payload, and beacons keyed by tracking event.
 */
package app.ads.schedule;

import com.brightcove.player.util.collection.Multimap;

import java.net.URI;
import java.util.List;

import tracking.Beacon;

class CreativeImpl<T> implements AdContent<T> {

    private final Ad.CreativeType type;
    private final long startTime;
    private final long endTime;
    private final long skipOffset;
    /**
     * The URI is stored, but no getter here returns it.
     */
    private final URI uri;
    private final Multimap<TrackingEvent, Beacon> beacons;
    private final VideoClicks metadata;
    private final T data;

    CreativeImpl(Ad.CreativeType type, long startTime, long endTime, long skipOffset, URI uri, Multimap<TrackingEvent, Beacon> beacons, VideoClicks metadata, T data) {
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        this.skipOffset = skipOffset;
        this.uri = uri;
        this.beacons = beacons;
        this.metadata = metadata;
        this.data = data;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    /**
     * getPosition returns the skip offset, which AdPodImpl then exposes as the ad's skip offset.
     */
    @Override
    public long getPosition() {
        return skipOffset;
    }

    @Override
    public List<Beacon> getTrackingEvents(TrackingEvent event) {
        return beacons.get(event);
    }

    @Override
    public VideoClicks getClicks() {
        return metadata;
    }

    @Override
    public T getPayload() {
        return data;
    }

    @Override
    public long getDuration() {
        // Duration is end minus start, so a creative from 45 to 60 lasts 15.
        return endTime - startTime;
    }

    @Override
    public Ad.CreativeType getType() {
        return type;
    }

}

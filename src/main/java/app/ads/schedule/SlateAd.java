/*
 * Implements an Ad of type SLATE that covers only a time window and has no creatives, metadata,
 * beacons or clicks. Only the start and end times vary. Every other getter returns a fixed value:
 * -1 skip offset, empty strings for id, title and description, null for vendor, advertiser and
 * metadata, and Optional.empty() for the data getters.
 */
package app.ads.schedule;

import com.brightcove.player.data.Optional;

import java.util.Collections;
import java.util.List;

import tracking.Beacon;

class SlateAd implements Ad {

    private final long startTime;
    private final long endTime;

    private final String adId;
    private final String title;
    private final String description;

    SlateAd(final long startTime, final long endTime) {
        // Rejects empty or reversed windows, so getDuration is positive for ordinary values: a
        // window of 10 to 40 gives 30, while 40 to 40 throws IllegalArgumentException.
        if (startTime >= endTime) {
            throw new IllegalArgumentException(
                    "The absolute start position cannot be greater or equal than the absolute end position");
        }

        this.startTime = startTime;
        this.endTime = endTime;

        adId = "";
        title = "";
        description = "";
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    @Override
    public long getSkipOffset() {
        // Returns -1 because a slate has no skip offset to report, the same marker AdContent.EMPTY
        // uses for absent values.
        return -1L;
    }

    @Override
    public boolean isLinear() {
        return true;
    }

    @Override
    public app.ads.schedule.VideoClicks getMetadata() {
        return null;
    }

    @Override
    public boolean hasCreatives() {
        return false;
    }

    @Override
    public Object getPrimaryData() {
        // Returns an Optional rather than null behind the Object type, as getCustomData and
        // getFirstCreativeData do, so callers that cast must expect Optional.
        return Optional.empty();
    }

    @Override
    public long getDuration() {
        return endTime - startTime;
    }

    @Override
    public String getId() {
        return adId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public List<Beacon> getTrackingUrls(BeaconType event) {
        return Collections.emptyList();
    }

    @Override
    public String getVendor() {
        return null;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public Object getCustomData() {
        return Optional.empty();
    }

    @Override
    public AdType getType() {
        return AdType.SLATE;
    }

    @Override
    public List<Beacon> getBeacons(app.ads.schedule.TrackingEvent type, CreativeType creativeType) {
        return Collections.emptyList();
    }

    @Override
    public String getAdvertiserName() {
        return null;
    }

    @Override
    public Object getFirstCreativeData() {
        return Optional.empty();
    }
}

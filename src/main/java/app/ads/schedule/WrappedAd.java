/*
 * Presents an AdPod as an Ad of type STANDARD. Timing, skip offset, linearity, clicks, duration
 * and creative data all come from the pod. Id, title, description, vendor, advertiser name, custom
 * data and the beacons keyed by BeaconType are held by the wrapper itself. AdFactory.create builds
 * it, and InlineAdMapper passes the source VAST ad in as the custom data.
 */
package app.ads.schedule;

import com.brightcove.player.logging.Log;
import com.brightcove.player.util.collection.Multimap;

import java.util.Collections;
import java.util.List;

import tracking.Beacon;

class WrappedAd<T> implements Ad<T> {
    private final static String TAG = "j";
    private final String adId;
    private final String title;
    private final String description;
    private final String vendor;
    private final String advertiserName;
    private final AdPod<? extends T> pod;
    private final Multimap<Ad.BeaconType, Beacon> beaconsByEvent;
    private final T data;

    WrappedAd(String id, String title, String description, AdPod<? extends T> pod, Multimap<Ad.BeaconType, Beacon> beaconsByEvent, T data, String vendor, String advertiserName) {
        this.adId = id;
        this.title = title;
        this.description = description;
        this.vendor = vendor;
        this.advertiserName = advertiserName;
        this.pod = pod;
        this.beaconsByEvent = beaconsByEvent;
        this.data = data;
    }

    @Override
    public List<Beacon> getBeacons(TrackingEvent event, CreativeType type) {
        // LINEAR reads the pod's primary-creative beacons, while COMPANION reads the first entry
        // of the pod's creative list through getPrimaryBeacons. UNSUPPORTED logs an error and
        // returns an empty list.
        switch (type) {
            case LINEAR:
                return pod.getBeacons(event);
            case COMPANION:
                return pod.getPrimaryBeacons(event);
            default:
                Log.e(TAG, "Type not supported: " + type);
                return Collections.emptyList();
        }
    }

    @Override
    public long getStartTime() {
        return pod.getStartTime();
    }

    @Override
    public long getEndTime() {
        return pod.getEndTime();
    }

    @Override
    public long getSkipOffset() {
        return pod.getSkipOffset();
    }

    @Override
    public boolean isLinear() {
        return pod.isLinear();
    }

    @Override
    public VideoClicks getMetadata() {
        return pod.getMetadata();
    }

    @Override
    public boolean hasCreatives() {
        return pod.hasCreatives();
    }

    @Override
    public T getPrimaryData() {
        return pod.getPrimaryData();
    }

    @Override
    public long getDuration() {
        return pod.getDuration();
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
        // Returns the impression and error beacons that InlineAdMapper collected.
        return beaconsByEvent.get(event);
    }

    @Override
    public String getVendor() {
        return vendor;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public T getCustomData() {
        return data;
    }

    @Override
    public AdType getType() {
        // Always STANDARD, which separates this ad from slate ads and from AdFactory's NONE.
        return AdType.STANDARD;
    }

    @Override
    public String getAdvertiserName() {
        return advertiserName;
    }

    @Override
    public T getFirstCreativeData() {
        return pod.getFirstCreativeData();
    }

    @Override
    public String toString() {
        // Returns only the title, so logs show the ad by its title.
        return title;
    }
}

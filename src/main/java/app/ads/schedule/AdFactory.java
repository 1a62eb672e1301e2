/*
 * Builds ads and supplies NONE, one shared empty ad. create wraps a pod in a WrappedAd, none
 * returns NONE, and isValid tests by reference against NONE; AdBreakFactory uses this to drop
 * unmapped ads. NONE answers harmless defaults for flags, beacons and vendor, but it throws
 * UnsupportedOperationException for times, duration, ids and data, so callers must check isValid
 * first.
 */
package app.ads.schedule;

import com.brightcove.player.util.collection.Multimap;

import java.util.Collections;
import java.util.List;

import tracking.Beacon;

public class AdFactory {
    /**
     * The bumpers argument becomes the WrappedAd's vendor, and awareData becomes its custom data.
     */
    public static <T, T2> Ad create(String id, String title, String description, AdPod<? extends T2> pod, Multimap<Ad.BeaconType, Beacon> beaconsByEvent, T awareData, String bumpers, String advertiserName) {
        return new WrappedAd<>(id, title, description, pod, beaconsByEvent, awareData, bumpers, advertiserName);
    }

    public static Ad none() {
        return NONE;
    }

    /**
     * This is a reference comparison: only the NONE instance is invalid, so any other ad passes,
     * even one with no creatives.
     */
    public static boolean isValid(Ad newAd) {
        return newAd != NONE;
    }

    // Placeholder for ads that could not be mapped.
    private final static Ad NONE;

    static {
        NONE = new EmptyAd();
    }

    /**
     * Because getDuration throws here, AdBreakFactory checks isValid before adding an ad's
     * duration.
     */
    private final static class EmptyAd implements Ad {

        @Override
        public long getStartTime() {
            throw new UnsupportedOperationException();
        }

        @Override
        public long getEndTime() {
            throw new UnsupportedOperationException();
        }

        @Override
        public long getSkipOffset() {
            return -1;
        }

        @Override
        public boolean isLinear() {
            return false;
        }

        @Override
        public VideoClicks getMetadata() {
            return null;
        }

        @Override
        public boolean hasCreatives() {
            return false;
        }

        @Override
        public Object getPrimaryData() {
            throw new UnsupportedOperationException();
        }

        @Override
        public long getDuration() {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getId() {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getTitle() {
            throw new UnsupportedOperationException();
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
            throw new UnsupportedOperationException();
        }

        @Override
        public Object getCustomData() {
            throw new UnsupportedOperationException();
        }

        @Override
        public AdType getType() {
            return AdType.UNSUPPORTED;
        }

        @Override
        public List<Beacon> getBeacons(TrackingEvent event, CreativeType type) {
            return Collections.emptyList();
        }

        @Override
        public String getAdvertiserName() {
            return null;
        }

        @Override
        public Object getFirstCreativeData() {
            return null;
        }
    }
}

/*
 * Maps one VAST ad into an Ad. apply rejects any non-InLine ad with AdException and gathers
 * impression and error beacons from the InLine. It then passes the creatives and start offset to
 * AdResponses.parse, using a VastAdParser built from maxDuration. Only a linear pod becomes a
 * WrappedAd; no creatives, or a non-linear pod, yields AdFactory.none().
 */
package app.ads.schedule;

import com.brightcove.player.util.collection.Multimap;
import com.brightcove.player.util.functional.Function2;

import java.net.URI;
import java.util.List;

import error.AdException;
import tracking.Beacon;
import app.vast.Creative;
import app.vast.Impression;
import app.vast.InLine;
import app.vast.InLineOrWrapperAd;

class InlineAdMapper implements Function2<InLineOrWrapperAd, Long, Ad> {
    /**
     * Created once per mapper and shared by every apply call.
     */
    private final VastAdParser timeline;

    InlineAdMapper(long maxDuration) {
        timeline = new VastAdParser(maxDuration);
    }

    private Multimap<Ad.BeaconType, Beacon> collectTracking(InLine inLine) {
        List<Impression> impressions = inLine.getImpressions();
        Multimap<Ad.BeaconType, Beacon> result = new Multimap<Ad.BeaconType, Beacon>();
        for (Impression impression : impressions) {
            // Impressions without a URI are skipped; each remaining one becomes an IMPRESSION
            // beacon, and several can share that key.
            if (impression.getUri() != null) {
                result.put(Ad.BeaconType.IMPRESSION, Beacon.withoutOffset(impression.getUri(), impression));
            }
        }
        URI errorUri = inLine.getErrorUri();
        // Adds at most one ERROR beacon, which carries the error text.
        if (errorUri != null) {
            result.put(Ad.BeaconType.ERROR, Beacon.withoutOffset(errorUri, inLine.getErrorText()));
        }
        return result;
    }

    @Override
    public Ad apply(InLineOrWrapperAd inLineOrWrapperAd, Long tProviderOffset) throws Exception {
        // Throwing here, rather than returning none, means one non-InLine ad aborts the whole
        // break in AdBreakFactory.
        if (inLineOrWrapperAd.getAdType() != InLineOrWrapperAd.AdType.IN_LINE) {
            throw new AdException("non-InLine adType is not supported");
        }
        InLine inLine = inLineOrWrapperAd.getInLine();
        String id = inLineOrWrapperAd.getId() == null ? "" : inLineOrWrapperAd.getId();
        String title = inLine.getAdTitle() == null ? "" : inLine.getAdTitle();
        String vendor = inLine.getAdSystem() != null ? inLine.getAdSystem() : "";
        Multimap<Ad.BeaconType, Beacon> beaconsByEvent = collectTracking(inLine);
        List<Creative> creatives = inLine.getCreatives();
        if (creatives != null && !creatives.isEmpty()) {
            String description = inLine.getDescription();
            String advertiserName = inLine.getAdvertiser();
            AdPod<?> pod = AdResponses.parse(tProviderOffset, creatives, timeline);
            if (pod.isLinear()) {
                return AdFactory.create(id, title, description, pod, beaconsByEvent, inLineOrWrapperAd, vendor, advertiserName);
            }
        }
        return AdFactory.none();
    }
}

/*
 * Builds CreativeImpl instances for the two creative kinds and tags each with its CreativeType, so
 * callers never set the type themselves. VastAdParser calls both while turning a parsed VAST
 * linear and its companions into AdContent.
 */
package app.ads.schedule;

import com.brightcove.player.util.collection.Multimap;

import java.net.URI;

import app.ads.schedule.Ad.CreativeType;
import tracking.Beacon;

class AdFactory2 {

    /**
     * The fourth constructor argument carries the companion's position and the URI its static
     * resource. The clicks argument can be null when the companion has no click-through.
     */
    static <T> AdContent createCompanion(
            final long startTime,
            final long endTime,
            final long position,
            final URI adUri,
            final Multimap<TrackingEvent, Beacon> trackingEvents,
            final VideoClicks durationPosition,
            final T payload) {
        return new CreativeImpl<>(
                CreativeType.COMPANION,
                startTime,
                endTime,
                position,
                adUri,
                trackingEvents,
                durationPosition,
                payload);
    }

    /**
     * No resource URI exists here, so null fills that slot, and skipOffset fills the slot that
     * createCompanion uses for position.
     */
    static <T> AdContent createLinear(
            final long startTime,
            final long endTime,
            final long skipOffset,
            final Multimap<TrackingEvent, Beacon> trackingEvents,
            final VideoClicks clicks,
            final T payload) {
        return new CreativeImpl<>(
                CreativeType.LINEAR,
                startTime,
                endTime,
                skipOffset,
                null,
                trackingEvents,
                clicks,
                payload);
    }

}

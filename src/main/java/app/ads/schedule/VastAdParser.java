/*
 * Turns the creatives of one parsed VAST ad into an AdPod made of one linear creative plus its
 * companions. apply finds the linear and builds its timing, tracking beacons and clicks. It then
 * builds companions that copy the linear's start, end and position. With no linear, the pod holds
 * AdContent.EMPTY and no companions. The only state is the end-time cap set at construction,
 * shared by every call. Millisecond durations and progress offsets from the VAST model are divided
 * by 1000 before use.
 */
package app.ads.schedule;

import com.brightcove.player.util.collection.Multimap;
import com.brightcove.player.util.functional.Function2;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ads.schedule.Click.ClickType;
import tracking.Beacon;
import app.vast.ClickTracking;
import app.vast.Companion;
import app.vast.CompanionAds;
import app.vast.CompanionClickTracking;
import app.vast.Creative;
import app.vast.CustomClick;
import app.vast.Linear;
import app.vast.ResourceBase;

class VastAdParser implements Function2<List<Creative>, Long, AdPod> {

    /**
     * Upper bound for a linear's end time, in the same units as the start position passed to
     * apply.
     */
    private final long maxDuration;

    VastAdParser(final long position) {
        maxDuration = position;
    }

    /**
     * Scans all creatives and keeps the last COMPANION_ADS entry, so when several exist the
     * earlier ones are ignored. Returns null when there is none.
     */
    private CompanionAds findCompanionAds(final List<Creative> creatives) {
        CompanionAds companionAds = null;
        for (final Creative creative : creatives) {
            if (creative.getKind() == Creative.CreativeKind.COMPANION_ADS) {
                companionAds = creative.getCompanionAds();
            }
        }
        return companionAds;
    }

    /**
     * Uses the same last-match scan for LINEAR creatives and returns null when the list holds no
     * linear.
     */
    private Linear findLinearCreative(final List<Creative> creatives) {
        Linear linear = null;
        for (final Creative creative : creatives) {
            if (creative.getKind() == Creative.CreativeKind.LINEAR) {
                linear = creative.getLinear();
            }
        }
        return linear;
    }

    /**
     * Copies the resource's id and URI into a SimpleClick of the given type. It is used for
     * click-through, tracking and custom clicks alike.
     */
    private Click createClickLink(final ClickType clickType, final ResourceBase resourceBase) {
        return new SimpleClick(clickType, resourceBase.getId(), resourceBase.getUri());
    }

    private AdContent createCompanionAd(final Companion companion,
                                        final long position,
                                        final long startTime,
                                        final long duration) {
        // The value passed as duration is the linear's end time (see createCompanionAds), so each
        // companion gets the linear's start, end and position. The companion object itself is kept
        // as payload.
        return AdFactory2.createCompanion(startTime,
                duration,
                position,
                companion.getStaticResource().getUri(),
                createTrackingEvents(companion.getTrackingEvents()),
                createClickThrough(companion),
                companion);
    }

    private List<AdContent<?>> createCompanionAds(final CompanionAds companionAds, final AdContent source) {
        final List<Companion> companions = companionAds.getCompanions();
        final List<AdContent<?>> ads;

        // A null or empty companion list gives an immutable empty list. Otherwise, companions
        // without a static resource are dropped, because their URI is read from it.
        if (companions == null || companions.isEmpty()) {
            ads = Collections.emptyList();
        } else {
            ads = new ArrayList<>();
            for (final Companion companion : companions) {
                if (companion.getStaticResource() != null) {
                    ads.add(createCompanionAd(companion, source.getPosition(),
                            source.getStartTime(), source.getEndTime()));
                }
            }
        }
        return ads;
    }

    private VideoClicks createClickThrough(final Companion companion) {
        final VideoClicks companionClick;
        final URI clickThrough = companion.getClickThroughUri();
        // Without a click-through URI the companion gets no click data at all, even if it lists
        // click trackings.
        if (clickThrough != null) {
            final Click click = new SimpleClick(ClickType.CLICK_THROUGH,
                    null,
                    clickThrough);

            final List<Click> clickTrackerList = new ArrayList<>();
            // Null tracking entries are skipped. getClickTrackings itself must not return null, or
            // the loop throws NullPointerException.
            for (final CompanionClickTracking clickTracking : companion.getClickTrackings()) {
                if (clickTracking != null) {
                    clickTrackerList.add(createClickLink(ClickType.CLICK_TRACKING, clickTracking));
                }
            }
            companionClick = VideoClicks.ofCompanion(click, clickTrackerList);
        } else {
            companionClick = null;
        }

        return companionClick;
    }

    private AdContent createLinearAd(final Linear linear, final long startTime) {
        // Milliseconds become whole seconds by truncation, so 30500 ms gives 30.
        final long duration = linear.getDurationMillis() / 1000;
        final long skipOffset = linear.getSkipOffsetSeconds();

        final VideoClicks clicks = createLinearClicks(linear.getVideoClicks());
        // The end time is capped at the maximum duration
        final long endTime = (startTime + duration) > maxDuration ? maxDuration : startTime + duration;

        // endTime is capped here: start 100, duration 30 and maxDuration 120 give 120 instead of
        // 130. The Linear object becomes the payload.
        return AdFactory2.createLinear(
                startTime,
                endTime,
                skipOffset,
                createTrackingEvents(linear.getTrackingEvents()),
                clicks,
                linear);
    }

    private Multimap<TrackingEvent, Beacon>
    createTrackingEvents(final List<app.vast.TrackingEvent> trackingEvents) {
        // The Multimap keeps every beacon per event, so repeated events such as several PROGRESS
        // marks all survive.
        final Multimap<TrackingEvent, Beacon> processedEvents = new Multimap<>();
        for (final app.vast.TrackingEvent trackingEvent : trackingEvents) {
            final TrackingEvent eventType = toEventType(trackingEvent.getEventType());
            // Events without a URI are dropped, since there is nothing to fire.
            if (trackingEvent.getUri() != null) {
                if (eventType == TrackingEvent.PROGRESS) {
                    // PROGRESS entries whose offset is -1 are dropped. Other offsets go from
                    // milliseconds to seconds, so 15000 becomes 15.
                    if (trackingEvent.getOffset() != -1) {
                        processedEvents.put(eventType, Beacon.of(
                                trackingEvent.getUri(),
                                trackingEvent.getOffset() / 1000,
                                trackingEvent));
                    }
                } else {
                    // All non-PROGRESS events are stored without an offset.
                    processedEvents.put(eventType, Beacon.withoutOffset(
                            trackingEvent.getUri(), trackingEvent));
                }
            }
        }
        return processedEvents;
    }

    private TrackingEvent toEventType(final app.vast.TrackingEvent.TrackingEventType eventType) {
        TrackingEvent event;
        // Maps constants one to one by name. Any constant not listed falls to UNSUPPORTED, so
        // TrackingEvent.CLICK_TRACKING is never produced here. A null type throws
        // NullPointerException from the switch.
        switch (eventType) {
            case UNSUPPORTED:
                event = TrackingEvent.UNSUPPORTED;
                break;
            case CREATIVE_VIEW:
                event = TrackingEvent.CREATIVE_VIEW;
                break;
            case START:
                event = TrackingEvent.START;
                break;
            case FIRST_QUARTILE:
                event = TrackingEvent.FIRST_QUARTILE;
                break;
            case MIDPOINT:
                event = TrackingEvent.MIDPOINT;
                break;
            case THIRD_QUARTILE:
                event = TrackingEvent.THIRD_QUARTILE;
                break;
            case COMPLETE:
                event = TrackingEvent.COMPLETE;
                break;
            case PROGRESS:
                event = TrackingEvent.PROGRESS;
                break;
            case PAUSE:
                event = TrackingEvent.PAUSE;
                break;
            case RESUME:
                event = TrackingEvent.RESUME;
                break;
            case SKIP:
                event = TrackingEvent.SKIP;
                break;
            case FULLSCREEN:
                event = TrackingEvent.FULLSCREEN;
                break;
            case EXIT_FULLSCREEN:
                event = TrackingEvent.EXIT_FULLSCREEN;
                break;
            default:
                event = TrackingEvent.UNSUPPORTED;
        }
        return event;
    }

    private VideoClicks createLinearClicks(final app.vast.VideoClicks videoClicks) {
        final VideoClicks linearClick;
        // Linear click data exists only when a click-through is present; otherwise the result is
        // null, even if trackings or custom clicks are listed.
        if (videoClicks != null && videoClicks.getClickThrough() != null) {
            final Click clickThrough = createClickLink(ClickType.CLICK_THROUGH, videoClicks.getClickThrough());

            final List<Click> clickTracker = new ArrayList<>();
            // Null entries in both the tracking and custom click lists are skipped.
            for (final ClickTracking eventBase : videoClicks.getClickTrackings()) {
                if (eventBase != null) {
                    clickTracker.add(createClickLink(ClickType.CLICK_TRACKING, eventBase));
                }
            }

            final List<Click> customClicks = new ArrayList<>();
            for (final CustomClick customClick : videoClicks.getCustomClicks()) {
                if (customClick != null) {
                    customClicks.add(
                            createClickLink(ClickType.CUSTOM_CLICK, customClick));
                }
            }

            linearClick = VideoClicks.ofLinear(clickThrough, clickTracker, customClicks);
        } else {
            linearClick = null;
        }
        return linearClick;
    }

    @Override
    public AdPod apply(final List<Creative> creatives, final Long position) {
        // A missing linear yields AdContent.EMPTY, and companions are then ignored even if
        // present, because they take their timing from the linear.
        final Linear linear = findLinearCreative(creatives);
        final AdContent linearAd;

        if (linear == null) {
            linearAd = AdContent.EMPTY;
        } else {
            // The pod position becomes the linear's start time.
            linearAd = createLinearAd(linear, position);
        }

        final List<AdContent<?>> companionAds;
        if (linearAd == AdContent.EMPTY) {
            companionAds = Collections.emptyList();
        } else {
            final CompanionAds companionAd = findCompanionAds(creatives);

            if (companionAd != null) {
                companionAds = createCompanionAds(companionAd, linearAd);
            } else {
                companionAds = Collections.emptyList();
            }
        }

        return AdResponses.createResponse(linearAd, companionAds);
    }
}

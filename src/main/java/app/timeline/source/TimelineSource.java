package app.timeline.source;

import ads.vast.VMap;
import app.timeline.Timeline;

/**
 * What a timeline is built from: its kind, and for a static timeline the VMAP document.
 */
public interface TimelineSource {

    Timeline.TimelineType getTimelineType();

    VMap getVmap() throws Exception;
}

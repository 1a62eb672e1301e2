/*
 * Builds a DynamicTimeline or StaticTimeline from the source's timeline type. The static
 * constructor may throw while reading its VMAP.
 */
package app.timeline;

import app.timeline.source.TimelineSource;

public final class TimelineFactory {

    public static Timeline create(TimelineSource source) throws Exception {
        switch(source.getTimelineType()) {
            case DYNAMIC:
                return new DynamicTimeline(source);
            case STATIC:
                return new StaticTimeline(source);
        }
        // Reached only when the type matches neither case.
        return new StaticTimeline(source);
    }
}

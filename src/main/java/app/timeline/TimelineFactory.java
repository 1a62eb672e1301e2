package app.timeline;

import app.timeline.source.TimelineSource;

public final class TimelineFactory {

    public static Timeline create(TimelineSource tlc) throws Exception {
        switch(tlc.getTimelineType()) {
            case DYNAMIC:
                return new DynamicTimeline(tlc);
            case STATIC:
                return new StaticTimeline(tlc);
        }
        // Fallback in case TimelineType gains a constant. A null type throws NullPointerException
        // at the switch instead.
        return new StaticTimeline(tlc);
    }
}

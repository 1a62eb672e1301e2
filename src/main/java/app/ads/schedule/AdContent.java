package app.ads.schedule;

import java.util.Collections;
import java.util.List;

import app.ads.schedule.Ad.CreativeType;
import tracking.Beacon;

interface AdContent<T> {

    /**
     * Returns -1 for every time value, an empty beacon list, null clicks and payload, and
     * UNSUPPORTED type, so callers must test identity before reading fields.
     */
    AdContent EMPTY = new AdContent() {
        @Override
        public long getStartTime() {
            return -1;
        }

        @Override
        public long getEndTime() {
            return -1;
        }

        @Override
        public long getPosition() {
            return -1;
        }

        @Override
        public List<Beacon> getTrackingEvents(TrackingEvent trackingEvent) {
            return Collections.emptyList();
        }

        @Override
        public VideoClicks getClicks() {
            return null;
        }

        @Override
        public Object getPayload() {
            return null;
        }

        @Override
        public long getDuration() {
            return -1;
        }

        @Override
        public CreativeType getType() {
            return CreativeType.UNSUPPORTED;
        }
    };

    long getStartTime();

    long getEndTime();

    long getPosition();

    List<Beacon> getTrackingEvents(final TrackingEvent type);

    VideoClicks getClicks();

    T getPayload();

    long getDuration();

    CreativeType getType();
}

package epg.items;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import app.epg2.EpgDateUtils;

/**
 * A span of time from start (inclusive) to end (exclusive), in milliseconds. The guide's slots hold
 * offsets from the start of the shown day; programme slots hold epoch times.
 */
public class TimeSlot {

    public static final Generator GENERATOR = new Generator();

    private final long start;
    private final long end;

    public TimeSlot(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public boolean contains(long time) {
        return time >= start && time < end;
    }

    /**
     * Start of a day slot as a time of day, in the device's time format.
     */
    public String getLabel() {
        SimpleDateFormat format = EpgDateUtils.getDeviceTimeFormat();
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(start));
    }

    public String formatStart() {
        return EpgDateUtils.formatTime(start);
    }

    public String formatEnd() {
        return EpgDateUtils.formatTime(end);
    }

    /**
     * Cuts one day into consecutive slots of the given length.
     */
    public static class Generator {
        private static final long DAY = 24L * 60 * 60 * 1000;

        public List<TimeSlot> createTimeSlots(long duration) {
            List<TimeSlot> slots = new ArrayList<>();
            if (duration <= 0) {
                return slots;
            }
            for (long start = 0; start < DAY; start += duration) {
                slots.add(new TimeSlot(start, Math.min(start + duration, DAY)));
            }
            return slots;
        }
    }
}

/*
 * Keeps ad breaks in the order they were added and answers lookups by playback time. getAdAt first
 * finds the matching break and then asks that break for the ad. The endpoints and duration come
 * from the first and last break added, so they match the timeline only when breaks are added in
 * time order.
 */
package app.ads.schedule;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;

public class AdSchedule {

    private long startTime;
    private final Deque<AdBreak> breaks;

    private AdSchedule(long startTime, Deque<AdBreak> breaks) {
        this.startTime = startTime;
        this.breaks = breaks;
    }

    public Ad<?> getAdAt(long time) {
        AdBreak breakAt = getBreakAt(time);
        return breakAt != null ? breakAt.getAdAt(time) : null;
    }

    /**
     * Keeps the last break whose inclusive range holds time, or returns null if none does.
     */
    public AdBreak getBreakAt(long time) {
        AdBreak result = null;
        for (AdBreak adBreak : breaks) {
            if ((time >= adBreak.getStartTime() && time <= adBreak.getEndTime())) {
                result = adBreak;
            }
        }
        return result;
    }

    public long getDuration() {
        // Returns -1 when empty; otherwise the last break's end minus the first break's start, so
        // breaks 10–40 and 100–130 give 120, gaps included.
        return !breaks.isEmpty() ? (breaks.peekLast().getEndTime() - breaks.peekFirst().getStartTime()) : -1;
    }

    public static AdSchedule of(long startTime) {
        return new AdSchedule(startTime, new ArrayDeque<AdBreak>());
    }

    /**
     * A start time of -1 marks the empty schedule.
     */
    public static AdSchedule empty() {
        return new AdSchedule(-1, new ArrayDeque<AdBreak>());
    }

    public void addBreak(AdBreak schedule) {
        breaks.addLast(schedule);
    }

    public long getLastBreakEnd() {
        return breaks.isEmpty() ? -1 : breaks.peekLast().getEndTime();
    }

    public long getFirstBreakStart() {
        return breaks.isEmpty() ? -1 : breaks.peekFirst().getStartTime();
    }

    public Collection<AdBreak> getBreaks() {
        return Collections.unmodifiableCollection(breaks);
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isEmpty() {
        return breaks.isEmpty();
    }
}

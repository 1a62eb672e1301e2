/*
 * Wraps one EpgEvent for a guide channel row, turning its second-based times into milliseconds and
 * keeping two view flags of its own. The title, description and channel come in through the
 * constructor, while everything else is read from the event at each call. The selected and current
 * flags are changed only through their setters, and either one makes the item highlighted. The
 * clipping checks compare the event's raw seconds against the start of the shown day.
 */
package epg.items;

import java.util.concurrent.TimeUnit;

import domain.EpgChannel;
import se.melravel.tvepg.model.EpgEvent;
import se.melravel.tvepg.model.ImageRef;

/**
 * One programme of a channel row. Times are in milliseconds; the duration is the part of the
 * programme inside the day the grid shows.
 */
public class ChannelEventItem {

    /**
     * Id, channel id, image, times, live state and reminder option are read from this event on
     * every call rather than stored here.
     */
    private final EpgEvent program;
    private final String title;
    private final String description;
    private final EpgChannel channel;
    private boolean selected;
    private boolean current;

    public ChannelEventItem(EpgEvent program, String title, String description, EpgChannel channel) {
        this.program = program;
        this.title = title;
        this.description = description;
        this.channel = channel;
    }

    public EpgEvent getProgram() {
        return program;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public EpgChannel getChannel() {
        return channel;
    }

    public Long getId() {
        return program.getId();
    }

    public Integer getChannelId() {
        return program.getChannelId();
    }

    public ImageRef getImage() {
        return program.getImage();
    }

    public long getStartTime() {
        // EpgEvent times are seconds, so a start of 3600 becomes 3600000 here, and the end is
        // scaled the same way.
        return TimeUnit.SECONDS.toMillis(program.getStartTime());
    }

    public long getEndTime() {
        return TimeUnit.SECONDS.toMillis(program.getEndTime());
    }

    public long getDuration() {
        // Uses the seconds EpgEvent counts inside the shown day, scaled like the start and end.
        return TimeUnit.SECONDS.toMillis(program.getDurationInCurrentDay(false));
    }

    public TimeSlot getTimeSlot() {
        // A new slot is made on each call and holds epoch milliseconds, unlike the guide's
        // day-offset slots.
        return new TimeSlot(getStartTime(), getEndTime());
    }

    /**
     * Starts before the shown day.
     */
    public boolean isClippedStart() {
        return program.getStartTime() < program.getCurrentDayTimestamp();
    }

    /**
     * Ends after the shown day (its last minute, as EpgEvent counts it).
     */
    public boolean isClippedEnd() {
        // All values are seconds. With day start D, the limit is D + 86400 - 60 = D + 86340, so an
        // end at D + 86340 is not clipped but an end at D + 86400 is.
        return program.getEndTime() > program.getCurrentDayTimestamp() + TimeUnit.DAYS.toSeconds(1) - TimeUnit.MINUTES.toSeconds(1);
    }

    public boolean isLive() {
        return program.isCurrent();
    }

    public boolean isPlayable() {
        // Only a programme on air now counts as playable.
        return isLive();
    }

    public boolean isReminderable() {
        return program.isReminderOptionAvailable();
    }

    public boolean isHighlighted() {
        // True while either the selected or the current flag is set.
        return selected || current;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }
}

package se.melravel.tvepg.epg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.joda.time.LocalDateTime;

import epg.data.EpgData;
import epg.items.ChannelEventItem;
import listeners.EpgClickListener;
import se.melravel.tvepg.epgTabletViews.EPGTabletViews;

/**
 * The guide grid of the EPG B layout: the channel and time slot grid of EPGTabletViews, set up
 * with the widget's hours, slot length and channel count.
 */
public class EPG extends FrameLayout {

    private final EPGTabletViews grid;
    private float numberHours = 5F;
    private float timeSlotDuration = 5F;
    private int numberChannels = 5;

    public EPG(Context context) {
        this(context, null);
    }

    public EPG(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new EPGTabletViews(context);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setEPGClickListener(EpgClickListener listener) {
        grid.setEPGClickListener(listener);
    }

    public void setEPGData(EpgData epgData) {
        grid.setEPGData(epgData);
    }

    public void setCurrentDateTime(LocalDateTime dateTime) {
        grid.setCurrentDateTime(dateTime);
    }

    /**
     * Builds the grid for the current data: hours visible across, hours per slot, channel rows.
     */
    public void setupGrid(float numberHours, float timeSlotDuration, Integer numberChannels) {
        this.numberHours = numberHours;
        this.timeSlotDuration = timeSlotDuration;
        this.numberChannels = numberChannels != null ? numberChannels : this.numberChannels;
        grid.configureLayout(this.numberHours, this.timeSlotDuration, this.numberChannels);
    }

    /**
     * Marks the event as the selected one of the grid.
     */
    public void setSelectedProgram(ChannelEventItem event) {
        event.setSelected(true);
    }

    public void reset() {
        grid.reset();
    }

    /**
     * Rebuilds the grid with the last settings.
     */
    public void redraw(boolean withData) {
        grid.configureLayout(numberHours, timeSlotDuration, numberChannels);
    }

    public void refresh() {
        redraw(true);
    }
}

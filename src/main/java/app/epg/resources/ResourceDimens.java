/*
 * Names the guide's dimension resources, from event margins and preview size to channel-row widths
 * and header heights. Each constant is an R.dimen id, so callers turn it into pixels through
 * Resources at the current density.
 */
package app.epg.resources;

import tv.telequebec.R;

/**
 * Dimensions of the guide, in R.
 */
public final class ResourceDimens {

    public static final int CHANNEL_EVENT_MARGIN = R.dimen.channel_event_margin;
    public static final int CURRENT_TIME_INDICATOR_OFFSET = R.dimen.current_time_indicator_offset;
    public static final int PREVIEW_HEIGHT = R.dimen.preview_height;
    public static final int PREVIEW_WIDTH = R.dimen.preview_width;
    public static final int channelEventMarginEnd = R.dimen.channel_event_margin_end;
    public static final int channelEventMarginStart = R.dimen.channel_event_margin_start;
    public static final int channelEventSpacing = R.dimen.channel_event_spacing;
    public static final int channelGroupHeaderHeight = R.dimen.channel_group_header_height;
    public static final int channelListHeaderHeight = R.dimen.channel_list_header_height;
    public static final int channelRowBaseWidth = R.dimen.channel_row_base_width;
    public static final int channelRowExtraWidth = R.dimen.channel_row_extra_width;
    /**
     * These two count channels yet are dimension resources, so they must be read through the
     * Resources dimension getters like every other constant here.
     */
    public static final int channelsPerRowLarge = R.dimen.channels_per_row_large;
    public static final int channelsPerRowSmall = R.dimen.channels_per_row_small;
    public static final int event_thumbnail_height = R.dimen.event_thumbnail_height;
    public static final int event_thumbnail_width = R.dimen.event_thumbnail_width;

    private ResourceDimens() {
    }
}

/*
 * Gives the app's R.id values a second set of names as static constants, so code can refer to ids
 * through this class. Several constants simply mirror a resource name, while a few use a different
 * name for an id. The class holds no state and cannot be instantiated.
 */
package epg.resources;

import tv.telequebec.R;

/**
 * Ids of the guide views and view tags, in R.
 */
public final class EpgResources {

    public static final int REMINDER_TEXT = R.id.reminder_text;
    public static final int SWIPE_LAYOUT = R.id.swipe_layout;
    public static final int button = R.id.button;
    /**
     * This and secondary_event_list both hold R.id.secondary_event_list, so they are the same id
     * under two names.
     */
    public static final int channelEventList = R.id.secondary_event_list;
    public static final int channelList = R.id.channel_list;
    public static final int channelPosition = R.id.channel_position;
    public static final int channel_event_description = R.id.channel_event_description;
    public static final int channel_event_progress_text = R.id.channel_event_progress_text;
    public static final int channel_event_progress_visual = R.id.channel_event_progress_visual;
    public static final int channel_event_title = R.id.channel_event_title;
    public static final int channel_item = R.id.channel_item;
    public static final int channel_logo = R.id.channel_logo;
    public static final int channel_thumbnail = R.id.channel_thumbnail;
    public static final int child_view_holder = R.id.child_view_holder;
    /**
     * The constant's name differs from the resource it holds, which is R.id.epg_view.
     */
    public static final int epg_tablet_views = R.id.epg_view;
    public static final int event_button_list = R.id.event_button_list;
    public static final int fab = R.id.fab;
    public static final int group_view_holder = R.id.group_view_holder;
    public static final int multi_player_view = R.id.multi_player_view;
    public static final int player = R.id.player;
    public static final int preview_layout = R.id.preview_layout;
    public static final int program_list = R.id.program_list;
    public static final int recording_icon = R.id.recording_icon;
    public static final int recyclerTag = R.id.recycler_tag;
    public static final int secondary_event_list = R.id.secondary_event_list;
    public static final int syncRecyclerViewId = R.id.sync_recycler_view_id;
    public static final int timeSlotHeader = R.id.time_slot_header;
    public static final int timeSlotList = R.id.time_slot_list;
    public static final int time_slot_item_layout = R.id.time_slot_item_layout;
    public static final int touchArea = R.id.touch_area;

    /**
     * The private constructor keeps the class from being instantiated, leaving only its constants
     * to use.
     */
    private EpgResources() {
    }
}

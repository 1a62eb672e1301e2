/*
 * Collects the guide's layout resource ids in one class, from single list items up to whole
 * screens. Each constant is the R id itself, so callers pass it straight to inflation or
 * setContentView.
 */
package app.epg.resources;

import tv.telequebec.R;

/**
 * Layouts of the guide, in R.
 */
public final class LayoutIds {

    public static final int CHANNEL_ITEM = R.layout.horizontal_list_item;
    public static final int EXPANDED_AREA_BUTTON = R.layout.expanded_area_button;
    public static final int GENRE_ITEM = R.layout.genres_list_item;
    public static final int PROGRAM_DEFAULT = R.layout.recycle_item;
    public static final int PROGRAM_EXPANDED = R.layout.recycle_item_expanded;
    public static final int channel_child_item = R.layout.channel_child_item;
    public static final int channel_group_item = R.layout.channel_group_item;
    public static final int epgA = R.layout.activity_epg;
    /**
     * The tablet variant of the A screen; callers choose between the two.
     */
    public static final int epgATablet = R.layout.activity_epg_tablet;
    public static final int epgB = R.layout.activity_epg_new;
    public static final int epgTabletLayout = R.layout.epg_tablet_layout;

    private LayoutIds() {
    }
}

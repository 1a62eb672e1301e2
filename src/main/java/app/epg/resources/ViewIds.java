package app.epg.resources;

import tv.telequebec.R;

/**
 * Ids of views inside the guide's list items, in R.
 */
public final class ViewIds {

    public static final int BUTTON_TEXT = R.id.button;

    private ViewIds() {
    }
}

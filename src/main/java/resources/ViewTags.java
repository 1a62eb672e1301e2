package resources;

import tv.telequebec.R;

/**
 * View tag keys, in R.
 */
public final class ViewTags {

    public static final int channel_index = R.id.channel_index;

    private ViewTags() {
    }
}

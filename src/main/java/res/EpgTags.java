package res;

import tv.telequebec.R;

/**
 * View tag keys of the guide, in R.
 */
public final class EpgTags {

    public static final int groupPosition = R.id.group_position;

    private EpgTags() {
    }
}

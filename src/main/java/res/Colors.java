package res;

import tv.telequebec.R;

/**
 * Colours of the guide, in R.
 */
public final class Colors {

    public static final int tabsBackground = R.color.tabs_background;

    private Colors() {
    }
}

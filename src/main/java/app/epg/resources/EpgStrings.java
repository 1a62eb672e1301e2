package app.epg.resources;

import tv.telequebec.R;

/**
 * Labels of the guide's event buttons, in R.
 */
public final class EpgStrings {

    public static final int FAVORITES = R.string.favorites;
    public static final int PLAY = R.string.play;
    public static final int REMINDERS = R.string.reminders;

    private EpgStrings() {
    }
}

/*
 * Names the string resource ids for download status, favourite and reminder descriptions and the
 * loading text. Code outside R can read them from this one class, and the private constructor
 * stops anyone from creating an instance.
 */
package res;

import tv.telequebec.R;

/**
 * Texts, in R.
 */
public final class Strings {

    public static final int downloadCompleted = R.string.download_completed;
    public static final int downloadQueued = R.string.download_queued;
    public static final int downloadTitle = R.string.download_title;
    public static final int downloadUnavailable = R.string.download_unavailable;
    public static final int favoriteSetDescription = R.string.favorite_set_description;
    public static final int favoriteUnsetDescription = R.string.favorite_unset_description;
    public static final int loading = R.string.loading;
    public static final int reminderSetDescription = R.string.reminder_set_description;
    public static final int reminderUnsetDescription = R.string.reminder_unset_description;

    private Strings() {
    }
}

/*
 * Gathers the add and remove reminder texts as constants, each as a plain description and as HTML.
 * The class cannot be instantiated.
 */
package resources;

import tv.telequebec.R;

/**
 * Reminder texts of the schedule list, in R.
 */
public final class StringIds {

    public static final int ADD_REMINDER_DESCRIPTION = R.string.add_reminder_description;
    public static final int ADD_REMINDER_HTML = R.string.add_reminder_html;
    public static final int REMOVE_REMINDER_DESCRIPTION = R.string.remove_reminder_description;
    public static final int REMOVE_REMINDER_HTML = R.string.remove_reminder_html;

    private StringIds() {
    }
}

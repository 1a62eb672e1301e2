/*
 * Holds the guide's settings as public static fields shared by every caller. BASE_URL and language
 * are computed once, when the class is first loaded, so later changes to their sources are not
 * seen unless the fields are reassigned. The remaining labels and icons are either mutable
 * defaults that any code may overwrite or final constants.
 */
package app.epg2;

import java.util.Locale;

import app.api2.ApiUtils;
import player.BasePresenter;

/**
 * Settings of the TV guide: the endpoint and texts EpgManager.initialize copies in, the base URL
 * of its API (the app's stored API address) and the labels its screens show.
 */
public final class ApiConfig {

    /** Base URL of the guide's Retrofit client; it must end in '/'. */
    public static String BASE_URL = apiAddress();
    /** Language of the guide's requests and date formats. */
    public static String language = userLanguage();

    /**
     * These start as null until assigned; unlike the labels below, they have no default.
     */
    public static String appLanguage;
    public static String userLanguageCode;
    public static String yesterdayLabel;
    public static String todayLabel;
    public static String tomorrowLabel;
    public static String allChannelsLabel;
    public static String addReminderLabel;
    public static String removeReminderLabel;
    public static String bellIcon;
    public static String bellSlashIcon;
    public static String watchLabel;
    public static String infoLabel;
    public static String onNowLabel;
    public static String favouritesKeyLabel;
    public static String heartOutlineIcon;
    public static String heartIcon;

    public static String TODAY = "Today";
    public static String TOMORROW = "Tomorrow";
    public static String YESTERDAY = "Yesterday";

    /** Pattern of the day tabs; a widget's layout may replace it. */
    public static String daysDateFormat = "EEE dd";

    public static String allGenresName = "All";
    public static String timeLabel = "Time";
    public static String titleLabel = "Title";

    public static String favoriteLabel = "Favourite";
    public static String favoriteTitle = "Favourites";
    /**
     * The On/Off and Set/Unset heart icons hold the same two strings, so either pair gives the
     * same look until one is reassigned.
     */
    public static String favoriteOnIcon = "{fa-heart}";
    public static String favoriteOffIcon = "{fa-heart-o}";
    public static String favoriteSetIcon = "{fa-heart}";
    public static String favoriteUnsetIcon = "{fa-heart-o}";

    public static String reminderOnLabel = "Remove reminder";
    public static String reminderOffLabel = "Add reminder";
    public static String reminderOnIcon = "{fa-bell-slash}";
    public static String reminderOffIcon = "{fa-bell}";
    public static String reminderSetText = "Reminder set";
    public static String reminderUnsetText = "Set reminder";
    public static String reminderSetIcon = "{fa-bell}";
    public static String reminderUnsetIcon = "{fa-bell-o}";

    /**
     * These finals repeat texts of the mutable labels above; reassigning reminderOnLabel or
     * reminderOffLabel leaves them unchanged.
     */
    public static final String REMINDER_ADD_LABEL = "Add reminder";
    public static final String REMINDER_REMOVE_LABEL = "Remove reminder";
    public static final String REMINDER_ON_TEXT = "Remove reminder";
    public static final String REMINDER_OFF_TEXT = "Add reminder";
    public static final String REMINDER_ON_STATUS = "Reminder on";
    public static final String REMINDER_OFF_STATUS = "Reminder off";
    public static final String TOGGLE_ON_TEXT = "Remove";
    public static final String TOGGLE_OFF_TEXT = "Add";
    public static final String TOGGLE_SUFFIX = "channel reminders";
    public static final String CONFIRM_TEXT = "OK";
    public static final String EMPTY_TEXT = "";
    public static final String EMPTY_IMAGE = "";

    private ApiConfig() {
    }

    /**
     * A null, empty or throwing ApiUtils.getLanguage() result falls back to a fixed local URL. Any
     * other value gets '/' appended when missing, e.g. "a/b" becomes "a/b/", while "a/b/" stays as
     * is.
     */
    private static String apiAddress() {
        String url = null;
        try {
            url = ApiUtils.getLanguage();
        } catch (RuntimeException ignored) {
        }
        if (url == null || url.isEmpty()) {
            return "http://localhost/";
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * A RuntimeException from the presenter falls back to the device locale's language code; a
     * null the presenter returns is kept as is.
     */
    private static String userLanguage() {
        try {
            return BasePresenter.getInstance().getUserLanguage();
        } catch (RuntimeException e) {
            return Locale.getDefault().getLanguage();
        }
    }
}

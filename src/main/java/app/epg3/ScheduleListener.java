package app.epg3;

/**
 * Result of the schedule detail dialog: true for confirm, false for cancel.
 */
public interface ScheduleListener {

    void onAction(boolean result);
}

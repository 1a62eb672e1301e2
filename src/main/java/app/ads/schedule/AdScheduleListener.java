/*
 * Callback for when an ad schedule starts and when it is later updated.
 */
package app.ads.schedule;

public interface AdScheduleListener {
    void onScheduleStarted(AdSchedule schedule);

    void onScheduleUpdated(AdSchedule schedule);
}

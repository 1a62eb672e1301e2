package app.ads.insights;

import app.ads.schedule.AdSchedule;

/**
 * Supplies the ad insights attached to an ad pod's events.
 */
public interface InsightsProvider {
    Object getInsights(String eventName, AdSchedule adSchedule);
}

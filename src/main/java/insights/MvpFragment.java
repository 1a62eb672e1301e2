package insights;

import app.ads.schedule.Ad;
import app.ads.schedule.AdSchedule;

/**
 * Ad insights tracker: told when a linear ad starts and completes, and builds the insights
 * attached to ad and ad pod events.
 */
public interface MvpFragment {
    void onAdStart(AdSchedule adSchedule, Ad ad);

    void onAdComplete();

    void afterAdComplete();

    Object buildAdInsights(String eventName, AdSchedule adSchedule, Ad ad);

    Object buildAdPodInsights(String eventName, AdSchedule adSchedule);
}

/*
 * Static setters that injection code calls to give LiveEventPlayerActivity its dependencies. They
 * supply an AppIdentifiers builder, a live-events factory selector, a player presenter and an
 * update-tracker builder, each written straight into a field of the activity.
 */
package uk.brinerix.template.mvp.liveEvents.player;

import app.utils.LiveEventsPlayerPresenter;

import app.identifiers.AppIdentifiers;

import uk.brinerix.template.managers.LiveEventsUpdateTracker;

import liveevents.LiveEventDetailsView;
import dagger.MembersInjector;

/**
 * Abstract, so it is never instantiated; callers use the static methods.
 */
public abstract class LiveEventPlayerActivityInjector implements MembersInjector<LiveEventPlayerActivity> {

    public static void injectPlayerEvents(LiveEventPlayerActivity instance, AppIdentifiers.Builder appIdentifiersBuilder) {instance.appIdentifiersBuilder = appIdentifiersBuilder;}

    public static void injectPlayerCallbacks(LiveEventPlayerActivity instance, LiveEventDetailsView.DetailsFactorySelector liveEventsFactoryProvider) {instance.liveEventsFactoryProvider = liveEventsFactoryProvider;}

    public static void injectMediaController(LiveEventPlayerActivity instance, LiveEventsPlayerPresenter presenterFactory) {instance.presenterFactory = presenterFactory;}

    /**
     * Stores the builder itself; no LiveEventsUpdateTracker is built here.
     */
    public static void injectUpdateTracker(LiveEventPlayerActivity instance, LiveEventsUpdateTracker.Builder updateTrackerBuilder) {instance.updateTrackerBuilder = updateTrackerBuilder;}
}

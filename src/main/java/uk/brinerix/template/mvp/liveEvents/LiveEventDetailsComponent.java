package uk.brinerix.template.mvp.liveEvents;

/**
 * <p>
 * Injects the dependencies of {@link LiveEventDetailsActivity}.
 * </p>
 */
public interface LiveEventDetailsComponent {
        /**
         * Called at most once per activity, from injectOnce in LiveEventDetailsBaseActivity.
         */
        void inject(LiveEventDetailsActivity liveEventDetailsActivity);
}

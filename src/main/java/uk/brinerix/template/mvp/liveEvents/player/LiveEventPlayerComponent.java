package uk.brinerix.template.mvp.liveEvents.player;

/**
 * <p>
 * Injects the dependencies of {@link LiveEventPlayerActivity}.
 * </p>
 */
public interface LiveEventPlayerComponent {
        /**
         * Called at most once per activity, from injectOnce in LiveEventPlayerBaseActivity.
         */
        void inject(LiveEventPlayerActivity liveEventPlayerActivity);
}

package uk.brinerix.template.mvp.landingscreen;

/**
 * <p>
 * Injects the dependencies of {@link LandingScreenActivity}.
 * </p>
 */
public interface LandingScreenComponent {
        /**
         * Called at most once per activity, from injectOnce in LandingScreenBaseActivity.
         */
        void inject(LandingScreenActivity landingScreenActivity);
}

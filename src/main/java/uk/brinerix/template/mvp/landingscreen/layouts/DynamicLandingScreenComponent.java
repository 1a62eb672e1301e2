package uk.brinerix.template.mvp.landingscreen.layouts;

/**
 * <p>
 * Injects the dependencies of {@link DynamicLandingScreenActivity}.
 * </p>
 */
public interface DynamicLandingScreenComponent {
        /**
         * Called at most once per activity, from injectOnce in DynamicLandingScreenBaseActivity.
         */
        void inject(DynamicLandingScreenActivity dynamicLandingScreenActivity);

}

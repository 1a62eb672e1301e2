package uk.brinerix.template.mvp.externalWebPage;

/**
 * <p>
 * Injects the dependencies of {@link ExternalWebPageActivity}.
 * </p>
 */
public interface ExternalWebPageComponent {

    /**
     * Called at most once per activity, from injectOnce in ExternalWebPageBaseActivity.
     */
    void inject(ExternalWebPageActivity externalWebPageActivity);
}

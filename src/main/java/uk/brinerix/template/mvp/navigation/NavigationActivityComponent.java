package uk.brinerix.template.mvp.navigation;

/**
 * Component interface for dependency injection in the NavigationActivity.
 *
 * <p>This interface defines the injection method used to inject dependencies into the activity,
 * allowing Hilt to manage the creation and distribution of dependencies across the app.
 */
public interface NavigationActivityComponent {

    /**
     * Injects dependencies into the NavigationActivity.
     *
     * <p>This method is called to inject the necessary dependencies into the activity.
     *
     * @param activity The NavigationActivity instance where dependencies will be injected.
     */
    void inject(NavigationActivity activity);
}

package uk.brinerix.template.mvp.navigation;

import dagger.MembersInjector;

import app.utils.NavigationPresenterFactory;

import uk.brinerix.template.models.custom.ActionBarMenuOptions;

/**
 * A class that handles the injection of dependencies into the {@link NavigationActivity}.
 * This class implements {@link MembersInjector} to inject
 * the necessary dependencies for the activity
 */
public abstract class NavigationActivityMembersInjector implements MembersInjector<NavigationActivity> {
    /**
     * Injects necessary settings into the NavigationActivity.
     *
     * @param instance The NavigationActivity instance to inject dependencies into.
     * @param value    The ActionBarMenuOptions to inject into the activity.
     */
    public static void injectSettings(NavigationActivity instance, ActionBarMenuOptions value) {
        // Stores the value as given, null included. The field must stay non-private because it is
        // written from this class.
        instance.actionBarMenuOptions = value;
    }
    /**
     * Injects the presenter factory into the NavigationActivity.
     *
     * @param instance The NavigationActivity instance to inject dependencies into.
     * @param value    The NavigationPresenterFactory to inject into the activity.
     */
    public static void injectNavigator(NavigationActivity instance, NavigationPresenterFactory value) {
        // The presenter factory goes into the field named factory.
        instance.factory = value;
    }

}

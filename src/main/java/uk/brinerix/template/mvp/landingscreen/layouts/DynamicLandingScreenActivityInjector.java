/*
 * Static setters used by injection code to fill DynamicLandingScreenActivity's dependencies. Two
 * assign fields directly, and the Facebook auth provider is handed to the activity's
 * setLoginProvider.
 */
package uk.brinerix.template.mvp.landingscreen.layouts;

import app.utils.LoginPresenterFactory;

import login.provider.FacebookAuthProvider;

import uk.brinerix.template.mvp.landingscreen.LandingScreenNotificationsHandler;
import dagger.MembersInjector;

public abstract class DynamicLandingScreenActivityInjector implements MembersInjector<DynamicLandingScreenActivity> {
    public static void injectLayoutPresenter(DynamicLandingScreenActivity instance, LandingScreenNotificationsHandler landingScreenNotificationsHandler) {instance.landingScreenNotificationsHandler = landingScreenNotificationsHandler;}

    public static void injectLayoutNavigator(DynamicLandingScreenActivity instance, LoginPresenterFactory loginPresenterFactory) {instance.loginPresenterFactory = loginPresenterFactory;}

    /**
     * Routing through setLoginProvider means that method's side effects, if any, run during
     * injection rather than later.
     */
    public static void injectLayoutCallback(DynamicLandingScreenActivity instance, FacebookAuthProvider mFacebookAuthProvider) {instance.setLoginProvider(mFacebookAuthProvider);}
}

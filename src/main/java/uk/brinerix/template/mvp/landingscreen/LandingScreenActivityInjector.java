/*
 * Static setters that injection code calls to supply LandingScreenActivity's dependencies. The
 * notifications handler and login presenter factory are written straight to fields. The Facebook
 * and Twitter providers go through the activity's own setters, so any work in those setters
 * happens during injection.
 */
package uk.brinerix.template.mvp.landingscreen;

import app.utils.LoginPresenterFactory;

import login.provider.FacebookAuthProvider;
import login.provider.TwitterAuthProvider;
import dagger.MembersInjector;

public abstract class LandingScreenActivityInjector implements MembersInjector<LandingScreenActivity> {

    /**
     * Stores the argument as it is, null included.
     */
    public static void injectPresenter(LandingScreenActivity instance, LandingScreenNotificationsHandler landingScreenNotificationsHandler) {instance.landingScreenNotificationsHandler = landingScreenNotificationsHandler;}

    public static void injectNavigator(LandingScreenActivity instance, LoginPresenterFactory loginPresenterFactory) {instance.loginPresenterFactory = loginPresenterFactory;}

    public static void injectFirstCallback(LandingScreenActivity instance, FacebookAuthProvider mFacebookAuthProvider) {instance.setFacebookProvider(mFacebookAuthProvider);}

    public static void injectSecondCallback(LandingScreenActivity instance, TwitterAuthProvider mTwitterAuthProvider) {instance.setTwitterProvider(mTwitterAuthProvider);}
}

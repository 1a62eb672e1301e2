/*
 * Holds the static setter that puts the splash presenter factory into a SplashScreenActivity.
 */
package uk.brinerix.template.mvp.splashscreen;

import app.utils.SplashPresenterFactory;
import dagger.MembersInjector;

public abstract class SplashScreenActivityMembersInjector implements MembersInjector<SplashScreenActivity> {
  /**
   * Plain field write with no null check.
   */
  public static void injectDataSource(SplashScreenActivity instance,
      SplashPresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }
}

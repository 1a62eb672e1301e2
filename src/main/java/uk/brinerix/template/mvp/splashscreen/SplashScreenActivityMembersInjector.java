package uk.brinerix.template.mvp.splashscreen;

import app.utils.SplashPresenterFactory;

public final class SplashScreenActivityMembersInjector implements pg.a_2<SplashScreenActivity> {
  /**
   * Sets the activity's presenterFactory field; a later call replaces the earlier value.
   */
  public static void injectDataSource(SplashScreenActivity instance,
      SplashPresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }
}

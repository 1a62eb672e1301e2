/*
 * Static helpers that set MainActivity's injected members. Five write a field directly, so those
 * fields cannot be private, while injectBinder goes through setToolbarTitleState. Method names do
 * not follow field names: for example injectCustomConfig fills actionBarMenuOptions and
 * injectNavigator fills presenterFactory. Match each helper by parameter type when wiring a
 * dependency.
 */
package uk.brinerix.template;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.utils.ThirdPartyPresenterFactory;

import uk.brinerix.template.models.custom.ActionBarMenuOptions;
import uk.brinerix.template.models.custom.NotificationResponse;
import uk.brinerix.template.models.custom.PlayerContent;
import dagger.MembersInjector;

public abstract class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  public static void injectCustomConfig(MainActivity instance, ActionBarMenuOptions actionBarMenuOptions) {
    instance.actionBarMenuOptions = actionBarMenuOptions;
  }

  public static void injectAnalytics(MainActivity instance, FirebaseAnalytics firebaseAnalytics2) {
    instance.mFirebaseAnalytics = firebaseAnalytics2;
  }

  public static void injectMainListener(MainActivity instance,
      NotificationResponse.Builder notificationResponseBuilder) {
    instance.notificationResponseBuilder = notificationResponseBuilder;
  }

  public static void injectPlayerListener(MainActivity instance,
      PlayerContent.Builder playerContentBuilder) {
    instance.playerContentBuilder = playerContentBuilder;
  }

  public static void injectNavigator(MainActivity instance,
      ThirdPartyPresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }

  // Method injection: hands the value to the activity's setter.
  public static void injectBinder(MainActivity instance, MainActivity.ToolbarTitleState toolbarTitleState) {
    instance.setToolbarTitleState(toolbarTitleState);
  }
}

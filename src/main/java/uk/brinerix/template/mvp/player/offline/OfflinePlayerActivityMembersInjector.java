package uk.brinerix.template.mvp.player.offline;

import android.os.Handler;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.identifiers.AppIdentifiers;
import dagger.MembersInjector;
import player.BasePresenter;

/**
 * Injects dependencies into the {@link OfflinePlayerActivity}.
 */
public abstract class OfflinePlayerActivityMembersInjector implements
        MembersInjector<OfflinePlayerActivity> {

  /**
   * This method is used to inject an instance of BasePresenter into the {@link OfflinePlayerActivity}.
   * It sets the presenter field of the activity to the value of the {@link BasePresenter} instance.
   *
   * @param instance The {@link OfflinePlayerActivity} to be injected with the BasePresenter instance.
   * @param value The {@link BasePresenter} instance to be injected into the {@link OfflinePlayerActivity}.
   */
  public static void injectPlaybackTracker(OfflinePlayerActivity instance,
                                       BasePresenter value) {
    // Every method here stores its value as given, null included, straight into a non-private
    // field. This one fills presenter.
    instance.presenter = value;
  }

  /**
   * This method is used to inject an instance of Handler into the {@link OfflinePlayerActivity}.
   * It sets the controlsHandler field of the activity to the value of the {@link Handler} instance.
   *
   * @param instance The {@link OfflinePlayerActivity} to be injected with the Handler instance.
   * @param value The {@link Handler} instance to be injected into the {@link OfflinePlayerActivity}.
   */
  public static void injectMainHandler(OfflinePlayerActivity instance,
                                       Handler value) {
    // Both Handler injectors take the same type, so swapping their calls still compiles; this one
    // fills controlsHandler.
    instance.controlsHandler = value;
  }

  /**
   * This method is used to inject an instance of Handler into the {@link OfflinePlayerActivity}.
   * It sets the uiHandler field of the activity to the value of the {@link Handler} instance.
   *
   * @param instance The {@link OfflinePlayerActivity} to be injected with the Handler instance.
   * @param value The {@link Handler} instance to be injected into the {@link OfflinePlayerActivity}.
   */
  public static void injectBackgroundHandler(OfflinePlayerActivity instance,
                                       Handler value) {
    // The Handler passed here goes into uiHandler.
    instance.uiHandler = value;
  }

  /**
   * This method is used to inject instances of FirebaseAnalytics into the {@link OfflinePlayerActivity}.
   * It sets the analytics field of the activity to the value of the {@link FirebaseAnalytics} instance.
   *
   * @param instance The {@link OfflinePlayerActivity} to be injected with the FirebaseAnalytics instance.
   * @param value The {@link FirebaseAnalytics} instance to be injected into the {@link OfflinePlayerActivity}.
   */
  public static void injectAnalytics(OfflinePlayerActivity instance,
                                       FirebaseAnalytics value) {
    // The analytics instance goes into analytics.
    instance.analytics = value;
  }

  /**
   * This method is used to inject instances of AppIdentifiers into the {@link OfflinePlayerActivity}.
   * It sets the appIdentifiersBuilder field of the activity to the value of the {@link AppIdentifiers.Builder} instance.
   *
   * @param instance The {@link OfflinePlayerActivity} to be injected with the AppIdentifiers.Builder instance.
   * @param value The {@link AppIdentifiers.Builder} instance to be injected into the {@link OfflinePlayerActivity}.
   */
  public static void injectSessionTracker(OfflinePlayerActivity instance,
                                     AppIdentifiers.Builder value) {
    // The builder goes into appIdentifiersBuilder.
    instance.appIdentifiersBuilder = value;
  }
}

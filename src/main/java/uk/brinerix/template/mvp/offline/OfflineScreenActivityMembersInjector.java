package uk.brinerix.template.mvp.offline;

import dagger.MembersInjector;

import uk.brinerix.template.receivers.ConnectivityWatcher;

/**
 * A class that handles the injection of dependencies into the {@link OfflineScreenActivity}.
 * This class implements {@link MembersInjector} to inject the necessary dependencies for the activity
 * during the initialization phase.
 */
public abstract class OfflineScreenActivityMembersInjector
    implements MembersInjector<OfflineScreenActivity> {

  /**
   * Injects the ConnectivityWatcher instance into the OfflineScreenActivity.
   *
   * @param instance The instance of the OfflineScreenActivity that requires the ConnectivityWatcher.
   * @param value The ConnectivityWatcher instance to be injected into the activity.
   */
  public static void injectConnectivityWatcher(
          OfflineScreenActivity instance,
          ConnectivityWatcher value) {
    // Stores the value as given, null included; connectivityWatcher must stay non-private because
    // this class writes it directly.
    instance.watcher = value;
  }
}

package uk.brinerix.template.mvp.offline;

/**
 * Component interface for dependency injection in the OfflineScreenActivity.
 *
 * <p>This interface defines the injection method used to inject necessary dependencies into the
 * OfflineScreenActivity. It is part of the Hilt-generated dependency injection setup.
 */
public interface OfflineScreenActivityComponent {

  /**
   * Injects dependencies into the provided OfflineScreenActivity instance.
   *
   * <p>This method is called by Hilt to inject the necessary dependencies into the activity,
   * allowing it to use services like {@code ConnectivityWatcher}.
   *
   * @param activity The activity instance that needs dependencies injected.
   */
  void inject(OfflineScreenActivity activity);
}

package uk.brinerix.template.mvp.player.offline;

/**
 * Component interface for dependency injection in the OfflinePlayerActivity.
 *
 * <p>This interface defines a method to inject dependencies into the OfflinePlayerActivity.
 * It ensures that the activity is properly initialized with all required dependencies.
 */
public interface OfflinePlayerActivityComponent {

  /**
   * Injects dependencies into the OfflinePlayerActivity.
   *
   * <p>This method is called to provide all the necessary dependencies to the activity,
   * allowing it to function as expected.
   *
   * @param activity The activity where dependencies will be injected.
   */
  void inject(OfflinePlayerActivity activity);
}

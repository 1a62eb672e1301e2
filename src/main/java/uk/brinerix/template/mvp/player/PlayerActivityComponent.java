package uk.brinerix.template.mvp.player;

/**
 * Component interface for dependency injection in the PlayerActivity.
 *
 * <p>This interface defines the injection method used for injecting
 * dependencies into the PlayerActivity class.
 */
public interface PlayerActivityComponent {

  /**
   * Injects dependencies into the PlayerActivity.
   *
   * <p>This method is called by the framework to inject the necessary
   * dependencies into the PlayerActivity.
   *
   * @param activity The PlayerActivity instance to inject dependencies into.
   */
  void inject(PlayerActivity activity);
}

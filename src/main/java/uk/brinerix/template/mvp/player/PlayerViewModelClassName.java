package uk.brinerix.template.mvp.player;

/**
 * Provides the fully qualified classname of the ViewModel used in the activity.
 * This utility class is responsible for supplying the ViewModel class name that
 * will be used in the Hilt configuration.
 */
public final class PlayerViewModelClassName {
  /**
   * Retrieves the fully qualified class name of the {@link PlayerViewModel}.
   * This is used for identifying the ViewModel associated with the activity.
   *
   * @return The fully qualified class name of the {@link PlayerViewModel} as a String.
   */
  public static String getViewModelClassName() {
    // Written as a literal, so it does not follow a rename or move of PlayerViewModel.
    return "uk.brinerix.template.mvp.player.PlayerViewModel";
  }
}

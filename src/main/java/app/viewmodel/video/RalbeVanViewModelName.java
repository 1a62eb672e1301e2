/*
 * Returns the fixed fully qualified class-name string used by the view-model key factory.
 */
package app.viewmodel.video;

public final class RalbeVanViewModelName {
  public static String getClassName() {
    return "uk.brinerix.multiplayerview.ralbeVanViews.viewModels.RalbeVanViewModel";
  }
}

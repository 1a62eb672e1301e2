/*
 * Returns a fixed fully qualified class name for BookmarksViewModel.
 */
package app.viewmodel;

public final class BookmarksViewModelName {
  public static String name() {
    return "uk.brinerix.template.viewModels.BookmarksViewModel";
  }
}

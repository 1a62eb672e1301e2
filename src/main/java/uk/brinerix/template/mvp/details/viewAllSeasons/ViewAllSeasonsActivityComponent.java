/*
 * Injection entry point that the activity component exposes for ViewAllSeasonsActivity.
 */
package uk.brinerix.template.mvp.details.viewAllSeasons;

public interface ViewAllSeasonsActivityComponent {
  void inject(ViewAllSeasonsActivity activity);
}

/*
 * Injection entry point that the activity component exposes for ViewAllEpisodesActivity.
 */
package uk.brinerix.template.mvp.details.viewAllEpisodes;

public interface ViewAllEpisodesActivityComponent {
  void inject(ViewAllEpisodesActivity activity);
}

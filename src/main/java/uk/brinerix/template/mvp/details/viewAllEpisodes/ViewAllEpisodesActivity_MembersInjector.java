/*
 * Single static setter that writes the EpisodesListContract into
 * ViewAllEpisodesActivity.presenterFactory.
 */
package uk.brinerix.template.mvp.details.viewAllEpisodes;

import app.utils.EpisodesListContract;
import dagger.MembersInjector;

public abstract class ViewAllEpisodesActivity_MembersInjector implements MembersInjector<ViewAllEpisodesActivity> {
  public static void injectPresenterFactory(ViewAllEpisodesActivity instance,
      EpisodesListContract presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }
}

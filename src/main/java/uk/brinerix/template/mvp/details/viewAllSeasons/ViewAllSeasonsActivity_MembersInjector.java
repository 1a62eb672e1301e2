/*
 * Single static setter that writes a BasePresenter directly into ViewAllSeasonsActivity.presenter.
 */
package uk.brinerix.template.mvp.details.viewAllSeasons;

import player.BasePresenter;
import dagger.MembersInjector;

public abstract class ViewAllSeasonsActivity_MembersInjector implements MembersInjector<ViewAllSeasonsActivity> {
  public static void injectPresenter(ViewAllSeasonsActivity instance, BasePresenter presenter) {
    instance.presenter = presenter;
  }
}

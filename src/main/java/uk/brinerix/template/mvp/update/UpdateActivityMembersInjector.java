package uk.brinerix.template.mvp.update;

import player.BasePresenter;

public final class UpdateActivityMembersInjector implements pg.a_2<UpdateActivity> {
  /**
   * Stores the presenter as given; a later call replaces it.
   */
  public static void injectUpdateInfo(UpdateActivity instance, BasePresenter presenter) {
    instance.presenter = presenter;
  }
}

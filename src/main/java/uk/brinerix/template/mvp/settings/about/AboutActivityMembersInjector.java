package uk.brinerix.template.mvp.settings.about;

import player.BasePresenter;

import pg.a_2;

/**
 * Static setter that writes the presenter field; null is stored unchanged.
 */
public final class AboutActivityMembersInjector implements a_2<AboutActivity> {
  public static void injectDependency(AboutActivity instance, BasePresenter presenter) {
    instance.presenter = presenter;
  }
}

package uk.brinerix.template.mvp.settings.downloads;

import injection.MemberInjector;

import player.BasePresenter;

/**
 * Assigns the presenter field directly, replacing any earlier value. Null is stored unchanged.
 */
public final class DownloadsSettingsActivityMembersInjector implements MemberInjector<DownloadsSettingsActivity> {
  public static void injectPresenter(DownloadsSettingsActivity instance, BasePresenter presenter) {
    instance.presenter = presenter;
  }
}

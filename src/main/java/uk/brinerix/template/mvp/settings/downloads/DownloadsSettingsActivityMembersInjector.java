/*
 * Static helper that assigns a BasePresenter straight into DownloadsSettingsActivity.presenter,
 * overwriting any earlier value without checks.
 */
package uk.brinerix.template.mvp.settings.downloads;

import dagger.MembersInjector;

import player.BasePresenter;

public abstract class DownloadsSettingsActivityMembersInjector implements MembersInjector<DownloadsSettingsActivity> {
  public static void injectPresenter(DownloadsSettingsActivity instance, BasePresenter presenter) {
    instance.presenter = presenter;
  }
}

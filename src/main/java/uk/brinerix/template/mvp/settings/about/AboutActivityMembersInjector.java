/*
 * A single static setter that stores the injected BasePresenter into AboutActivity's presenter
 * field.
 */
package uk.brinerix.template.mvp.settings.about;

import player.BasePresenter;

import dagger.MembersInjector;

public abstract class AboutActivityMembersInjector implements MembersInjector<AboutActivity> {
  public static void injectDependency(AboutActivity instance, BasePresenter presenter) {
    instance.presenter = presenter;
  }
}

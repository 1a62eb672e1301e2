/*
 * Holds a static setter that stores a BasePresenter directly in UpdateActivity's presenter field,
 * with no null check.
 */
package uk.brinerix.template.mvp.update;

import player.BasePresenter;
import dagger.MembersInjector;

public abstract class UpdateActivityMembersInjector implements MembersInjector<UpdateActivity> {
  public static void injectUpdateInfo(UpdateActivity instance, BasePresenter presenter) {
    instance.presenter = presenter;
  }
}

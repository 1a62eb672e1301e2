/*
 * Copies a BasePresenter into a PlayerFragment's presenter field through a static method that
 * needs no instance of this class.
 */
package uk.brinerix.template.mvp.liveplayer;

import player.BasePresenter;
import dagger.MembersInjector;

public abstract class LivePlayerFragmentMembersInjector implements MembersInjector<PlayerFragment> {

  public static void injectPresenter(PlayerFragment instance,
                                     BasePresenter presenter) {
    instance.presenter = presenter;
  }

}

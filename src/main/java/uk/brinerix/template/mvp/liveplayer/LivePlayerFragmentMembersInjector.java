package uk.brinerix.template.mvp.liveplayer;

import player.BasePresenter;

/**
 * injectPresenter writes straight into PlayerFragment.presenter; the value is assigned as is.
 */
public final class LivePlayerFragmentMembersInjector implements pg.a_2<PlayerFragment> {

  public static void injectPresenter(PlayerFragment instance,
                                     BasePresenter presenter) {
    instance.presenter = presenter;
  }

}

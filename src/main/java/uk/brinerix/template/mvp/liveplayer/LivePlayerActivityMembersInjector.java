/*
 * Copies an orientation handler into a LivePlayerActivity's deviceOrientationManager field through
 * a static method that needs no instance of this class.
 */
package uk.brinerix.template.mvp.liveplayer;

import dagger.MembersInjector;

public abstract class LivePlayerActivityMembersInjector implements MembersInjector<LivePlayerActivity> {

  public static void injectPresenter(LivePlayerActivity instance,
                                     app.bookmark.OrientationHandler presenter) {
    instance.deviceOrientationManager = presenter;
  }

}

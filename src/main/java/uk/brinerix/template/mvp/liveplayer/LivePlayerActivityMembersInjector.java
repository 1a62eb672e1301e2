package uk.brinerix.template.mvp.liveplayer;

/**
 * Static setters assign injected values directly to LivePlayerActivity fields, without checks.
 */
public final class LivePlayerActivityMembersInjector implements pg.a_2<LivePlayerActivity> {

  public static void injectPresenter(LivePlayerActivity instance,
                                     app.bookmark.OrientationHandler presenter) {
    instance.deviceOrientationManager = presenter;
  }

}

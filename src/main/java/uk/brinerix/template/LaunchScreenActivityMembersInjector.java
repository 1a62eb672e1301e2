package uk.brinerix.template;

import app.identifiers.AppIdentifiers;

public final class LaunchScreenActivityMembersInjector implements pg.a_2<LaunchScreenActivity> {
  /**
   * Direct field write, so the field must stay non-private. A null argument is stored as given.
   */
  public static void injectField(LaunchScreenActivity instance, AppIdentifiers.Builder appIdentifiersBuilder) {
    instance.appIdentifiersBuilder = appIdentifiersBuilder;
  }
}

/*
 * Static helper that stores an AppIdentifiers.Builder directly in LaunchScreenActivity's
 * appIdentifiersBuilder field, so that field must stay non-private.
 */
package uk.brinerix.template;

import app.identifiers.AppIdentifiers;
import dagger.MembersInjector;

public abstract class LaunchScreenActivityMembersInjector implements MembersInjector<LaunchScreenActivity> {
  public static void injectField(LaunchScreenActivity instance, AppIdentifiers.Builder appIdentifiersBuilder) {
    instance.appIdentifiersBuilder = appIdentifiersBuilder;
  }
}

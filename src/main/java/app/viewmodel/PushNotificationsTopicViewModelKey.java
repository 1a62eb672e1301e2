/*
 * Dagger factory returning the PushNotificationsTopicViewModel class-name string, checked
 * non-null; get simply calls key.
 */
package app.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushNotificationsTopicViewModelKey implements Factory<String> {
  public static String key() {
    return Preconditions.checkNotNullFromProvides(PushNotificationsTopicViewModelName.name());
  }

  @Override
  public String get() {
    return key();
  }
}

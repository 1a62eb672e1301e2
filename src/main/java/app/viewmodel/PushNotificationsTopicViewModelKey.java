package app.viewmodel;

import di.BindingFactory;
import di.ProvisionChecks;

public final class PushNotificationsTopicViewModelKey implements BindingFactory<String> {
  public static String key() {
    // The key is PushNotificationsTopicViewModelName's string after a provision check.
    return ProvisionChecks.requireProvided(PushNotificationsTopicViewModelName.name());
  }
}

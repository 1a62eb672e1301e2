package app.viewmodel;

import di.BindingFactory;
import di.ProvisionChecks;

public final class LaunchScreenViewModelKey implements BindingFactory<String> {
  public static String key() {
    // The key is LaunchScreenViewModelName's string after a provision check.
    return ProvisionChecks.requireProvided(LaunchScreenViewModelName.name());
  }
}

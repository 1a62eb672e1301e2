package app.viewmodel;

import di.BindingFactory;
import di.ProvisionChecks;

public final class BookmarksViewModelKey implements BindingFactory<String> {
  public static String key() {
    // The key is BookmarksViewModelName's string after a provision check.
    return ProvisionChecks.requireProvided(BookmarksViewModelName.name());
  }
}

package uk.brinerix.template.mvp.player;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the view-model key for the PlayerActivity.
 *
 * <p>This class implements the {@link Factory} to provide a custom
 * view model key that is based on the class name of {@link PlayerViewModel}.
 */
public final class PlayerViewModelKeyProvider implements Factory<String> {
    /**
     * Returns the key used for retrieving the {@link PlayerViewModel} instance.
     *
     * @return The view-model key for the {@link PlayerActivity}.
     */
  public static String getViewModelKey() {
    // The key is exactly the string from PlayerViewModelClassName, a constant, so the null check
    // does not fail here.
    return Preconditions.checkNotNull(PlayerViewModelClassName.getViewModelClassName());
  }

  @Override
  public String get() {
    return getViewModelKey();
  }
}

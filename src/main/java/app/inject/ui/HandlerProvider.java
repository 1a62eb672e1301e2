package app.inject.ui;

import android.os.Handler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides a Handler taken from UiModule.
 */
public final class HandlerProvider implements Factory<Handler> {
  /**
   * Passes the Handler made by UiModule.newMainHandler() through Preconditions.d and returns the result.
   */
  public static Handler provideHandler() {
    return Preconditions.checkNotNullFromProvides(ViewFactory.newMainHandler());
  }

  @Override
  public Handler get() {
    return provideHandler();
  }
}

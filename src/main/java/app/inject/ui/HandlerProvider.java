package app.inject.ui;

import android.os.Handler;

/**
 * Provides a Handler taken from UiModule.
 */
public final class HandlerProvider implements zg.b_2<Handler> {
  /**
   * Passes the Handler made by UiModule.newMainHandler() through zg.c_2.d and returns the result.
   */
  public static Handler provideHandler() {
    return zg.c_2.d(UiModule.newMainHandler());
  }
}

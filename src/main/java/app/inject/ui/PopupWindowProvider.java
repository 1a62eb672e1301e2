package app.inject.ui;

import android.widget.PopupWindow;

/**
 * Provides a PopupWindow taken from UiModule.
 */
public final class PopupWindowProvider implements zg.b_2<PopupWindow> {
  /**
   * Passes the PopupWindow made by UiModule.newPopupWindow() through zg.c_2.d and returns the
   * result.
   */
  public static PopupWindow providePopupWindow() {
    return zg.c_2.d(UiModule.newPopupWindow());
  }
}

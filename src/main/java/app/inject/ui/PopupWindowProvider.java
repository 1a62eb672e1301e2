package app.inject.ui;

import android.widget.PopupWindow;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides a PopupWindow taken from UiModule.
 */
public final class PopupWindowProvider implements Factory<PopupWindow> {
  /**
   * Passes the PopupWindow made by UiModule.newPopupWindow() through Preconditions.d and returns the
   * result.
   */
  public static PopupWindow providePopupWindow() {
    return Preconditions.checkNotNullFromProvides(ViewFactory.newPopupWindow());
  }

  @Override
  public PopupWindow get() {
    return providePopupWindow();
  }
}

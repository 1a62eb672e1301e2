package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

  public static void setPaddingTop(View view, float dimension) {
    // Only the top padding changes; the other three sides keep their current values.
    view.setPadding(
        view.getPaddingLeft(), toPixels(dimension), view.getPaddingRight(), view.getPaddingBottom());
  }

  // Rounds to the nearest pixel, but never turns a non-zero value into zero.
  private static int toPixels(float value) {
    // Adds 0.5 and truncates toward zero: 2.4 gives 2, 0.3 gives 0 and then 1, and -0.7 gives 0
    // and then -1.
    final int ppi = (int) (value + 0.5f);
    if (ppi != 0) return ppi;
    return value == 0 ? 0 : (value > 0 ? 1 : -1);
  }

  public static void setBackground(View view, Drawable drawable) {
    view.setBackground(drawable);
  }
}

/*
 * Wraps a packed ARGB color int in a new ColorDrawable on every call.
 */
package app.binding;

import android.graphics.drawable.ColorDrawable;

public class ColorDrawableFactory {

  public static ColorDrawable createColorDrawable(int color) {
    return new ColorDrawable(color);
  }
}

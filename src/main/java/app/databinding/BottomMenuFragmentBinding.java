/*
 * Inflates the bottom menu fragment layout and wraps its root view, without looking up or exposing
 * any child view. inflate attaches the root to the parent only on request, then hands it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import tv.telequebec.R;

public final class BottomMenuFragmentBinding {
  @NonNull
  private final View rootView;

  private BottomMenuFragmentBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static BottomMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the return value as the layout
    // root rather than the parent, so bind always receives the inflated view.
    View root = inflater.inflate(R.layout.bottom_menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomMenuFragmentBinding bind(@NonNull View rootView) {
    // Fails fast with a NullPointerException naming rootView when null is passed despite the
    // annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BottomMenuFragmentBinding(rootView);
  }
}

/*
 * Data-binding adapters for a CompoundButton's checked state and its change listener, so a two-way
 * binding learns when the user toggles the button.
 */
package app.binding;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;

public class CompoundButtonBindingAdapter {

  public static void setChecked(CompoundButton view, boolean checked) {
    // Skipping the call when the state already matches keeps a two-way binding from re-firing the
    // listener and looping.
    if (view.isChecked() != checked) {
      view.setChecked(checked);
    }
  }

  public static void setOnCheckedChangeListener(CompoundButton view,
                                                final CompoundButton.OnCheckedChangeListener listener, final InverseBindingListener inverseBindingListener) {
    if (inverseBindingListener == null) {
      // With no inverse listener, the given listener, which may be null, is installed unchanged.
      view.setOnCheckedChangeListener(listener);
    } else {
      // The wrapper runs the user's listener first, then tells the binding to read the new state.
      view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          if (listener != null) {
            listener.onCheckedChanged(buttonView, isChecked);
          }
          inverseBindingListener.onChange();
        }
      });
    }
  }
}

package app.binding;

import android.widget.TextView;

public class TextBindingAdapter {

  // Same rule as the library's android:text adapter: the view is only touched when the text changed.
  public static void setText(TextView view, CharSequence text) {
    androidx.databinding.adapters.TextViewBindingAdapter.setText(view, text);
  }
}

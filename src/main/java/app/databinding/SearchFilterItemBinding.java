/*
 * Holds direct references to a search filter row's root and its two text views, found by id rather
 * than through data binding. inflate creates the view_holder_search_filter_item layout and passes
 * it to bind. bind looks up each child and fails with a NullPointerException naming the first id
 * it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import tv.telequebec.R;
import androidx.viewbinding.ViewBindings;

public final class SearchFilterItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkedIcon;

  @NonNull
  public final TextView fieldName;

  private SearchFilterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkedIcon, @NonNull TextView fieldName) {
    this.rootView = rootView;
    this.checkedIcon = checkedIcon;
    this.fieldName = fieldName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, then added by hand when attachToParent is true. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_holder_search_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the view that was not found.
    // checked_icon is tried before field_name.
    missingId: {
      id = R.id.checked_icon;
      TextView checkedIcon = (TextView) ViewBindings.findChildViewById(rootView, R.id.checked_icon);
      if (checkedIcon == null) {
        break missingId;
      }

      id = R.id.field_name;
      TextView fieldName = (TextView) ViewBindings.findChildViewById(rootView, R.id.field_name);
      if (fieldName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SearchFilterItemBinding((ConstraintLayout) rootView, checkedIcon, fieldName);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

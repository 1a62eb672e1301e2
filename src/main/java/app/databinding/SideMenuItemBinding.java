/*
 * View binding for the list_item_side_menu layout that holds its LinearLayout root and four child
 * views. inflate builds the layout, adds it to the parent if asked, and hands the root to bind.
 * bind looks up each required child by id and either returns a new binding or throws an exception
 * naming the first missing id. Instances come only from bind, since the constructor is private.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import tv.telequebec.R;

public final class SideMenuItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View horizontalIndicator;

  @NonNull
  public final ImageView menuOptionImage;

  @NonNull
  public final TextView menuOptionTitle;

  @NonNull
  public final View verticalIndicator;

  private SideMenuItemBinding(@NonNull LinearLayout rootView, @NonNull View horizontalIndicator,
      @NonNull ImageView menuOptionImage, @NonNull TextView menuOptionTitle,
      @NonNull View verticalIndicator) {
    this.rootView = rootView;
    this.horizontalIndicator = horizontalIndicator;
    this.menuOptionImage = menuOptionImage;
    this.menuOptionTitle = menuOptionTitle;
    this.verticalIndicator = verticalIndicator;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root get layout parameters from parent without being
    // added twice. parent must not be null when attachToParent is true, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.list_item_side_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out while id still names that view. The checks
    // run in the order written, so the first missing view among the four is the one reported.
    missingId: {
      id = R.id.horizontal_indicator;
      View horizontalIndicator = ViewBindings.findChildViewById(rootView, R.id.horizontal_indicator);
      if (horizontalIndicator == null) {
        break missingId;
      }

      id = R.id.menu_option_image;
      ImageView menuOptionImage = ViewBindings.findChildViewById(rootView, R.id.menu_option_image);
      if (menuOptionImage == null) {
        break missingId;
      }

      id = R.id.menu_option_title;
      TextView menuOptionTitle = ViewBindings.findChildViewById(rootView, R.id.menu_option_title);
      if (menuOptionTitle == null) {
        break missingId;
      }

      id = R.id.vertical_indicator;
      View verticalIndicator = ViewBindings.findChildViewById(rootView, R.id.vertical_indicator);
      if (verticalIndicator == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new SideMenuItemBinding((LinearLayout) rootView, horizontalIndicator, menuOptionImage,
          menuOptionTitle, verticalIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This point is reached only by a break, so id here is the lookup that returned null, shown by
    // its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Looks up the fixed set of views in the side menu layout and keeps them in final fields, throwing
 * if any one is absent. inflate always inflates without attaching, adds the result to the parent
 * itself if asked, and then hands the root to bind. bind looks up each child by id in a fixed
 * order inside a labeled block, and it builds the binding only when all fourteen are found; the
 * first missing view ends the search. The binding holds no data values, so menu contents and user
 * details are set through the exposed views, such as the two recycler views and the user name,
 * email and type labels.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import tv.telequebec.R;

/**
 * View binding for the side menu layout, with its main container and its
 * bottom container items.
 */
public final class SideMenuBinding {
  /**
   * Private, unlike the other fields, and exposed through getRoot as the RelativeLayout the layout
   * starts with.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout mainTopContainer;

  @NonNull
  public final RecyclerView bottomRecyclerView;

  @NonNull
  public final ImageView sideMenuLogo;

  @NonNull
  public final RecyclerView sideMenuRecyclerView;

  @NonNull
  public final RelativeLayout sideMenuTopContainer;

  @NonNull
  public final LinearLayout sideMenuTopWithLogoContainer;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userNameWithLogo;

  @NonNull
  public final LinearLayout userInfoContainer;

  @NonNull
  public final TextView userType;

  /**
   * Private, so bind is the only way to create an instance, and every field is therefore a view
   * that was actually found.
   */
  private SideMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout headerContainer, @NonNull ImageView logoImage,
      @NonNull LinearLayout mainTopContainer, @NonNull RecyclerView bottomRecyclerView,
      @NonNull ImageView sideMenuLogo, @NonNull RecyclerView sideMenuRecyclerView,
      @NonNull RelativeLayout sideMenuTopContainer,
      @NonNull LinearLayout sideMenuTopWithLogoContainer, @NonNull TextView userEmail,
      @NonNull ImageView userAvatar, @NonNull TextView userName,
      @NonNull TextView userNameWithLogo, @NonNull LinearLayout userInfoContainer,
      @NonNull TextView userType) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.logoImage = logoImage;
    this.mainTopContainer = mainTopContainer;
    this.bottomRecyclerView = bottomRecyclerView;
    this.sideMenuLogo = sideMenuLogo;
    this.sideMenuRecyclerView = sideMenuRecyclerView;
    this.sideMenuTopContainer = sideMenuTopContainer;
    this.sideMenuTopWithLogoContainer = sideMenuTopWithLogoContainer;
    this.userEmail = userEmail;
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.userNameWithLogo = userNameWithLogo;
    this.userInfoContainer = userInfoContainer;
    this.userType = userType;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means the returned root is always the
    // inflated layout itself, not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.side_menu_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideMenuBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. Each step assigns it before the search, so after a
    // break it names the view that was not found.
    int id;
    // A break out of this block skips the constructor call and falls through to the error code
    // after it.
    missingId: {
      id = R.id.header_side_menu_ll;
      // Searches the children of rootView, not rootView itself, and yields null when no view has
      // that id.
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, R.id.header_side_menu_ll);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.logo_image_view;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, R.id.logo_image_view);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.main_top_container;
      LinearLayout mainTopContainer = ViewBindings.findChildViewById(rootView, R.id.main_top_container);
      if (mainTopContainer == null) {
        break missingId;
      }

      id = R.id.side_menu_bottom_container_rv;
      RecyclerView bottomRecyclerView = ViewBindings.findChildViewById(rootView, R.id.side_menu_bottom_container_rv);
      if (bottomRecyclerView == null) {
        break missingId;
      }

      id = R.id.side_menu_logo_image_view;
      ImageView sideMenuLogo = ViewBindings.findChildViewById(rootView, R.id.side_menu_logo_image_view);
      if (sideMenuLogo == null) {
        break missingId;
      }

      id = R.id.side_menu_recycler_view;
      RecyclerView sideMenuRecyclerView = ViewBindings.findChildViewById(rootView, R.id.side_menu_recycler_view);
      if (sideMenuRecyclerView == null) {
        break missingId;
      }

      id = R.id.side_menu_top_container;
      RelativeLayout sideMenuTopContainer = ViewBindings.findChildViewById(rootView, R.id.side_menu_top_container);
      if (sideMenuTopContainer == null) {
        break missingId;
      }

      id = R.id.side_menu_top_container_with_logo_ll;
      LinearLayout sideMenuTopWithLogoContainer = ViewBindings.findChildViewById(rootView, R.id.side_menu_top_container_with_logo_ll);
      if (sideMenuTopWithLogoContainer == null) {
        break missingId;
      }

      id = R.id.side_menu_user_email;
      TextView userEmail = ViewBindings.findChildViewById(rootView, R.id.side_menu_user_email);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.side_menu_user_image_view;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, R.id.side_menu_user_image_view);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.side_menu_user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, R.id.side_menu_user_name);
      if (userName == null) {
        break missingId;
      }

      id = R.id.side_menu_user_name_with_logo;
      TextView userNameWithLogo = ViewBindings.findChildViewById(rootView, R.id.side_menu_user_name_with_logo);
      if (userNameWithLogo == null) {
        break missingId;
      }

      id = R.id.user_info_ll;
      LinearLayout userInfoContainer = ViewBindings.findChildViewById(rootView, R.id.user_info_ll);
      if (userInfoContainer == null) {
        break missingId;
      }

      id = R.id.user_type_tv;
      TextView userType = ViewBindings.findChildViewById(rootView, R.id.user_type_tv);
      if (userType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a RelativeLayout; it runs only
      // after all fourteen views were found.
      return new SideMenuBinding((RelativeLayout) rootView, headerContainer, logoImage,
          mainTopContainer, bottomRecyclerView, sideMenuLogo, sideMenuRecyclerView,
          sideMenuTopContainer, sideMenuTopWithLogoContainer, userEmail, userAvatar, userName,
          userNameWithLogo, userInfoContainer, userType);
    }
    // Example: if userEmail is absent, id still holds the user email id, and the message ends with
    // that resource's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers catching that type also catch a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

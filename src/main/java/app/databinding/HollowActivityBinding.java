/*
 * A view binding for an activity layout that has an app bar, a toolbar and a frame that hosts
 * content. inflate builds the hierarchy and hands it to bind. bind looks up each required child by
 * id and either returns a binding that holds them or throws, naming the first id it could not
 * find. The root view is kept private and exposed only through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import tv.telequebec.R;

public final class HollowActivityBinding {
  private final LinearLayout rootView;

  public final AppBarLayout appBarLayout;

  public final FrameLayout contentContainer;

  public final Toolbar toolbar;

  private HollowActivityBinding(LinearLayout rootView,
      AppBarLayout appBarLayout, FrameLayout contentContainer,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentContainer = contentContainer;
    this.toolbar = toolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static HollowActivityBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters are not resolved against any container and
    // nothing gets attached.
    return inflate(inflater, null, false);
  }

  public static HollowActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so the root itself can be bound and returned. When
    // attachToParent is true it is added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_hollow_with_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup runs inside the labelled block, and the first failure breaks out to the error
   * path with id still set to the view that failed.
   */
  public static HollowActivityBinding bind(View rootView) {
    // Each required child is looked up by id; the first one missing is reported below.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeed. The root is cast to LinearLayout, so
      // a root of any other type throws ClassCastException here.
      return new HollowActivityBinding((LinearLayout) rootView, appBarLayout, contentContainer,
          toolbar);
    }
    // For example, if appbar_layout is found but content_container is not, id still holds
    // content_container's id, and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

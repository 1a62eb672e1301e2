/*
 * Holds direct references to the views of an app bar layout (an AppBarLayout, an ImageView, a
 * RelativeLayout container and a Toolbar) as final fields, so callers can reach each view without
 * looking it up by id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarImageBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final ImageView imageView;

  public final RelativeLayout container;

  public final Toolbar toolbar;

  /**
   * A subclass passes in views it has already found in the inflated root. The binding component,
   * the root and the count of observed fields go to the base class before any field is assigned.
   */
  protected AppBarImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView imageView, RelativeLayout container, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.imageView = imageView;
    this.container = container;
    this.toolbar = toolbar;
  }
}

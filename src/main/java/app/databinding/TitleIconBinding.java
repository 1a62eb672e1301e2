/*
 * Holds the title text, icon image and containing layout of a binding with no bindable variables.
 * The constructor passes its first three arguments to ViewDataBinding and keeps the three views as
 * public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleIconBinding extends ViewDataBinding {
  public final TextView titleView;

  public final ImageView iconView;

  public final LinearLayout containerLayout;

  protected TitleIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView iconView, LinearLayout containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
    this.containerLayout = containerLayout;
  }
}

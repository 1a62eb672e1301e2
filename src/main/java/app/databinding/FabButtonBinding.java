/*
 * A binding base for a floating action button layout made of title, subtitle and action texts, a
 * progress bar and a RelativeLayout container. The single abstract setter hands an icon-button
 * model to a concrete subclass, which decides how it fills those views. Callers obtain an instance
 * through the static inflate methods, which build fab_button_layout through the library's
 * inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.dto.AssetLayout;

public abstract class FabButtonBinding extends ViewDataBinding {
  /**
   * Backing value for setIconButton; it is null until a subclass stores one.
   */
  protected AssetLayout.IconButton iconButton;

  public final TextView titleView;

  public final TextView subtitleView;

  public final ProgressBar progressBar;

  public final RelativeLayout container;

  public final TextView actionView;

  protected FabButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView, ProgressBar progressBar, RelativeLayout container,
      TextView actionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.progressBar = progressBar;
    this.container = container;
    this.actionView = actionView;
  }

  /**
   * Left abstract so the concrete binding can store the model and refresh the views it affects.
   */
  public abstract void setIconButton(AssetLayout.IconButton iconButton);

  public static FabButtonBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component; the four-argument overload exists only for
    // passing a specific component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FabButtonBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false the button is returned detached, and root, if given, only supplies
    // layout parameters.
    return ViewDataBinding.<FabButtonBinding>inflateInternal(inflater, tv.telequebec.R.layout.fab_button_layout, root, attachToRoot, component);
  }
}

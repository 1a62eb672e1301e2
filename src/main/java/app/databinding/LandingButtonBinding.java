/*
 * Declares the binding for the view_holder_landing_button layout: an icon-and-text button between
 * top and bottom divider views, bound from one LandingScreen.LandingButton through a subclass's
 * setContents. inflate routes through ViewDataBinding.inflateInternal, which creates the concrete
 * binding for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.dto.LandingScreen;
import uk.brinerix.template.widgets.widgets.views.IconWithTextButton;

public abstract class LandingButtonBinding extends ViewDataBinding {
  @NonNull
  public final IconWithTextButton button;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View topDivider;

  protected LandingScreen.LandingButton mContents;

  protected LandingButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconWithTextButton button, View topDivider, View bottomDivider) {
    // The parameter order (button, top, bottom) differs from the field declaration order; each
    // field is assigned by name.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  public abstract void setContents(@Nullable LandingScreen.LandingButton contents);

  @NonNull
  public static LandingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the view is inflated using root's layout params but is not added to
    // root, as a RecyclerView adapter needs.
    return ViewDataBinding.inflateInternal(inflater, tv.telequebec.R.layout.view_holder_landing_button, root, attachToRoot, component);
  }
}

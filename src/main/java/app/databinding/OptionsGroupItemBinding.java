/*
 * Declares a binding with no variables for the list_item_options_group_player_e layout, exposing
 * its title, subtitle, CoordinatorLayout and top Guideline as fields. inflate supplies the default
 * DataBindingComponent and delegates to ViewDataBinding.inflateInternal. No variable setter is
 * declared, so the public TextView fields are the only handles this class offers for its text.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class OptionsGroupItemBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout layout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Guideline topGuideline;

  protected OptionsGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, CoordinatorLayout layout, Guideline topGuideline, TextView subtitle) {
    // The views arrive in a different order from their declarations, so a subclass must pass
    // title, layout, topGuideline and then subtitle.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.layout = layout;
    this.topGuideline = topGuideline;
    this.subtitle = subtitle;
  }

  @NonNull
  public static OptionsGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OptionsGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, tv.telequebec.R.layout.list_item_options_group_player_e, root, attachToRoot, component);
  }
}

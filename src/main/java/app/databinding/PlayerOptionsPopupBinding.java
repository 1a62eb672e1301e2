/*
 * Abstract binding for the popup_player_options_group_player_e layout. It exposes the icon, title,
 * options list, footer text, root ConstraintLayout and three guidelines as final public fields.
 * Constructor parameters with a trailing 1 are stored in the fields of the same name without it.
 * inflate builds the layout with no parent and does not attach it, so the caller must add the root
 * view to a container itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tv.telequebec.R;

public abstract class PlayerOptionsPopupBinding extends ViewDataBinding {
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView title;

  @NonNull
  public final Guideline topGuideline;

  protected PlayerOptionsPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title, Guideline topGuideline1, RecyclerView optionsList,
      ConstraintLayout rootLayout, Guideline startGuideline1, TextView footerText,
      Guideline endGuideline1) {
    super(_bindingComponent, _root, _localFieldCount);
    // The assignment order here differs from the parameter order. Each value still goes to the
    // field its parameter name points to.
    this.endGuideline = endGuideline1;
    this.footerText = footerText;
    this.icon = icon;
    this.optionsList = optionsList;
    this.rootLayout = rootLayout;
    this.startGuideline = startGuideline1;
    this.title = title;
    this.topGuideline = topGuideline1;
  }

  @NonNull
  public static PlayerOptionsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses the default component from DataBindingUtil, which is null unless the app
    // has set one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerOptionsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent, LayoutInflater does not turn the root's layout attributes into layout
    // parameters. The cast assumes this layout's binding class extends this type.
    return (PlayerOptionsPopupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popup_player_options_group_player_e, null, false, bindingComponent);
  }
}

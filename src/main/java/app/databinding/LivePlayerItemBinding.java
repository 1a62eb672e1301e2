/*
 * Exposes the views of a live player list item (close button, container, three text views and a
 * progress bar) and one accessibility-id variable, and inflates the item's layout. Both inflate
 * overloads end in ViewDataBinding.inflateInternal() with a fixed layout resource, and the result
 * is cast to this type. setAccessibilityIds() is abstract, and getAccessibilityIds() returns
 * whatever the concrete binding stored in the protected field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;
import uk.brinerix.template.models.appiumAccessibilityIDs.RelatedAccessibilityIDs;

public abstract class LivePlayerItemBinding extends ViewDataBinding {
  public final ImageButton closeButton;

  public final ConstraintLayout container;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView durationText;

  public final ProgressBar progressBar;

  /**
   * Holds the ids given to setAccessibilityIds(); it stays null until something stores a value.
   */
  protected RelatedAccessibilityIDs accessibilityIds;

  public RelatedAccessibilityIDs getAccessibilityIds() { return accessibilityIds; }

  protected LivePlayerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, ConstraintLayout container, TextView titleText,
      TextView subtitleText, TextView durationText, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.durationText = durationText;
    this.progressBar = progressBar;
  }

  public abstract void setAccessibilityIds(RelatedAccessibilityIDs accessibilityIds);

  public static LivePlayerItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Falls through to the four-argument overload, using DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivePlayerItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true, the inflated view is added to root. The component is passed
    // through so that binding adapters can be looked up on it.
    return (LivePlayerItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_programs_list_live_player_e, root, attachToRoot, component);
  }
}

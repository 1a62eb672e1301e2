/*
 * Holds the views of a list item layout as final fields that a data binding subclass supplies
 * through the constructor. The views are two texts, an icon, a separator, a content container, a
 * loading bar, a badge area, a duration and a status. No variables or setters are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemLayoutBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final ImageView iconImage;

  public final View separator;

  public final LinearLayout contentContainer;

  public final ProgressBar loadingBar;

  public final RelativeLayout badgeLayout;

  public final TextView durationText;

  public final TextView statusText;

  /**
   * The arguments are positional: primaryText and secondaryText, like durationText and statusText,
   * share a type, so their order in the call decides which view each field holds.
   */
  protected ItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView primaryText, TextView secondaryText, ImageView iconImage,
      View separator, LinearLayout contentContainer, ProgressBar loadingBar,
      RelativeLayout badgeLayout, TextView durationText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.iconImage = iconImage;
    this.separator = separator;
    this.contentContainer = contentContainer;
    this.loadingBar = loadingBar;
    this.badgeLayout = badgeLayout;
    this.durationText = durationText;
    this.statusText = statusText;
  }
}

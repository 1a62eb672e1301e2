/*
 * Declares the view handles of a details screen layout: two lists, title and description texts,
 * side and bottom panels, an empty-state container, and two included bindings for the header and
 * footer. The constructor stores views already located by the caller. The abstract setItem leaves
 * binding of the item to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs;

public abstract class ScreenDetailsBinding extends ViewDataBinding {

  /**
   * The container.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * The description text.
   */
  @NonNull
  public final TextView descriptionText;

  /**
   * The empty container.
   */
  @NonNull
  public final LinearLayout emptyContainer;

  /**
   * The empty text.
   */
  @NonNull
  public final TextView emptyText;

  /**
   * The footer.
   */
  @NonNull
  public final BackgroundPlayerBinding footer;

  /**
   * The footer label.
   */
  @NonNull
  public final TextView footerLabel;

  /**
   * The bottomPanel.
   */
  @NonNull
  public final RelativeLayout bottomPanel;

  /**
   * The footer text.
   */
  @NonNull
  public final TextView footerText;

  /**
   * The header.
   */
  @NonNull
  public final AdControlsBinding header;

  /**
   * The leftPanel.
   */
  @NonNull
  public final RelativeLayout leftPanel;

  /**
   * The rightPanel.
   */
  @NonNull
  public final RelativeLayout rightPanel;

  /**
   * The recyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The secondaryRecyclerView.
   */
  @NonNull
  public final RecyclerView secondaryList;

  /**
   * The subtitle text.
   */
  @NonNull
  public final TextView subtitleText;

  /**
   * The title text.
   */
  @NonNull
  public final TextView titleText;

  /**
   * The channels title.
   */
  @NonNull
  public final TextView channelsTitle;

  /**
   * The item.
   */
  protected PlayerLiveAccessibilityIDs item;
  /**
   * Holds the same type as item but has no setter in this class, so only a subclass can assign it.
   */
  protected PlayerLiveAccessibilityIDs accessibilityIds;


  /**
   * The argument order differs from the field order, so a subclass must pass each view in exactly
   * this position. Two RecyclerViews and several TextViews share a type, so a swapped argument
   * would still compile.
   */
  protected ScreenDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdControlsBinding header, TextView titleText, TextView subtitleText, TextView descriptionText,
      RecyclerView recyclerView, LinearLayout container, RelativeLayout leftPanel,
      RelativeLayout rightPanel, BackgroundPlayerBinding footer, TextView footerText,
      RecyclerView secondaryList, TextView emptyText, LinearLayout emptyContainer,
      TextView footerLabel, RelativeLayout bottomPanel, TextView channelsTitle) {
    // ViewDataBinding's constructor takes the binding component, the root view and the count of
    // observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.recyclerView = recyclerView;
    this.container = container;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.footer = footer;
    this.footerText = footerText;
    this.secondaryList = secondaryList;
    this.emptyText = emptyText;
    this.emptyContainer = emptyContainer;
    this.footerLabel = footerLabel;
    this.bottomPanel = bottomPanel;
    this.channelsTitle = channelsTitle;
  }

  /**
   * Setter for the item.
   * 
   * @param item the item Value
   */
  public abstract void setItem(@Nullable PlayerLiveAccessibilityIDs item);
}

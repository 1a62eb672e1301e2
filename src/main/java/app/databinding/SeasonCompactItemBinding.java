/*
 * Binds one compact season entry: a container, the season name label, and a nested checkable item
 * binding kept in the root field. Loading, first and last flags, contents, accessibility ids and
 * presenters are held as protected values that subclasses can reach. inflate builds the entry from
 * the compact season list item layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import player.BasePresenter;

import tv.telequebec.R;

import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs;
import uk.brinerix.template.models.dto.Contents;

public abstract class SeasonCompactItemBinding extends ViewDataBinding {
  /**
   * Despite its name, this is a nested binding rather than a view, so it is not the layout's root
   * view.
   */
  @NonNull
  public final AbstractCheckableItemBinding root;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView seasonName;

  /**
   * Boxed Booleans, so each can be null as well as true or false.
   */
  protected Boolean isFirst;

  protected Boolean isLast;

  protected DetailsAccessibilityIDs detailsAccessibilityIds;

  protected Boolean isLoading;

  protected Contents contents;

  protected BasePresenter presenter;

  protected String seasonTitle;
  protected BasePresenter seasonSelector;


  protected SeasonCompactItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbstractCheckableItemBinding root, RelativeLayout container, TextView seasonName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.container = container;
    this.seasonName = seasonName;
  }

  @NonNull
  public static SeasonCompactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default binding component on to the four-argument form below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeasonCompactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SeasonCompactItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_season_compact, root, attachToRoot, component);
  }
}

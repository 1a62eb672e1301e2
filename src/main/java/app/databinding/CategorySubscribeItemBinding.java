/*
 * Declares the binding for the list_item_category_subscribe_buy_rent layout. A subclass implements
 * the three setters, and this class holds the bound content group, title and subtitle along with
 * the inner RecyclerView. Instances come from inflate, which hands that layout resource to
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import uk.brinerix.template.models.dto.Contents;

public abstract class CategorySubscribeItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Backing value for getContents. Nothing in this class assigns it, so it reads null until a
   * subclass stores one; the same holds for mSubtitle and mTitle.
   */
  protected Contents.StoreProductIdsGroup mContents;

  public Contents.StoreProductIdsGroup getContents() { return mContents; }

  protected String mSubtitle;

  public String getSubtitle() { return mSubtitle; }

  protected String mTitle;

  public String getTitle() { return mTitle; }

  protected CategorySubscribeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setContents(@Nullable Contents.StoreProductIdsGroup contents);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setTitle(@Nullable String title);

  @NonNull
  public static CategorySubscribeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default DataBindingComponent, so adapters registered through it
    // apply unless the four-argument overload is given another component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategorySubscribeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, tv.telequebec.R.layout.list_item_category_subscribe_buy_rent, root, attachToRoot, component);
  }
}

/*
 * Declares the binding for the list_item_rent layout, holding a Contents object and
 * StoreProductIds for subclasses to bind, and exposes no view fields. inflate supplies the default
 * DataBindingComponent and delegates to ViewDataBinding.inflateInternal with the list_item_rent
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.models.dto.StoreProductIds;

public abstract class RentItemBinding extends ViewDataBinding {
  /**
   * Neither field has a getter or an assignment in this class; both stay null until a subclass
   * stores values.
   */
  protected Contents mContents;

  protected StoreProductIds mProductIds;

  protected RentItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setContents(@Nullable Contents contents);

  public abstract void setProductIds(@Nullable StoreProductIds productIds);

  @NonNull
  public static RentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the process-wide default DataBindingComponent, so adapters registered through it
    // apply unless the deprecated four-argument overload is given another component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, tv.telequebec.R.layout.list_item_rent, root, attachToRoot, component);
  }
}

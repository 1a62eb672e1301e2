/*
 * A binding base for a subscription list item that exposes no views as fields and carries only a
 * store product IDs value. A concrete subclass applies that value through the abstract setter, and
 * the static inflate methods build list_item_subscribe through the library's inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.dto.StoreProductIds;

public abstract class SubscribeItemBinding extends ViewDataBinding {
  /**
   * It is null until setStoreProductIds runs in a subclass.
   */
  protected StoreProductIds storeProductIds;

  protected SubscribeItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setStoreProductIds(StoreProductIds storeProductIds);

  public static SubscribeItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubscribeItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false the item is returned detached, which is what a list adapter needs
    // before it adds the row.
    return ViewDataBinding.<SubscribeItemBinding>inflateInternal(inflater, tv.telequebec.R.layout.list_item_subscribe, root, attachToRoot, component);
  }
}

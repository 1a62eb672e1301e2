/*
 * Abstract binding for the list_item_buy layout, holding the storeProductIds and contents
 * variables that subclasses set through the two abstract setters. Both inflate methods end in
 * inflateInternal, and the short one supplies the default DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.models.dto.StoreProductIds;

public abstract class BuyItemBinding extends ViewDataBinding {
    protected StoreProductIds storeProductIds;
    protected Contents contents;

    protected BuyItemBinding(Object bindingComponent, View root, int localFieldCount
                            ) {
        super(bindingComponent, root, localFieldCount);
    }

    public static BuyItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component so callers need not provide one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout with the given binding component.
     */
    @Deprecated
    public static BuyItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object
            bindingComponent) {
        // The cast succeeds only if the binding created for list_item_buy extends this class.
        return (BuyItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_buy, root, attachToRoot, bindingComponent);
    }

    public abstract void setStoreProductIds(StoreProductIds StoreProductIds);

    public abstract void setContents(Contents Contents);
}

/*
 * Binds a price row: a LinearLayout root and one TextView, both found by their binding tags since
 * no ids are mapped. Setting contents or store-product ids stores the value, raises its dirty bit,
 * notifies observers of that property and schedules a rebind. executeBindings then joins the
 * currency, price and name into one string and writes it to the TextView. Either input alone
 * triggers a full rebuild of the string, since every branch tests the combined mask 0x7.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PriceInfoBinding extends BuyItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public PriceInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root LinearLayout and 1 the TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PriceInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit; the setters add 0x1 and 0x2 on top of it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (52 == variableId) {
            setContents((uk.brinerix.template.models.dto.Contents) variable);
        }
        else if (220 == variableId) {
            setStoreProductIds((uk.brinerix.template.models.dto.StoreProductIds) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContents(@Nullable uk.brinerix.template.models.dto.Contents Contents) {
        this.contents = Contents;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setStoreProductIds(@Nullable uk.brinerix.template.models.dto.StoreProductIds StoreProductIds) {
        this.storeProductIds = StoreProductIds;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and zeroes the flags in one locked step, so a setter that runs during the view
            // updates leaves its bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        float float0 = 0f;
        java.lang.String string0 = null;
        java.lang.String string1 = null;
        uk.brinerix.template.models.dto.Contents androidDataBindingBuyItemContents = this.contents;
        uk.brinerix.template.models.dto.StoreProductIds androidDataBindingBuyItemStoreProductIds = this.storeProductIds;

        if ((dirtyFlags & 0x7) != 0) {

            // A null input leaves its parts at their defaults: null strings and a price of 0.
            if (androidDataBindingBuyItemContents != null) {
                string1 = androidDataBindingBuyItemContents.getName();
            }
            if (androidDataBindingBuyItemStoreProductIds != null) {
                string0 = androidDataBindingBuyItemStoreProductIds.getCurrency();
                float0 = androidDataBindingBuyItemStoreProductIds.getPrice();
            }


            // "<currency> <price> - <name>"
            string0 = string0 + " ";
            // Worked example: currency "CAD", price 4.5f and name "Show" give "CAD 4.50 - Show".
            // String concatenation turns a null part into the text "null", so without
            // store-product ids the result starts "null 0.00 - ". %.2f uses the default locale, so
            // the decimal separator can be a comma.
            string0 = string0 + String.format("%.2f", float0);
            string0 = string0 + " - ";
            string0 = string0 + string1;
        }
        if ((dirtyFlags & 0x7) != 0) {

            // Same 0x7 mask as above, so the view is written whenever the string was rebuilt.
            app.binding.TextBindingAdapter.setText(this.mboundView1, string0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contents
        flag 1 (0x2L): storeProductIds
        flag 2 (0x4L): null
    flag mapping end*/
}

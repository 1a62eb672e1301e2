/*
 * Binds a price row's two text views from a Contents object and a StoreProductIds object.
 * setContents marks 0x1, setProductIds marks 0x2 and invalidateAll sets 0x4. executeBindings
 * writes the product interval to the first text when the product ids changed or a full rebind is
 * due. It writes a combined currency, price and name line to the second text when any bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.models.dto.StoreProductIds;

public class ProductPriceBinding extends RentItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private long mDirtyFlags = -1L;

    public ProductPriceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes
                , sViewsWithIds));
    }

    private ProductPriceBinding(DataBindingComponent bindingComponent
            , View root, Object[] bindings) {
        // No views go to the base class; all three are kept in private fields, and the field count
        // of 0 means nothing is observed.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false. A value of the wrong type throws ClassCastException at the
        // cast.
        if (52 == variableId) {
            setContents((Contents) variable);
        } else if (220 == variableId) {
            setProductIds((StoreProductIds) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContents(Contents Contents) {
        this.mContents = Contents;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setProductIds(StoreProductIds ProductIds) {
        this.mProductIds = ProductIds;
        synchronized (this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Contents contentsViewModelContents = mContents;
        StoreProductIds contentsViewModelProductIds = mProductIds;
        java.lang.String contentsViewModelContentsNameTVAAppUtilsJavaLangStringFormatStringvalueOfContentsViewModelProducIdsgetPrice = null;
        java.lang.String productIdViewModelProductInterval = null;
        java.lang.String tVAAppUtilsJavaLangStringFormatStringvalueOfContentsViewModelProducIdsgetPrice = null;
        java.lang.String contentsViewModelContentsName = null;
        java.lang.String contentsViewModelProductIdsCurrency = null;
        // The price defaults to 0, so with no product ids the formatted price is "0.00".
        float contentsViewModelProducIdsgetPrice = 0;

        if ((dirtyFlags & 0x7L) != 0) {

            if (contentsViewModelContents != null) {
                contentsViewModelContentsName = contentsViewModelContents.getName();
            }

            if (contentsViewModelProductIds != null) {
                contentsViewModelProductIdsCurrency = contentsViewModelProductIds.getCurrency();
                contentsViewModelProducIdsgetPrice = contentsViewModelProductIds.getPrice();
            }

            // String.format uses the default locale, so the decimal separator follows it. For
            // example, 4.5f gives "4.50" and 4.999f rounds to "5.00".
            tVAAppUtilsJavaLangStringFormatStringvalueOfContentsViewModelProducIdsgetPrice = String.format("%.2f", Float.valueOf(contentsViewModelProducIdsgetPrice));
            // "<currency> <price> - <name>"
            contentsViewModelContentsNameTVAAppUtilsJavaLangStringFormatStringvalueOfContentsViewModelProducIdsgetPrice = contentsViewModelProductIdsCurrency + " "
                    + tVAAppUtilsJavaLangStringFormatStringvalueOfContentsViewModelProducIdsgetPrice + " - "
                    + contentsViewModelContentsName;
            // The interval is read only when 0x2 or 0x4 is set. A change to contents alone leaves
            // it null, but the first text is not written in that case.
            if ((dirtyFlags & 0x6L) != 0) {

                if (contentsViewModelProductIds != null) {
                    productIdViewModelProductInterval = contentsViewModelProductIds.getProductInterval();
                }
            }
        }
        // 0x6 is product ids 0x2 plus 0x4.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, productIdViewModelProductInterval);
        }
        // 0x7 covers every bit, because the combined line depends on both objects.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, contentsViewModelContentsNameTVAAppUtilsJavaLangStringFormatStringvalueOfContentsViewModelProducIdsgetPrice);
        }
    }
}

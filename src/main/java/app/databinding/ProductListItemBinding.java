/*
 * Binds a category row made of a header text, a recycler view, an empty-state layout and a
 * subtitle text, from a title, a subtitle and a product-ids group. Setters mark 0x4 (title), 0x1
 * (subtitle) and 0x2 (contents); invalidateAll sets 0x8. executeBindings ORs extra bits into its
 * local copy of the flags to choose branches. They decide whether the list or the empty layout
 * shows, and whether the header shows the capitalized title or, when the title is null or empty,
 * the group's capitalized product type.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.models.dto.StoreProductIds;

public class ProductListItemBinding extends CategorySubscribeItemBinding {
    /**
     * With no includes and no id-only views, all five slots are bound views found through their
     * tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final LinearLayout mboundView3;
    private final TextView mboundView4;
    private long mDirtyFlags = -1L;

    public ProductListItemBinding(DataBindingComponent bindingComponent
            , View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes
                , sViewsWithIds));
    }

    private ProductListItemBinding(DataBindingComponent bindingComponent
            , View root, Object[] bindings) {
        // Only the recycler view (slot 2) goes to the base class; the other four views are kept in
        // private fields.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2]);
        this.recyclerView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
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
            // 0x8 is the full-rebind bit, and every mask in executeBindings contains it.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (145 == variableId) {
            setSubtitle((String) variable);
        } else if (221 == variableId) {
            setContents((Contents.StoreProductIdsGroup) variable);
        } else if (57 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    public void setContents(Contents.StoreProductIdsGroup Contents) {
        this.mContents = Contents;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(221);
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
        String subtitle = mSubtitle;
        Contents.StoreProductIdsGroup contents = mContents;
        String title = mTitle;
        int recyclerViewVisibility;
        int emptyLayoutVisibility;
        // 0xa is contents 0x2 plus 0x8. The list counts as empty when contents is null, its list
        // is null, or its size is 0. The bits set here only record which branch ran.
        if ((dirtyFlags & 0xaL) != 0) {
            List<StoreProductIds> storeProductIdsList = null;
            if (contents != null) {
                storeProductIdsList = contents.getStoreProductIdsList();
            }
            boolean storeProductIdsListEmpty =
                    (storeProductIdsList != null ? storeProductIdsList.size() : 0) == 0;
            if (storeProductIdsListEmpty) {
                dirtyFlags |= 0x800L;
                dirtyFlags |= 0x20000L;
            } else {
                dirtyFlags |= 0x400L;
                dirtyFlags |= 0x10000L;
            }
            // the list is hidden and the empty layout shown when there are no products
            recyclerViewVisibility = storeProductIdsListEmpty ? View.GONE : View.VISIBLE;
            emptyLayoutVisibility = storeProductIdsListEmpty ? View.VISIBLE : View.GONE;
        } else {
            // These zeros are never applied, because the visibilities are written only under the
            // same 0xa mask.
            recyclerViewVisibility = 0;
            emptyLayoutVisibility = 0;
        }

        boolean titleNotNull = false;
        // 0xe is title 0x4, contents 0x2 and 0x8. Title "news" sets 0x200 here and later 0x20,
        // which leads to the capitalized header "News".
        if ((dirtyFlags & 0xeL) != 0) {
            titleNotNull = title != null && title.length() > 0;
            if (titleNotNull) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
        }
        // After this block, showTitle is true exactly when title is non-null and non-empty.
        boolean showTitle = (dirtyFlags & 0x100L) != 0
                && (title != null ? title.length() : 0) > 0;
        if ((dirtyFlags & 0xeL) != 0) {
            if (titleNotNull) {
                showTitle = true;
            }
            if (showTitle) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
        } else {
            // With none of the 0xe bits set, the header text is not written, so this false value
            // is never used.
            showTitle = false;
        }

        boolean contentsNotNull = false;
        // Bit 0x10 is set exactly when the title is not shown; only then is contents examined for
        // a product type.
        if ((dirtyFlags & 0x10L) != 0) {
            contentsNotNull = contents != null;
            if (contentsNotNull) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
        }

        // Upper-cases the first character and lower-cases the rest, so "aBC" becomes "Abc" and "x"
        // becomes "X". An empty title never reaches this block, because 0x20 requires a length
        // above 0.
        String capitalizedTitle = null;
        if ((dirtyFlags & 0x20L) != 0) {
            String titleRest = null;
            String titleFirst = null;
            if (title != null) {
                titleRest = title.substring(1);
                titleFirst = title.substring(0, 1);
            }
            String titleRestLower = titleRest != null ? titleRest.toLowerCase() : null;
            capitalizedTitle = (titleFirst != null ? titleFirst.toUpperCase() : null) + titleRestLower;
        }

        String productType = null;
        boolean productTypeNotNull = false;
        // Contents that are non-null with a non-empty product type lead to 0x2000 below; any other
        // case leads to 0x1000.
        if ((dirtyFlags & 0x8000L) != 0) {
            if (contents != null) {
                productType = contents.getProductType();
            }
            productTypeNotNull = productType != null && productType.length() > 0;
        }
        if ((dirtyFlags & 0x10L) != 0) {
            if (!contentsNotNull) {
                productTypeNotNull = false;
            }
            if (productTypeNotNull) {
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x1000L;
            }
        } else {
            productTypeNotNull = false;
        }

        boolean showProductType = false;
        // Reaching here means contents is null or its product type is null or empty. For example,
        // a product type of "" gives length 0, so showProductType stays false, which sets 0x40
        // below.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (contents != null) {
                productType = contents.getProductType();
            }
            showProductType = (productType != null ? productType.length() : 0) > 0;
        }
        if ((dirtyFlags & 0x10L) != 0) {
            if (productTypeNotNull) {
                showProductType = true;
            }
            if (showProductType) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        } else {
            showProductType = false;
        }

        String capitalizedProductType = null;
        // Capitalized the same way as the title: "MOVIE" becomes "Movie".
        if ((dirtyFlags & 0x80L) != 0) {
            if (contents != null) {
                productType = contents.getProductType();
            }
            String productTypeFirst = null;
            String productTypeRest = null;
            if (productType != null) {
                productTypeFirst = productType.substring(0, 1);
                productTypeRest = productType.substring(1);
            }
            capitalizedProductType = (productTypeFirst != null ? productTypeFirst.toUpperCase() : null)
                    + (productTypeRest != null ? productTypeRest.toLowerCase() : null);
        }
        // When the title is hidden and no product type exists, the header gets "" rather than
        // null. When the title is shown, this value is null and unused.
        if ((dirtyFlags & 0x10L) != 0) {
            if (!showProductType) {
                capitalizedProductType = "";
            }
        } else {
            capitalizedProductType = null;
        }

        String titleText = null;
        if ((dirtyFlags & 0xeL) != 0) {
            // Example: title null and product type "series" gives the header "Series". Title ""
            // with null contents gives "".
            titleText = showTitle ? capitalizedTitle : capitalizedProductType;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
            this.mboundView3.setVisibility(emptyLayoutVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, titleText);
        }
        // 0x9 is subtitle 0x1 plus 0x8, so the subtitle is written only when it changed or a full
        // rebind is due.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, subtitle);
        }
    }
}

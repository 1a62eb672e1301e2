/*
 * Binds a related-content popup. Three slots hold the root relative layout, a close text view and
 * a recycler view, and the parent class receives the latter two. setVariable routes four variable
 * ids to setters that only store the value in inherited fields. None of those setters marks a
 * dirty bit or asks for a rebind, and executeBindings only clears the dirty word, so no view is
 * updated from these values here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tv.telequebec.R;
import uk.brinerix.template.models.dto.AssetScreen;
import uk.brinerix.template.models.dto.Contents;

import widget.callbacks.WidgetContentsListener;
import widget.callbacks.WidgetPageListener;

public class PopupRelatedBinding extends AssetScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includesPopup;
    @Nullable
    private static final SparseIntArray viewIdsPopup;
    @NonNull
    private final RelativeLayout popupRootLayout;
    private long dirtyFlagsPopup = -1;

    static {
        // There are no included layouts. The two id-mapped views fill slots 1 and 2, and the root
        // fills slot 0.
        includesPopup = null;
        viewIdsPopup = new SparseIntArray();
        viewIdsPopup.put(R.id.close_popup_bt, 1);
        viewIdsPopup.put(R.id.related_recycler_view, 2);
    }

    public PopupRelatedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                includesPopup, viewIdsPopup));
    }

    private PopupRelatedBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (RecyclerView) bindings[2]
        );
        this.popupRootLayout = (RelativeLayout) bindings[0];
        this.popupRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlagsPopup != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the single full-invalidate bit; no setter in this class sets
            // dirtyFlagsPopup.
            dirtyFlagsPopup = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false. A value of the wrong type for a known id throws
        // ClassCastException on the cast.
        boolean variableSet = true;
        if (52 == variableId) {
            setContents((Contents) variable);
        } else if (191 == variableId) {
            setAssetScreen((AssetScreen) variable);
        } else if (174 == variableId) {
            setItemClickListener((WidgetContentsListener) variable);
        } else if (175 == variableId) {
            setFavoriteClickListener((WidgetPageListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * This is a plain assignment: the value is kept in the field and is not pushed to any view
     * here.
     */
    public void setContents(@Nullable Contents Contents) {
        this.contents = Contents;
    }

    public void setItemClickListener(@Nullable WidgetContentsListener ItemClickListener) {
        this.itemClickListener = ItemClickListener;
    }

    public void setFavoriteClickListener(@Nullable WidgetPageListener FavoriteClickListener) {
        this.favoriteClickListener = FavoriteClickListener;
    }

    public void setAssetScreen(@Nullable AssetScreen AssetScreen) {
        this.assetScreen = AssetScreen;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlagsPopup = 0;
        }
    }
}

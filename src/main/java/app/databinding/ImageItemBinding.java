/*
 * Binds a RelativeLayout row holding an id-mapped image to a selected flag and mirrors that flag
 * into the root view's selected state. setSelected sets bit 0x1, notifies listeners and requests a
 * rebind. executeBindings then applies the stored value when that bit or the full-refresh bit 0x4
 * is set. setPlayerContent only stores its value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import uk.brinerix.template.models.custom.PlayerContent;

public class ImageItemBinding extends RelatedLivePlayerItemBinding { 
@Nullable
private static final IncludedLayouts sIncludes;
@Nullable
private static final SparseIntArray sViewsWithIds;
static {
    sIncludes = null;
    // Two slots: the root at 0 and the view with id image at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(tv.telequebec.R.id.image, 1);
}
// views
@NonNull
private final android.widget.RelativeLayout rootLayout;

    public ImageItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 matches the 0x5 mask in executeBindings, so the first pass copies whatever
            // mSelected holds into the root view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A null value for id 115 throws NullPointerException when the Boolean is unboxed for
        // setSelected.
        if (115 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (52 == variableId) {
            setPlayerContent((PlayerContent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(boolean selected) {
        this.mSelected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }
    @Override
    public void setPlayerContent(@Nullable PlayerContent playerContent) {
        // Stores the value only. No bit is set, no rebind is requested, and executeBindings does
        // not read it.
        this.mPlayerContent = playerContent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = mSelected;

        // 0x5 is the selected bit 0x1 plus full refresh 0x4. For example, setSelected(true) leaves
        // 0x1, so the root view becomes selected on the next rebind.
        if ((dirtyFlags & 0x5L) != 0) {

                this.rootLayout.setSelected(selected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selected
        flag 2 (0x4L): null
    flag mapping end*/
}

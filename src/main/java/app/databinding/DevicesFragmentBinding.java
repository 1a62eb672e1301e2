/*
 * Binds the devices screen. It keeps one included background layout binding in slot 2, watches it
 * as local field 0, and shows a title string in the empty-state text. A change reported by the
 * included binding, or a new title, sets a bit in mDirtyFlags. executeBindings writes the title
 * only when the title or invalidate bit is set, and always ends by running the included binding.
 * hasPendingBindings and invalidateAll both pass through to the included binding, which keeps the
 * two in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DevicesFragmentBinding extends ContentListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 9 entries match the binding slots. Index 0 places the background include under the
        // root view, and its binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"background_layout"}, new int[] {2}, new int[] {tv.telequebec.R.layout.background_layout});
        // Slots 3 to 8 are views found by id alone.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(tv.telequebec.R.id.appbar_layout, 3);
        sViewsWithIds.put(tv.telequebec.R.id.toolbar, 4);
        sViewsWithIds.put(tv.telequebec.R.id.image_toolbar, 5);
        sViewsWithIds.put(tv.telequebec.R.id.title_tv, 6);
        sViewsWithIds.put(tv.telequebec.R.id.swipe_refresh_layout, 7);
        sViewsWithIds.put(tv.telequebec.R.id.devices_rv, 8);
    }

    public DevicesFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The highest slot index used is 8, so the array needs 9 entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DevicesFragmentBinding(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // One local field, the included binding. The slot order must follow the superclass
        // parameters.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[3]
                , (BackgroundLayoutBinding) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (androidx.appcompat.widget.Toolbar) bindings[4]
        );
        // Registers the included binding so its change notices arrive in onFieldChange as local
        // field 0.
        setContainedBinding(this.includedContent);
        this.emptyContainer.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work waiting in the included binding also counts as pending for this screen.
        if (includedContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        // A full refresh also forces the background layout to redraw everything.
        includedContent.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedContent((BackgroundLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedContent(BackgroundLayoutBinding IncludedContent, int fieldId) {
        // Field id 0 covers any change in the included binding. Returning true makes the binding
        // schedule a new pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 65 is accepted, and every other id returns false.
        if (65 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(String title) {
        // Bit 0x2 feeds the 0x6 mask that writes the empty text.
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;

        // 0x6 covers a title change (0x2) or a full invalidate (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            app.binding.TextBindingAdapter.setText(this.emptyText, title);
        }
        // Runs on every pass. The included binding checks its own flags to decide what to redraw.
        ViewDataBinding.executeBindingsOn(includedContent);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): includedContent
        flag 1 (0x2L): title
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}

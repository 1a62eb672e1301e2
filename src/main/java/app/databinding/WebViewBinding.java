/*
 * Binds a web page screen made of an app bar, toolbar, web view, error panel and loading
 * container, with one included background layout inside an inner coordinator layout. It computes
 * no values of its own: dirty bit 0x2 marks a full refresh and 0x1 a change in the included
 * binding. executeBindings clears both and runs the included binding, and invalidateAll and
 * hasPendingBindings both reach into that child as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class WebViewBinding extends WebPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Eleven slots: 0 the root coordinator, 1 the inner coordinator that holds the include, 2
        // the included binding, and 3 to 10 views found by id.
        includes = new ViewDataBinding.IncludedLayouts(11);
        includes.setIncludes(1, 
            new String[] {"background_layout"},
            new int[] {2},
            new int[] {tv.telequebec.R.layout.background_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(tv.telequebec.R.id.appbar_layout, 3);
        viewsWithIds.put(tv.telequebec.R.id.toolbar, 4);
        viewsWithIds.put(tv.telequebec.R.id.image_toolbar, 5);
        viewsWithIds.put(tv.telequebec.R.id.web_view, 6);
        viewsWithIds.put(tv.telequebec.R.id.error_layout_container, 7);
        viewsWithIds.put(tv.telequebec.R.id.error_title, 8);
        viewsWithIds.put(tv.telequebec.R.id.error_description, 9);
        viewsWithIds.put(tv.telequebec.R.id.loading_container, 10);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

    public WebViewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    private WebViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the background binding, handled as field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (app.databinding.BackgroundLayoutBinding) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.webkit.WebView) bindings[6]
            );
        // Making the background binding a child routes its rebind requests through this binding.
        setContainedBinding(this.backgroundLayout);
        // Both coordinators were found by tag, so both tags are cleared.
        this.coordinatorLayout.setTag(null);
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting drops a pending 0x1, which changes nothing, because every pass runs
                // the included binding anyway.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so one call refreshes the whole screen.
        backgroundLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the background binding still has dirty
        // bits.
        if (backgroundLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBackgroundLayoutChanged((app.databinding.BackgroundLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onBackgroundLayoutChanged(app.databinding.BackgroundLayoutBinding BackgroundLayout, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for any change of the included binding; returning true schedules a
            // rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are cleared without being read because no view of this binding depends on them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(backgroundLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

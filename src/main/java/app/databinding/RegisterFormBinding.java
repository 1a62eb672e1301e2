/*
 * Binds a register screen whose base class receives an app bar, toolbar, toolbar image, scroll
 * view and two included bindings, one for a background layout and one for the register form
 * layout. It computes no values of its own; its dirty bits only record that an included binding
 * changed or that everything was invalidated. executeBindings clears them and runs both included
 * bindings. invalidateAll cascades to both children and hasPendingBindings checks all three, so
 * one call on this binding refreshes or inspects the whole tree.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RegisterFormBinding extends ScrollLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Nine slots: 0 root, 1 header container, 2 form container, 3 and 4 the included bindings,
        // and 5 to 8 views found by id.
        includes = new ViewDataBinding.IncludedLayouts(9);
        // Each include is keyed by the slot of its parent view, so the background sits in the
        // header container and the form sits in the form container.
        includes.setIncludes(1, 
            new String[] {"background_layout"},
            new int[] {3},
            new int[] {tv.telequebec.R.layout.background_layout});
        includes.setIncludes(2, 
            new String[] {"layout_register_form"},
            new int[] {4},
            new int[] {tv.telequebec.R.layout.layout_register_form});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(tv.telequebec.R.id.app_bar_layout, 5);
        viewsWithIds.put(tv.telequebec.R.id.toolbar, 6);
        viewsWithIds.put(tv.telequebec.R.id.image_toolbar, 7);
        viewsWithIds.put(tv.telequebec.R.id.scrollView, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout root;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout formContainer;

    public RegisterFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    private RegisterFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 is the form binding and 1 the background binding, matching
        // onFieldChange. Six base-class slots receive null, so those base fields are null for this
        // layout.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (app.databinding.BackgroundLayoutBinding) bindings[3]
            , null
            , null
            , null
            , null
            , null
            , (android.widget.ImageView) bindings[7]
            , null
            , (app.databinding.ContentDetailBinding2) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ScrollView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        // Both included bindings are registered as children, so their rebind requests are routed
        // through this binding.
        setContainedBinding(this.backgroundLayout);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.formContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.formContainer.setTag(null);
        setContainedBinding(this.progressLayout);
        this.headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; 0x1 and 0x2 mark changes in the form and background
                // bindings.
                mDirtyFlags = 0x4L;
        }
        // Both children are invalidated as well, so their views refresh in the same pass.
        backgroundLayout.invalidateAll();
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks the children in order and returns on the first one with pending work.
        if (backgroundLayout.hasPendingBindings()) {
            return true;
        }
        if (progressLayout.hasPendingBindings()) {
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
        // Any local field id other than 0 or 1 reports no change.
        switch (localFieldId) {
            case 0 :
                return onRegisterFormChanged((app.databinding.ContentDetailBinding2) object, fieldId);
            case 1 :
                return onBackgroundLayoutChanged((app.databinding.BackgroundLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onRegisterFormChanged(app.databinding.ContentDetailBinding2 RegisterForm, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for any change of the included form binding; returning true
            // schedules a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onBackgroundLayoutChanged(app.databinding.BackgroundLayoutBinding BackgroundLayout, int fieldId) {
        switch (fieldId) {
            // Same rule for the background binding, recorded as bit 0x2.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view here depends on the bits, so they are cleared without being read.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The children run after the flags are cleared, so any bit set while they run survives for
        // the next pass.
        executeBindingsOn(backgroundLayout);
        executeBindingsOn(progressLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

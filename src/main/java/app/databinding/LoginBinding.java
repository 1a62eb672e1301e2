/*
 * Binds a login screen layout with an included background layout and an included login-form
 * layout, plus toolbar, scroll view and loading views found by id. It declares no variables:
 * setVariable accepts any id without effect, and executeBindings only clears its flags and then
 * runs the pending bindings of the two child bindings. invalidateAll and hasPendingBindings
 * forward to both children, and onFieldChange records a change from either child in its own bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LoginBinding extends DetailsScreenBinding3 { 
@Nullable
private static final IncludedLayouts sIncludes;
@Nullable
private static final SparseIntArray sViewsWithIds;
static {
    // Ten slots: the background_layout include under slot 1 fills slot 3, and the
    // layout_login_form include under slot 2 fills slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(1, 
            new String[] {"background_layout"},
            new int[] {3},
            new int[] {tv.telequebec.R.layout.background_layout});
    sIncludes.setIncludes(2, 
            new String[] {"layout_login_form"},
            new int[] {4},
            new int[] {tv.telequebec.R.layout.layout_login_form});
    // Slots 5 to 9 are found by the app_bar_layout, toolbar, image_toolbar, scrollView and
    // loading_container ids.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(tv.telequebec.R.id.app_bar_layout, 5);
    sViewsWithIds.put(tv.telequebec.R.id.toolbar, 6);
    sViewsWithIds.put(tv.telequebec.R.id.image_toolbar, 7);
    sViewsWithIds.put(tv.telequebec.R.id.scrollView, 8);
    sViewsWithIds.put(tv.telequebec.R.id.loading_container, 9);
}
// views
@NonNull
private final android.widget.RelativeLayout rootLayout;
@NonNull
private final androidx.constraintlayout.widget.ConstraintLayout contentLayout2;

    public LoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, matching cases 0 and 1 in onFieldChange; the nulls fill
        // parent constructor positions that no slot supplies here.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (app.databinding.BackgroundLayoutBinding) bindings[3]
            , null
            , null
            , null
            , null
            , null
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (app.databinding.FormBinding) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , null
            , (android.widget.ScrollView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        // Both children are registered so their rebind requests are routed through this binding.
        setContainedBinding(this.backgroundLayout);
        setContainedBinding(this.liveGuide);
        this.contentLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 2, the ConstraintLayout that holds the login-form include, is kept privately and
        // not passed to the parent.
        this.contentLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.contentLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-refresh bit; together with invalidating both children, it makes the
            // next pass refresh everything.
            mDirtyFlags = 0x4L;
        }
        backgroundLayout.invalidateAll();
        liveGuide.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (backgroundLayout.hasPendingBindings()) {
            return true;
        }
        if (liveGuide.hasPendingBindings()) {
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
        // Field 0 is the background binding and field 1 the login-form binding; each sets its own
        // bit, and returns true, only for property id 0.
        switch (localFieldId) {
            case 0 :
                return onChangeBackgroundLayout((app.databinding.BackgroundLayoutBinding) object, fieldId);
            case 1 :
                return onChangeLoginFormLayout((app.databinding.FormBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBackgroundLayout(app.databinding.BackgroundLayoutBinding BackgroundLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginFormLayout(app.databinding.FormBinding LoginFormLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, since no view here is bound to them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.backgroundLayout);
        // executeBindingsOn returns early when the child has no pending bindings.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.liveGuide);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): backgroundLayout
        flag 1 (0x2L): liveGuide
        flag 2 (0x4L): null
    flag mapping end*/
}

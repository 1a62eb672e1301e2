/*
 * Binds the login screen. mapBindings fills fifteen slots, two of them with included layouts
 * (background_layout and layout_login_form), and the private constructor passes the typed views
 * and child bindings to DetailsScreenBinding3. The screen binds no variables of its own, so
 * executeBindings only clears its flags and rebinds the two contained bindings. A change reported
 * by either child sets a bit through onFieldChange, and invalidateAll cascades to both children.
 * hasPendingBindings is true if this object or either child still has work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;

public class LoginBinding2 extends DetailsScreenBinding3  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The view in slot 1 carries the background include, bound into slot 3. The scroll view in
        // slot 2 carries the login form include, bound into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1
            , new String[] {"background_layout"}
            , new int[] {3}
            , new int[] {tv.telequebec.R.layout.background_layout});
        sIncludes.setIncludes(2
            , new String[] {"layout_login_form"}
            , new int[] {4}
            , new int[] {tv.telequebec.R.layout.layout_login_form});
        // Ten id lookups fill slots 5 to 14, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.image_toolbar, 7);
        sViewsWithIds.put(R.id.guideline, 8);
        sViewsWithIds.put(R.id.guideline1, 9);
        sViewsWithIds.put(R.id.guideline2, 10);
        sViewsWithIds.put(R.id.guideline3, 11);
        sViewsWithIds.put(R.id.guideline4, 12);
        sViewsWithIds.put(R.id.logo_iv, 13);
        sViewsWithIds.put(R.id.loading_container, 14);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;
    public LoginBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LoginBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 local observed fields. Index 0 is the background binding and index 1 the
        // login form, matching how onFieldChange dispatches them.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (BackgroundLayoutBinding) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[14]
            , (FormBinding) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ScrollView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
        );
        // Both includes become child bindings, so invalidation and pending checks reach them. The
        // three tagged views then drop the tags used during mapping.
        setContainedBinding(this.backgroundLayout);
        setContainedBinding(this.liveGuide);
        this.contentLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                    // 0x4 marks a full invalidate. 0x1 and 0x2 are set by the background and form
                    // change handlers.
                    mDirtyFlags = 0x4L;
        }
        this.backgroundLayout.invalidateAll();
        this.liveGuide.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this object's own flags. Unrun bindings in either child count, so a caller
        // waiting on this binding waits for the whole screen.
        if (this.backgroundLayout.hasPendingBindings()) {
            return true;
        }
        if (this.liveGuide.hasPendingBindings()) {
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
                return onChangeBackgroundLayout((BackgroundLayoutBinding) object, fieldId);
            case 1 :
                // Returning true tells the base class a rebind is needed. Any other local field id
                // returns false and is ignored.
                return onChangeLoginForm((FormBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBackgroundLayout(BackgroundLayoutBinding BackgroundLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLoginForm(FormBinding LoginForm, int fieldId) {
        switch (fieldId) {
            // Only field id 0 of the form counts as a change. Every other id falls through to
            // false without setting a bit.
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
        synchronized(this) {
            // The flags are cleared without being read, because no view here depends on them.
            // Whatever bit caused the pass, it only rebinds the two children.
            mDirtyFlags = 0;
        }
        executeBindingsOn(backgroundLayout);
        // Background first, then liveGuide; each runs only its own pending bindings.
        executeBindingsOn(liveGuide);
    }
}

/*
 * Concrete binding for a screen with an app bar, a fragment container, an error block and a
 * loading container, which includes background_layout inside its coordinator layout. It has no
 * variables. Its two dirty bits only record a change in the included binding (bit 1) or a full
 * invalidation (bit 2). Each pass clears them and then runs the included binding's own pending
 * work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import tv.telequebec.R;

public class ToolbarFragmentBinding2 extends MainAppBarBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static  {
        // There are 11 slots; the include inside slot 1, the coordinator layout, puts its
        // background_layout binding in slot 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(11);
        INCLUDES.setIncludes(1, new String[]{"background_layout"}, new int[]{2}, new int[]{R.layout.background_layout});
        VIEWS_WITH_IDS = new SparseIntArray();
        // Views found by id occupy slots 3 to 10.
        VIEWS_WITH_IDS.put(R.id.appbar_layout, 3);
        VIEWS_WITH_IDS.put(R.id.toolbar, 4);
        VIEWS_WITH_IDS.put(R.id.image_toolbar, 5);
        VIEWS_WITH_IDS.put(R.id.fragment_container, 6);
        VIEWS_WITH_IDS.put(R.id.error_layout_container, 7);
        VIEWS_WITH_IDS.put(R.id.error_title, 8);
        VIEWS_WITH_IDS.put(R.id.error_description, 9);
        VIEWS_WITH_IDS.put(R.id.loading_container, 10);
    }

    private long dirtyFlags;
    private final CoordinatorLayout rootLayout;

    public ToolbarFragmentBinding2(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, INCLUDES, VIEWS_WITH_IDS));
    }

    private ToolbarFragmentBinding2(DataBindingComponent component, View view, Object[] bindings) {
        // Argument order follows the superclass: app bar 3, background binding 2, coordinator 1,
        // error description 9, error container 7, error title 8, fragment container 6, toolbar
        // image 5, loading 10, toolbar 4.
        super(component, view, 1, (AppBarLayout)bindings[3], (BackgroundLayoutBinding)bindings[2], (CoordinatorLayout)bindings[1], (TextView)bindings[9], (LinearLayout)bindings[7], (TextView)bindings[8], (FrameLayout)bindings[6], (ImageView)bindings[5], (RelativeLayout)bindings[10], (Toolbar)bindings[4]);
        this.dirtyFlags = -1;
        // Links the included binding to this one so that lifecycle owner changes reach it.
        this.setContainedBinding(this.backgroundBinding);
        this.coordinatorLayout.setTag(null);
        this.rootLayout = (CoordinatorLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Only property id 0 of the included binding marks bit 1 and returns true; other ids return
     * false and request nothing.
     */
    private boolean onChangeBackgroundLayout(BackgroundLayoutBinding titleIconBinding, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the included binding also counts as pending here.
        if(this.backgroundBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 2 and also invalidates the included binding, so both refresh on the next
            // pass.
            this.dirtyFlags = 2;
        }

        this.backgroundBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object localFieldObject, int localFieldId) {
        switch(fieldId) {
            case 0: {
                return this.onChangeBackgroundLayout(((BackgroundLayoutBinding)localFieldObject), localFieldId);
            }

        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variableObject) {
        // Accepts every id without storing anything, as this binding has no variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears both bits without writing any view of its own.
            this.dirtyFlags = 0;
        }

        // The included layout's bindings run even when no bit was set here.
        ViewDataBinding.executeBindingsOn(this.backgroundBinding);

    }
}

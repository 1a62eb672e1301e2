/*
 * Binds a download button layout by finding its root and four child views by id and handing the
 * children to the superclass. It keeps a dirty flag like the other bindings, but it stores no
 * variables and pushes no data into the views, so executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;

public class DownloadButtonBinding2 extends ProgressButtonDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Each id maps to its slot in the bindings array: slots 1 and 3 are passed on as
        // TextViews, slots 2 and 4 as ProgressBars, and slot 0 is the root.
        VIEWS_WITH_IDS.put(R.id.button_icon, 1);
        VIEWS_WITH_IDS.put(R.id.download_progressbar, 2);
        VIEWS_WITH_IDS.put(R.id.button_label, 3);
        VIEWS_WITH_IDS.put(R.id.progress_bar, 4);
    }
    // views
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public DownloadButtonBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    private DownloadButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super arguments come in the order slot 1, 3, 2, 4, so the button_label view is
        // second and the download progress bar third.
        super(bindingComponent, root, 0, (TextView) bindings[1] , (TextView) bindings[3] , (ProgressBar) bindings[2] , (ProgressBar) bindings[4] );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // set view root tag
        setRootTag(root);
        // invalidate all views
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean rebind = this.dirtyFlags != 0;
            return rebind;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this ) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Returns true for every id without storing the object.
        boolean v = true;
        return v;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}

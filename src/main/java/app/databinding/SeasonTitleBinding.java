/*
 * Binds a season title row that has no variables and no binding expressions. mapBindings fills a
 * 2-slot array with the root and the season_title view, and the binding keeps them in fields.
 * executeBindings only clears the dirty mask, so a pass changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SeasonTitleBinding extends SeasonPopupItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // season_title has no binding tag, so its resource id is mapped to slot 1 here.
        viewIds.put(tv.telequebec.R.id.season_title, 1);
    }
    private final ConstraintLayout seasonRoot;
    /**
     * All bits start set, so the row reports pending work until its first pass clears the mask.
     */
    private long dirtyFlags = -1L;

    public SeasonTitleBinding(DataBindingComponent component, View rootView) {
        this(component, rootView, ViewDataBinding.mapBindings(
                component,
                rootView,
                2,
                includes,
                viewIds
        ));
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int fieldId, Object variable) {
        // Every id is accepted and the value is ignored, since there are no variables to store.
        return true;
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {

        synchronized (this) {
            // Clearing the mask is the whole pass: hasPendingBindings turns false, and no view is
            // touched.
            this.dirtyFlags = 0;
        }
    }

    private SeasonTitleBinding(DataBindingComponent dataBindingComponent, View rootView, Object[] views) {
        // Passes a local field count of 0 and the title view from slot 1.
        super(
                dataBindingComponent,
                rootView,
                0,
                (TextView) views[1]
        );
        // The root layout from slot 0 is kept here because the superclass only receives the title
        // view.
        this.seasonRoot = (ConstraintLayout) views[0];
        this.seasonRoot.setTag(null);

        setRootTag(rootView);
        invalidateAll();
    }
}

/*
 * Concrete binding for a search screen that passes a text field, its input layout, a results list
 * and a loading container to the superclass, with no variables and no bound expressions. Its
 * single dirty bit only marks the binding pending until the next executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tv.telequebec.R;

public class SearchScreenBinding extends SearchFormBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private long dirtyFlags;
    private final RelativeLayout rootLayout;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // All four views are found by id in slots 1 to 4; slot 0 holds the root.
        VIEWS_WITH_IDS.put(R.id.search_til, 1);
        VIEWS_WITH_IDS.put(R.id.search_tiet, 2);
        VIEWS_WITH_IDS.put(R.id.api_list, 3);
        VIEWS_WITH_IDS.put(R.id.loading_container, 4);
    }

    public SearchScreenBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    private SearchScreenBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (RecyclerView)bindings[3], (RelativeLayout)bindings[4], (TextInputEditText)bindings[2], (TextInputLayout)bindings[1]);
        this.dirtyFlags = -1;
        // The root is kept privately, and its tag is cleared once it has been mapped.
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only flag; it keeps hasPendingBindings true until the next pass.
            this.dirtyFlags = 1;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int localFieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variableObject) {
        // Returns true for every id without storing anything, since no setter exists here.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no view is written.
            this.dirtyFlags = 0;
        }

    }
}

/*
 * Concrete binding for a layout with a container, a channel image and a number label, and it has
 * no bound variables. It only maps the views and keeps the flag bookkeeping ViewDataBinding
 * expects. The constructor finds the views, clears the root layout's tag, tags the root and
 * invalidates. After that, executeBindings simply clears the pending flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ChannelNumberBinding extends TitleIconBinding {

    private static final ViewDataBinding.IncludedLayouts includeBindingInfo = null;

    /**
     * Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root, and the
     * other three slots come from this table.
     */
    private static final SparseIntArray viewIdToIndex;
    /**
     * Starts at -1 with every bit set, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long pendingFlags = -1L;

    private final LinearLayout rootLayout;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(tv.telequebec.R.id.container, 1);
        viewIdToIndex.put(tv.telequebec.R.id.channel_thumbnail, 2);
        viewIdToIndex.put(tv.telequebec.R.id.channel_number_label, 3);
    }
    public ChannelNumberBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, includeBindingInfo, viewIdToIndex));
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0L) return true;

        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }
    /**
     * There are no local field slots, so nothing is observed and onFieldChange never has a change
     * to handle.
     */
    private ChannelNumberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        	, (TextView) bindings[3]
        	, (ImageView) bindings[2]
        	, (LinearLayout) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}

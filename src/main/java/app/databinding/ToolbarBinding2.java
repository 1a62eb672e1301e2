/*
 * Binding for an app bar that embeds a background_layout include and otherwise only exposes views:
 * the app bar, a toolbar, an image, a title, a search area and a loading container. It has no
 * variables of its own. Each pass clears the local flags and runs the included
 * BackgroundLayoutBinding's pending pass. Invalidation and the pending check cover both bindings,
 * and a change the included binding reports through slot 0 marks this one dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public class ToolbarBinding2 extends AppBarBaseBinding {

    /**
     * One include sits under the root at index 0, and its binding lands in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts includeBindingInfo;

    private static final SparseIntArray viewIdToIndex;
    private long pendingFlags = -1L;
    static {
        includeBindingInfo = new ViewDataBinding.IncludedLayouts(8);
        includeBindingInfo.setIncludes(0
            , new String[] {"background_layout"}
            , new int[] {1}
            , new int[] {tv.telequebec.R.layout.background_layout});

        // Slots 2 to 7 are found by id. Slot 0 is the root, which the constructor passes on as a
        // RelativeLayout.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(tv.telequebec.R.id.appbar_layout, 2);
        viewIdToIndex.put(tv.telequebec.R.id.toolbar, 3);
        viewIdToIndex.put(tv.telequebec.R.id.image_toolbar, 4);
        viewIdToIndex.put(tv.telequebec.R.id.title_tv, 5);
        viewIdToIndex.put(tv.telequebec.R.id.search_layout, 6);
        viewIdToIndex.put(tv.telequebec.R.id.loading_container, 7);
    }
    public ToolbarBinding2(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, includeBindingInfo, viewIdToIndex));
    }
    /**
     * Field id 0 from the included binding sets bit 0x1 and returns true so a rebind follows;
     * other field ids are ignored.
     */
    private boolean onBackgroundChanged(BackgroundLayoutBinding Background, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        pendingFlags |= 1 << 0;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending work here.
        if (backgroundLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // executeBindings tests no bits, so this value only has to be non-zero for
            // hasPendingBindings to see work.
            pendingFlags = 2;
        }
        backgroundLayout.invalidateAll();
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            pendingFlags = 0;
        }
        // Only the included binding has anything to apply, and executeBindingsOn runs its pass
        // when it has pending bindings.
        ViewDataBinding.executeBindingsOn(backgroundLayout);
    }
    private ToolbarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for watching the included backgroundLayout binding.
        // onFieldChange routes that slot to onBackgroundChanged.
        super(bindingComponent, root, 1
        	, (AppBarLayout) bindings[2]
        	, (BackgroundLayoutBinding) bindings[1]
        	, (ImageView) bindings[4]
        	, (RelativeLayout) bindings[7]
        	, (RelativeLayout) bindings[6]
        	, (RelativeLayout) bindings[0]
        	, (TextView) bindings[5]
        	, (Toolbar) bindings[3]
        	);
        // Makes the included binding a child of this one. The tag mapBindings used on
        // tertiaryRelativeLayout is cleared after that.
        this.setContainedBinding(this.backgroundLayout);
        this.tertiaryRelativeLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBackgroundChanged((BackgroundLayoutBinding) object, fieldId);
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}

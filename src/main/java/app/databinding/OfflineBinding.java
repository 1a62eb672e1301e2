/*
 * Binds an offline screen: a ConstraintLayout root with an image found by id, and the offline text
 * layout included as a nested binding at index 1. It holds no variables. invalidateAll,
 * hasPendingBindings and executeBindings each pass through to the nested binding, and a change
 * that binding reports as local field 0 marks bit 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import tv.telequebec.R;

public class OfflineBinding extends ImageOverlayBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    static {
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"offline_text_layout"}, new int[]{1}, new int[]{R.layout.offline_text_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 2);
    }

    public OfflineBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OfflineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
                , (TextPairBinding2) bindings[1]
                , (ConstraintLayout) bindings[0]
        );
        this.dirtyFlags = -1;
        // Registers this object as the nested binding's container, so that binding's rebind
        // requests are routed through this parent.
        setContainedBinding(this.includedSectionBinding);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Returns true while either this binding or the nested text layout still has work.
        return this.includedSectionBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-refresh bit. The nested binding is invalidated too, so both redraw
            // on the next pass.
            this.dirtyFlags = 2;
        }
        this.includedSectionBinding.invalidateAll();
        requestRebind();
    }

    private boolean onChangeOfflineLayout(TextPairBinding2 textPairBinding2, int fieldId) {
        // Only fieldId 0 marks bit 1 and returns true; any other id is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOfflineLayout((TextPairBinding2) object, fieldId);
            default :
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.includedSectionBinding);
    }
}

/*
 * Binds a login-code screen to its views and positions its logo and input field by device type.
 * The constructor maps five views from the inflated layout: it passes the edit text, input layout
 * and button to the superclass and keeps the root and logo itself. It then calls invalidateAll,
 * which sets dirty bit 1 and requests a rebind. executeBindings reads App.isTablet, picks two
 * constraint biases and applies them through DataBindingUtils.setConstraintBias. The layout
 * declares no variables and observes no fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import uk.brinerix.template.App;
import uk.brinerix.template.utils.DataBindingUtils;

public class AppCodeBinding extends LoginFormBinding3 {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids that have no binding tag to their slots in the bindings array; filled in the
     * static block.
     */
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts with every bit set so the binding counts as pending before the constructor's
     * invalidateAll narrows it to bit 1.
     */
    private long dirtyFlags = -1L;
    private final ImageView logoImage;
    private final ConstraintLayout rootLayout;

    public AppCodeBinding(DataBindingComponent component, View view) {
        // The bindings array has 5 slots: root 0, logo 1, input layout 2, edit text 3, button 4.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Schedules executeBindings; the bit set above makes that pass apply the biases.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Copying and clearing under the lock means a change made during the pass sets a fresh
            // bit for the next pass instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        long flags = dirty & 1L;
        float logoBias;
        float inputBias;
        if (flags != 0L) {
            // Tablets and phones use different constraint biases for the logo and the input field.
            boolean isTablet = App.isTablet;
            // The bits ORed in here record the chosen branch, but only bit 1 of dirty is read
            // afterwards.
            if (flags != 0L) {
                long flagsWithMask;
                long extraMask;
                if (isTablet) {
                    flagsWithMask = dirty | 4L;
                    extraMask = 16L;
                } else {
                    flagsWithMask = dirty | 2L;
                    extraMask = 8L;
                }
                dirty = flagsWithMask | extraMask;
            }
            // Worked values: on a tablet the logo and input both get 0.3; on a phone the logo gets
            // 0.2 and the input 0.5.
            logoBias = 0.3F;
            inputBias = isTablet ? 0.3F : 0.5F;
            if (!isTablet) {
                logoBias = 0.2F;
            }
        } else {
            // These zeros are never applied, because bit 1 is clear and the check below skips both
            // calls.
            logoBias = 0.0F;
            inputBias = 0.0F;
        }
        if ((dirty & 1L) != 0L) {
            // The input layout gets its bias in the second bias argument, the logo in the first.
            DataBindingUtils.setConstraintBias(inputLayout, 0.0F, inputBias);
            DataBindingUtils.setConstraintBias(logoImage, logoBias, 0.0F);
        }
    }

    static {
        viewsWithIds = new SparseIntArray();
        // The edit text and confirm button have ids but no tags, so they go to slots 3 and 4.
        viewsWithIds.put(tv.telequebec.R.id.app_code_edit_text, 3);
        viewsWithIds.put(tv.telequebec.R.id.confirm_button, 4);
    }

    private AppCodeBinding(DataBindingComponent component, View view, Object[] bindings) {
        // No fields are observed (0), and slots 3, 2 and 4 become the edit text, input layout and
        // button in the superclass.
        super(component, view, 0, (TextInputEditText) bindings[3], (TextInputLayout) bindings[2], (Button) bindings[4]);
        // Clearing the tags left by mapBindings hands the views back to normal use.
        this.inputLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.logoImage = (ImageView) bindings[1];
        this.logoImage.setTag(null);
        setRootTag(view);
        // The first bind is requested here, so biases are applied without any setter call.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Reports every variable id as handled without storing the value.
        return true;
    }
}

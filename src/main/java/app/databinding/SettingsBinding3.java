/*
 * Concrete binding for a settings screen. It takes one SettingsAccessibilityIDs variable and uses
 * its button container value as the content description of the settings list. setAccessibilityIds
 * sets bit 1 and invalidateAll sets bit 2, and executeBindings reacts to either one through mask
 * 3.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import uk.brinerix.template.models.appiumAccessibilityIDs.SettingsAccessibilityIDs;

import tv.telequebec.R;

public class SettingsBinding3 extends SettingsBinding2 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // Only the logo is found by id, in slot 2; slot 1 holds the list and slot 0 the root.
        VIEWS_WITH_IDS.put(R.id.logo_image_view, 2);
    }

    private long dirtyFlags;
    private final RelativeLayout rootLayout;

    public SettingsBinding3(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private SettingsBinding3(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 2 is cast to the logo ImageView and slot 1 to the RecyclerView, and this order must
        // match the superclass parameters.
        super(component, view, 0, (ImageView)bindings[2], (RecyclerView)bindings[1]);
        // All bits are set until invalidateAll replaces them with 2.
        this.dirtyFlags = -1;
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.settingsList.setTag(null);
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
            this.dirtyFlags = 2;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int localFieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variableObject) {
        boolean variableSet = true;
        // Id 2 is the only variable. Any other id returns false, and a value of another type
        // throws ClassCastException.
        if(2 == variableId) {
            this.setAccessibilityIds(((SettingsAccessibilityIDs)variableObject));
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setAccessibilityIds(SettingsAccessibilityIDs accessibilityIDs) {
        this.accessibilityIds = accessibilityIDs;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String buttonContainer;
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        buttonContainer = null;
        SettingsAccessibilityIDs accessibilityIDs = this.accessibilityIds;
        // Mask 3 covers bit 1 (new ids) and bit 2 (full rebind). For example, after invalidateAll,
        // flags 2 & 3 = 2, so the description is refreshed even when no ids have been set.
        long isBuild = flags & 3;
        // With null ids, buttonContainer stays null, and that null is still written as the content
        // description.
        if (isBuild != 0 && accessibilityIDs != null) {
            buttonContainer = accessibilityIDs.getButtonContainer();
        }


        // This needs the same mask plus a build SDK of at least 4.
        if (isBuild != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.settingsList.setContentDescription(buttonContainer);
        }

    }
}

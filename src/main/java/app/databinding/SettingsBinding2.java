/*
 * Abstract binding for a settings screen that exposes an icon ImageView and the settings
 * RecyclerView and holds an accessibility-id object for subclasses to set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import uk.brinerix.template.models.appiumAccessibilityIDs.SettingsAccessibilityIDs;

public abstract class SettingsBinding2 extends ViewDataBinding {
    public final ImageView iconView;
    public final RecyclerView settingsList;
    protected SettingsAccessibilityIDs accessibilityIds;
    protected SettingsBinding2(Object bindingComponent, View root, int localFieldCount
            , ImageView iconView
            , RecyclerView settingsList
                              ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.settingsList = settingsList;
    }
    /**
     * Subclasses supply the implementation, and the protected accessibilityIds field is available
     * to them.
     */
    public abstract void setAccessibilityIds(SettingsAccessibilityIDs accessibilityIds);
}

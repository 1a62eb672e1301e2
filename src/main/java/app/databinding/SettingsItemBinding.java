/*
 * Binds one settings row from a SettingsItem. setSettingsItem stores the item and raises bit 0x1,
 * invalidateAll raises 0x2, and executeBindings does its work when either bit is set. A pass reads
 * the item's button text, title and accessibility id, shows the button text in descriptionView and
 * the title in titleView, and uses the accessibility id as titleView's content description. The
 * constructor maps five views (the root RelativeLayout, two text views, a title LinearLayout and a
 * buttons container) and invalidates so the first frame shows the item.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.custom.SettingsItem;

public class SettingsItemBinding extends ListItemSettingsBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Slots 3 and 4 come from view ids. Slots 0 to 2 are found by tag, and those tags are
        // cleared in the constructor.
        viewsWithIds.put(tv.telequebec.R.id.title_ll, 3);
        viewsWithIds.put(tv.telequebec.R.id.buttons_container, 4);
    }
    @androidx.annotation.NonNull
    private final RelativeLayout rootLayout;

    public SettingsItemBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Five slots: the root, the two text views and the two id-mapped containers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private SettingsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields, so changes made inside the item show only after
        // setSettingsItem or invalidateAll.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Invalidate-all bit; executeBindings tests it together with the item bit through
                // mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 118 selects the settings item. Other ids return false, and a value of another type
        // fails the cast.
        if (118 == variableId) {
            setSettingsItem((SettingsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettingsItem(@androidx.annotation.Nullable SettingsItem SettingsItem) {
        // The item is stored before the flag is raised, so the scheduled pass reads the new item.
        this.mSettingsItem = SettingsItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals start as null, so a null item, or a pass with neither bit set, leaves them
        // null.
        String buttonText = null;
        String title = null;
        SettingsItem settingsItem = mSettingsItem;
        String contentDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item skips all reads, so both texts are cleared and titleView's content
                // description is set to null.
                if (settingsItem != null) {
                    // read settingsItem.buttonText
                    buttonText = settingsItem.getButtonText();
                    // read settingsItem.title
                    title = settingsItem.getTitle();
                    // read settingsItem.accessibilityID
                    contentDescription = settingsItem.getAccessibilityID();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The item's button text is shown in descriptionView, and the title in titleView.
            TextViewBindingAdapter.setText(this.descriptionView, buttonText);
            TextViewBindingAdapter.setText(this.titleView, title);
            if(getBuildSdkInt() >= 4) {
                this.titleView.setContentDescription(contentDescription);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

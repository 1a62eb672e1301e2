/*
 * Binds a layout made of a root RelativeLayout, an image and two text views to two String
 * variables. Each setter stores its value in a base-class field, sets a dirty bit under the object
 * lock and schedules a rebind. executeBindings then takes and clears the bits and writes only the
 * views whose bits are set. setVariable routes generic variable ids to the two setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;

public class BackgroundBinding extends AssetDetailsBindingBase {

    /**
     * No included layouts and no views found by id alone are registered for this layout.
     */
    private static final ViewDataBinding.IncludedLayouts bindableKeys = null;
    private static final SparseIntArray viewIds = null;
    private final RelativeLayout mboundView0;
    /**
     * Bit 1 is the title label, bit 2 the description text and 4 a full refresh; it starts at all
     * ones until the constructor's invalidateAll narrows it to 4.
     */
    private long mDirtyFlags;

    public BackgroundBinding(DataBindingComponent bindingComponent, View root) {
        // The array holds four slots: 0 is the root RelativeLayout, 1 the image, 2 the duration
        // text and 3 the title text, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, bindableKeys, viewIds));
    }

    private BackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.titleView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageView.setTag(null);
        this.durationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (119 == variableId) {
            setTitleLabel((String) value);
        } else if (122 != variableId) {
            return false;
        } else {
            setDescriptionText((String) value);
        }
        return true;
    }

    public void setTitleLabel(String titleLabel) {
        // Stored in the descriptionText field, which executeBindings writes to titleView.
        this.descriptionText = titleLabel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }

    public void setDescriptionText(String descriptionText) {
        // Stored in the titleText field, which feeds both the image's content description and
        // durationView.
        this.titleText = descriptionText;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are read and cleared together under the lock, so a setter that runs during
            // this pass sets fresh bits for the next pass instead of losing them.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String descriptionText = this.descriptionText;
        String titleText = this.titleText;
        // Mask 6 is bit 2 or a full refresh, and mask 5 is bit 1 or a full refresh. Example: after
        // only setDescriptionText the flags are 2, so 2 & 5 = 0 skips titleView and 2 & 6 = 2
        // updates the image and durationView.
        long backgroundTitleViewExecuteBindings = dirtyFlags & 6L;
        if ((dirtyFlags & 5L) != 0) {
            TextBindingAdapter.setText(this.titleView, descriptionText);
        }
        if (backgroundTitleViewExecuteBindings != 0) {
            // setContentDescription needs API level 4.
            if (getBuildSdkInt() >= 4) {
                this.imageView.setContentDescription(titleText);
            }
            TextBindingAdapter.setText(this.durationView, titleText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a change is never reported.
        return false;
    }
}

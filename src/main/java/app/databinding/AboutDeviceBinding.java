/*
 * Binds the about-device screen, putting four strings into text views and placing an image with
 * tablet or phone bias values. Setters store a value, set one bit in dirtyFlags under a lock,
 * notify the change and request a rebind. executeBindings takes and clears that mask, then updates
 * only the views whose bits are set, and finally runs the included background layout's own
 * binding. invalidateAll sets bit 0x80, which every update mask contains, so it forces a full
 * refresh. The included binding is watched as local field 0, and its changes set bit 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.binding.TextBindingAdapter;
import uk.brinerix.template.App;
import uk.brinerix.template.utils.DataBindingUtils;

public class AboutDeviceBinding extends ToolbarLayoutBinding {

    /**
     * Declares one included layout: it sits under view slot 0, and its binding is stored in slot 6
     * of the 19-slot array built by mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps the resource ids of views that have no binding tag to their slots in the same array, so
     * the constructor can read them by index.
     */
    private static final SparseIntArray viewIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(19);
        includes.setIncludes(0, new String[] {"background_layout"}, new int[] {6}, new int[] {tv.telequebec.R.layout.background_layout});
        viewIds = new SparseIntArray();
        viewIds.put(tv.telequebec.R.id.appbar_layout, 7);
        viewIds.put(tv.telequebec.R.id.toolbar, 8);
        viewIds.put(tv.telequebec.R.id.image_toolbar, 9);
        viewIds.put(tv.telequebec.R.id.center_constraint_guideline, 10);
        viewIds.put(tv.telequebec.R.id.version_number_layout, 11);
        viewIds.put(tv.telequebec.R.id.version_number_tv, 12);
        viewIds.put(tv.telequebec.R.id.about_device, 13);
        viewIds.put(tv.telequebec.R.id.device_tv, 14);
        viewIds.put(tv.telequebec.R.id.model_layout, 15);
        viewIds.put(tv.telequebec.R.id.model_tv, 16);
        viewIds.put(tv.telequebec.R.id.device_id_layout, 17);
        viewIds.put(tv.telequebec.R.id.device_id_tv, 18);
    }

    private final TextView modelText;
    private final TextView deviceIdText;
    private final TextView versionText;
    private final TextView aboutText;
    /**
     * Starts with every bit set, so hasPendingBindings reports work before the constructor's
     * invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the view tree from root and fills a 19-element array, which the private
     * constructor then splits into typed fields.
     */
    public AboutDeviceBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(
                component,
                root,
                19,
                includes,
                viewIds
        ));

    }
    /**
     * Reached through onFieldChange for the included binding. Only field id 0 marks bit 0x1 and
     * returns true; any other id leaves the mask unchanged and returns false.
     */
    private boolean onToolbarChanged(BackgroundLayoutBinding other, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards dirtyFlags, which setters and executeBindings also change under the same
        // monitor.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The binding still counts as pending if only the included layout has unapplied changes.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier bits with 0x80 rather than adding to them; each branch in
            // executeBindings tests a mask that includes 0x80.
            dirtyFlags = 128L;
        }
        // The included binding is invalidated too, so a full refresh reaches it when
        // executeBindingsOn runs.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int fieldId, Object variable) {

        // Dispatches on the variable id. Unknown ids return false, and a value of the wrong type
        // throws ClassCastException at the cast.
        if (138 == fieldId) {
            setImageUrl((String) variable);
        } else if (254 == fieldId) {
            setActionText((String) variable);
        } else if (100 == fieldId) {
            setDeviceName((String) variable);
        } else if (63 == fieldId) {
            setSubtitle((String) variable);
        } else if (28 == fieldId) {
            setTitle((String) variable);
        } else if (64 == fieldId) {
            setDescription((String) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Only stores the value; it sets no dirty bit and requests no rebind.
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    public void setTitle(String title) {
        // Writes into the inherited description field without setting a dirty bit or requesting a
        // rebind.
        this.description = title;
    }

    @Override
    public void setSubtitle(String subtitle) {
        // The value goes to imageUrl, which executeBindings writes to deviceIdText when bit 0x10
        // or 0x80 is set.
        this.imageUrl = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setDescription(String description) {
        // The value goes to badgeText, which reaches aboutText through the 0xC0 mask (this bit
        // 0x40 or invalidation).
        this.badgeText = description;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setImageUrl(String imageUrl) {
        // The value goes to buttonText, which reaches versionText through mask 0x82.
        this.buttonText = imageUrl;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }

    @Override
    public void setActionText(String actionText) {
        // The value goes to subtitle, which reaches modelText through mask 0x84.
        this.subtitle = actionText;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(254);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object variable, int variableId) {
        boolean returnValue = false;
        // Only local field 0, the included background binding, is observed; any other index yields
        // false.
        switch (fieldId) {
            case 0 :
                returnValue = onToolbarChanged((BackgroundLayoutBinding) variable, variableId);
        }
        return returnValue;
    }

    @Override
    protected void executeBindings() {
        long flags;
        // The mask is copied and cleared in one locked step, so a setter that runs during binding
        // sets a bit for the next pass instead of losing it.
        synchronized(this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        // Fields are read after the snapshot, so a value set after that point is applied on the
        // next pass.
        String buttonText = this.buttonText;
        String subtitle =  this.subtitle;
        String imageUrl = this.imageUrl;
        String badgeText = this.badgeText;

        // This local shadows the field and holds only the invalidation bit here; it is reused
        // below for the 0xC0 mask.
        long dirtyFlags = flags & 0x80L;
        float widthPercent = 0.0F, heightPercent = 0.0F;

        if (dirtyFlags != 0) {
            // App.isTablet is read only on a full refresh, so a later change to it has no effect
            // until the next invalidateAll.
            boolean isTablet = App.isTablet;

            if ((flags & 0x80L) != 0) {
                // Records whether the tablet or phone branch was taken as extra bits in the local
                // flags.
                if (isTablet)
                    flags |= 0x200L | 0x800L;
                else
                    flags |= 0x100L | 0x400L;
            }

            // For example, a tablet gives 0.25 and 0.35 to setConstraintBias, and a phone gives
            // 0.21 and 0.67.
            if (isTablet) {
                widthPercent = 0.25F;
                heightPercent = 0.35F;
            } else {
                widthPercent = 0.21F;
                heightPercent = 0.67F;
            }
        }
        dirtyFlags = flags & 0xC0L;

        // Image position depends on the device type
        if ((flags & 0x80L) != 0) {
            // Only on full refresh; when the branch is skipped the percentages stay 0 but are
            // never applied.
            DataBindingUtils.setConstraintBias(imageView, widthPercent, heightPercent);
        }
        // For example, after only setActionText the flags are 0x4, and 0x4 & 0x84 is non-zero, so
        // only modelText is rewritten.
        if ((flags & 0x84L) != 0){
            TextBindingAdapter.setText(modelText, subtitle);
        }
        if ((flags & 0x90L) != 0) {
            TextBindingAdapter.setText(deviceIdText, imageUrl);
        }
        if ((flags & 0x82L) != 0) {
            TextBindingAdapter.setText(versionText, buttonText);
        }
        if (dirtyFlags != 0) {
            TextBindingAdapter.setText(aboutText, badgeText);
        }
        // The included layout binds after this binding's own views, picking up its invalidation or
        // bit-0x1 changes.
        ViewDataBinding.executeBindingsOn(toolbarLayout);
    }
    // Data binding constructor
    private AboutDeviceBinding(DataBindingComponent component, View root, Object[] objects) {
        // Passes a local field count of 1 for the one observed included binding, plus the views at
        // their mapped slots. Slots 1 to 5 are the tagged views with binding expressions.
        super(component, root, 1,

                (LinearLayout) objects[13],
                (RelativeLayout) objects[0],
                (AppBarLayout) objects[7],
                (BackgroundLayoutBinding) objects[6],
                (Guideline) objects[10],
                (LinearLayout) objects[17],
                (TextView) objects[18],
                (TextView) objects[14],
                (ImageView) objects[9],
                (ImageView) objects[1],
                (LinearLayout)objects[15],
                (TextView) objects[16],
                (Toolbar)objects[8],
                (LinearLayout)objects[11],
                (TextView)objects[12]

        );
        // Clearing the tags that mapBindings used to find these views keeps them from being
        // matched again.
        this.detailLayout.setTag(null);
        // Registers the included binding as a child of this one.
        setContainedBinding(toolbarLayout);
        this.imageView.setTag(null);
        this.modelText = (TextView) objects[2];
        this.modelText.setTag(null);
        this.deviceIdText = (TextView) objects[3];
        this.deviceIdText.setTag(null);
        this.versionText = (TextView) objects[4];
        this.versionText.setTag(null);
        this.aboutText = (TextView) objects[5];
        this.aboutText.setTag(null);

        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind, with bit 0x80 driving every update.
        invalidateAll();
    }
}

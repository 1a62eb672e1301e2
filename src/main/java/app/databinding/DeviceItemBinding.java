/*
 * Binds one device row to its views. The constructor maps the inflated views into an array by
 * index and passes them to the ListItemDeviceBinding superclass. Each tracked setter stores its
 * value, sets a bit in mDirtyFlags, notifies listeners and requests a rebind. executeBindings then
 * takes the bit mask and updates only the views whose inputs are marked. The device supplies the
 * icon URL and the name label. deviceName, selected and the device's last-use time combine into
 * the type line, and deviceId goes to its own text view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.dto.AccountSessionsResponse;

public class DeviceItemBinding extends ListItemDeviceBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, here slots 5 to 9. Slots 0 to 4 are absent
     * because mapBindings finds those views through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(tv.telequebec.R.id.device_iv_layout, 5);
        sViewsWithIds.put(tv.telequebec.R.id.center_text_container_ll, 6);
        sViewsWithIds.put(tv.telequebec.R.id.delete_image_view, 7);
        sViewsWithIds.put(tv.telequebec.R.id.uploaded_image_iv, 8);
        sViewsWithIds.put(tv.telequebec.R.id.bottom_separator_view, 9);
    }
    // views
    private final RelativeLayout rootLayout;
    private final TextView deviceNameTv;

    public DeviceItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a 10-slot array, so the count must reach past the
        // highest index used, 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DeviceItemBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // Passes 0 local observable fields, which is why onFieldChange has no cases. The slot
        // order must match the superclass constructor's parameter order, because a mismatch fails
        // at the casts.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[9]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
        );
        // Removes the binding tags from views that were found through them, once they are mapped.
        this.deviceIcon.setTag(null);
        this.deviceNameView.setTag(null);
        this.deviceTypeView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.deviceNameTv = (android.widget.TextView) bindings[4];
        this.deviceNameTv.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Schedules the first pass with every view-writing block enabled.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is waiting, and there are no included bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x40 alone is part of the icon, name, type and id
            // masks and so already forces every view to refresh.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Routes a generic variable id to its typed setter and returns false for any id not
        // listed. A value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (63 == variableId) {
            setDevice((AccountSessionsResponse.Data) variable);
        }
        else if (199 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (99 == variableId) {
            setTimestamp((Long) variable);
        }
        else if (124 == variableId) {
            setDeviceName((String) variable);
        }
        else if (6 == variableId) {
            setTitle((String) variable);
        }
        else if (46 == variableId) {
            setDeviceId((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceId(String deviceId) {
        // Bit 0x20 appears only in the 0x60 mask, so only deviceNameTv is rewritten.
        this.deviceId = deviceId;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setDevice(AccountSessionsResponse.Data device) {
        // Bit 0x1 reaches the icon and name block (mask 0x41) and the type line (mask 0x4b).
        this.device = device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    public void setTimestamp(Long timestamp) {
        this.lastSeen = timestamp;
    }
    public void setTitle(String title) {
        this.deviceTitle = title;
    }
    @Override
    public void setDeviceName(String deviceName) {
        // Bit 0x8 is only in mask 0x4b, so only the type line is rebuilt.
        this.deviceName = deviceName;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setSelected(Boolean selected) {
        // Bit 0x2 is in mask 0x4b and also decides whether the last-use date is formatted.
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask under the lock means a setter call made during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fields once, so the whole pass works from one consistent set of values.
        AccountSessionsResponse.Data device = this.device;
        java.lang.Boolean lastSeenvar = this.selected;
        java.lang.String deviceName = this.deviceName;
        java.lang.String deviceId = this.deviceId;

        String imageUrl = null;
        AccountSessionsResponse.Data.Image deviceImage = null;
        java.lang.String deviceNameLabel = null;
        java.lang.String deviceTypeLabelandForm = null;
        boolean lastSeenvarLastSeenvar = false;
        java.lang.String lastUsedDate = null;
        java.lang.String deviceNameLabelandForm = null;

        // With a null device, the image and the name stay null, so the icon loads with a null URL
        // and the name text is set to null.
        if ((dirtyFlags & 0x41L) != 0) {
            if (device != null) {
                // read device.image
                deviceImage = device.getImage();
                // read device.name
                deviceNameLabel = device.getName();
            }
            if (deviceImage != null) {
                // read device.image.url
                imageUrl = deviceImage.getUrl();
            }
        }
        // safeUnbox turns a null selected into false. The branch marks 0x100 or 0x80 in the local
        // mask only, and 0x80 enables the date block below.
        if ((dirtyFlags & 0x4bL) != 0) {
                // read selected
                lastSeenvarLastSeenvar = ViewDataBinding.safeUnbox(lastSeenvar);
            if((dirtyFlags & 0x4bL) != 0) {
                if(lastSeenvarLastSeenvar) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                    // read deviceName + " "
                    deviceNameLabelandForm = deviceName + " ";
        }
        // This runs only when selected is false. It formats the device's last-use milliseconds, or
        // 0 when device is null.
        if ((dirtyFlags & 0x80L) != 0) {
            // the last use date is only needed while the device is not selected
            lastUsedDate = app.utils.DateTimeUtils.formatDeviceDate(Long.valueOf(device != null ? device.getLastTimeUsedMillisecs() : 0L));
        }
        // Example: deviceName "Tablet" with selected true gives "Tablet ". With selected false and
        // a formatted date D, it gives "Tablet " followed by D. A null deviceName yields "null "
        // through string concatenation.
        if ((dirtyFlags & 0x4bL) != 0) {
                // read (deviceName + " ") + (selected ? "" : last use date)
                deviceTypeLabelandForm = (deviceNameLabelandForm) + ((lastSeenvarLastSeenvar) ? "" : lastUsedDate);
        }

        if ((dirtyFlags & 0x41L) != 0) {
            app.utils.ImageLoader.loadSimple(this.deviceIcon, imageUrl);
            app.binding.TextBindingAdapter.setText(this.deviceNameView, deviceNameLabel);
            // Content descriptions exist from API level 4 on, and the icon reuses the device name
            // as its spoken label.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.deviceIcon.setContentDescription(deviceNameLabel);
            }
        }
        if ((dirtyFlags & 0x4bL) != 0) {
            app.binding.TextBindingAdapter.setText(this.deviceTypeView, deviceTypeLabelandForm);
        }
        // Mask 0x60 means deviceId changed or a full invalidate is pending.
        if ((dirtyFlags & 0x60L) != 0) {
            app.binding.TextBindingAdapter.setText(this.deviceNameTv, deviceId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): device
        flag 1 (0x2L): selected
        flag 3 (0x8L): deviceName
        flag 5 (0x20L): deviceId
        flag 6 (0x40L): invalidate all
        flag 7 (0x80L): selected is false
        flag 8 (0x100L): selected is true
    flag mapping end*/
}

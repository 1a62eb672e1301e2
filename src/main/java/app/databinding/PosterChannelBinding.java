/*
 * Binds a channel poster item: an image and a label under a LinearLayout container. Setting the
 * media info marks the item dirty and requests a rebind. executeBindings then reads the related
 * poster and the channel number and writes them as content descriptions of the image and the
 * label.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs;

public class PosterChannelBinding extends LiveChannelItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // Null means no view is looked up by id; the container, icon and label are taken from
        // slots 0, 1 and 2, as the private constructor casts them.
        viewsWithIds = null;
    }
    private final LinearLayout container;

    // 0x1: mediaInfo changed, 0x2: rebind everything
    private long dirtyFlags = -1;
    public PosterChannelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only id 2 is handled; any other id returns false, so a caller can tell that the
            // variable does not belong to this layout.
            if (2 == variableId) {
                setMediaInfo((PlayerLiveAccessibilityIDs) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMediaInfo(PlayerLiveAccessibilityIDs MediaInfo) {
        this.mediaInfo = MediaInfo;
        synchronized (this) {
            // Bit 0x1 records the mediaInfo change; it is ORed in so that a pending full-rebind
            // bit 0x2 is kept.
            dirtyFlags |= 0x1L;
        }
        // Notifies property listeners with the same id 2 that setVariable accepts, then schedules
        // the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            // Copying and then zeroing under the lock means a setter that runs during this pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        java.lang.String mediaInfoPoster = null;
        java.lang.String mediaInfoChannelNumber = null;
        uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs mediaInfo = this.mediaInfo;

        // The mask 0x3 covers both the mediaInfo bit and the full-rebind bit. After construction
        // the flags are 0x2, and setMediaInfo makes them 0x3; in either case the values are read.
        if ((dirtyFlagsLocal & 0x3L) != 0) {



                // With a null mediaInfo both strings stay null, so the content descriptions set
                // below are cleared.
                if (mediaInfo != null) {
                    // read mediaInfo.relatedPoster
                    mediaInfoPoster = mediaInfo.getRelatedPoster();
                    // read mediaInfo.channelNumber
                    mediaInfoChannelNumber = mediaInfo.getChannelNumber();
                }
        }
        if ((dirtyFlagsLocal & 0x3L) != 0) {

            // setContentDescription exists from API level 4, so builds below that skip the
            // accessibility text.
            if (getBuildSdkInt() >= 4) {
                this.icon.setContentDescription(mediaInfoPoster);
                this.label.setContentDescription(mediaInfoChannelNumber);
            }
        }
    }
    private  PosterChannelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.label.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}

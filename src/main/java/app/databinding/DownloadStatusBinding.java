/*
 * Binds one downloadable-video row: a checkbox, a title, a progress bar and a container inside a
 * constraint layout. Five setters each store one input, set one dirty bit, notify observers and
 * request a rebind. executeBindings sorts the bits into three masks: one for accessibility
 * descriptions, one that runs every DownloadStatusBindingAdapter call with the media item, event
 * handler and player state, and one for click listeners. Bit 32 is the full-refresh bit that
 * invalidateAll sets and that every mask includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.offlinevideo.OfflineVideo;
import app.player2.PlayerController;
import app.player4.DownloadStatusBindingAdapter;
import ralbevan.RalbeVanView;
import uk.brinerix.template.models.appiumAccessibilityIDs.DownloadsAccessibilityIDs;

public class DownloadStatusBinding extends AbstractCheckableItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public DownloadStatusBinding(DataBindingComponent bindings, View root) {
        // Five slots, all found by binding tag, because there are no includes and no id table.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 5, sIncludes, sViewsWithIds));
    }

    private DownloadStatusBinding(DataBindingComponent bindings, View root, Object[] objects) {
        // objects[0] is the root layout, [1] the checkbox, [2] the title, [3] the container and
        // [4] the progress bar.
        super(bindings, root, 0, (android.widget.ProgressBar) objects[4], (android.widget.FrameLayout) objects[3], (android.widget.TextView) objects[2], (androidx.constraintlayout.widget.ConstraintLayout) objects[0], (android.widget.CheckBox) objects[1]);
        progressBar.setTag(null);
        container.setTag(null);
        titleText.setTag(null);
        this.root.setTag(null);
        checkBox.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 alone; it matches all three masks, so a full refresh redoes descriptions,
            // adapters and listeners.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each id goes to one setter through a cast. An unknown id returns false, and a value of
        // the wrong type throws ClassCastException.
        if (2 == variableId) {
            setAccessibilityIds((DownloadsAccessibilityIDs) variable);
        } else if (258 == variableId) {
            setMediaItem((OfflineVideo) variable);
        } else if (71 == variableId) {
            setItemEventHandler((RalbeVanView.DownloadLayoutStatusConfig) variable);
        } else if (257 == variableId) {
            setItemState((PlayerController) variable);
        } else if (148 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAccessibilityIds(DownloadsAccessibilityIDs AccessibilityIds) {
        this.mAccessibilityIds = AccessibilityIds;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setMediaItem(OfflineVideo downloadItem) {
        this.mMediaItem = downloadItem;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(258);
        super.requestRebind();
    }

    @Override
    public void setItemEventHandler(RalbeVanView.DownloadLayoutStatusConfig itemEventHandler) {
        this.mItemEventHandler = itemEventHandler;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int index) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DownloadsAccessibilityIDs accessibilityIds = mAccessibilityIds;
        OfflineVideo downloadItem = mMediaItem;
        RalbeVanView.DownloadLayoutStatusConfig itemEventHandler = mItemEventHandler;
        PlayerController itemState = mItemState;
        View.OnClickListener clickListener = mClickListener;
        // ***** label: ACCESSIBILITY HELPERS *****
        String AccessibilityIdsProgressBar = null;
        String AccessibilityIdsStatusIcon = null;

        // Bits are 1 accessibility ids, 2 media item, 4 event handler, 8 item state, 16 click
        // listener and 32 refresh. Mask 0x2e reruns all five adapters when any one of the item,
        // handler or state changes, so a new handler alone still re-evaluates every view.
        long dirtyFlags_0x21 = dirtyFlags & 0x21L;
        long dirtyFlags_0x2e = dirtyFlags & 0x2eL;
        long dirtyFlags_0x30 = dirtyFlags & 0x30L;
        // ***** label: ACCESSIBILITY HELPERS BIND *****
        if (dirtyFlags_0x21 != 0) {
            // accessibilityIds.progress_bar
            if (accessibilityIds != null) {
                // A null accessibility object leaves both descriptions null, so they are cleared.
                AccessibilityIdsProgressBar = accessibilityIds.getProgressBar();
            }
            // accessibilityIds.status_icon
            if (accessibilityIds != null) {
                AccessibilityIdsStatusIcon = accessibilityIds.getStatusIcon();
            }
        }
        if ((dirtyFlags_0x21 != 0) && ViewDataBinding.getBuildSdkInt() >= 4) {
            progressBar.setContentDescription(AccessibilityIdsProgressBar);
            // The title text view carries the status-icon id as its description.
            titleText.setContentDescription(AccessibilityIdsStatusIcon);
        }
        // ***** label: BINDERS CALL *****
        if (dirtyFlags_0x2e != 0) {
            // Every adapter receives the same three inputs, and any of them may be null.
            DownloadStatusBindingAdapter.bindProgressBar(progressBar, downloadItem, itemEventHandler, itemState);
            DownloadStatusBindingAdapter.bindContainer(container, downloadItem, itemEventHandler, itemState);
            DownloadStatusBindingAdapter.bindTitleText(titleText, downloadItem, itemEventHandler, itemState);
            DownloadStatusBindingAdapter.bindItemLayout(root, downloadItem, itemEventHandler, itemState);
            DownloadStatusBindingAdapter.bindCheckBox(checkBox, downloadItem, itemEventHandler, itemState);
        }
        if (dirtyFlags_0x30 != 0) {
            // For example, setClickListener sets bit 16, so only dirtyFlags_0x30 is non-zero. The
            // root and the checkbox get the same listener, and no adapter runs.
            root.setOnClickListener(clickListener);
        }
        if (dirtyFlags_0x30 != 0) {
            checkBox.setOnClickListener(clickListener);
        }
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }

    @Override
    public void setItemState(PlayerController itemState) {
        this.mItemState = itemState;
        synchronized (this) {
            // Bit 8 falls only in mask 0x2e, so a new player state reruns the adapters but leaves
            // descriptions and listeners as they are.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

}

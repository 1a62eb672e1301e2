/*
 * Binds one downloads-list row to a download state, an asset model and a click handler, and hosts
 * an included download-status layout as a child binding. Setters store a value, set one dirty bit,
 * notify listeners and request a rebind. executeBindings snapshots and clears the bits, then calls
 * the DownloadsListAdapter helpers for the text, progress, icon and image views when the state or
 * model changed. On a full refresh it also reads App.isTablet to place the thumbnail, and every
 * pass ends by running the child binding's pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.player4.DownloadsView;
import app.media2.PlaylistItemData;
import uk.brinerix.template.App;
import uk.brinerix.template.utils.DataBindingUtils;
import uk.brinerix.template.ralbeVan.downloads.DownloadsListAdapter;

public class DownloadItemBinding2 extends ListItemDownloadsBinding { 
@Nullable
private static final IncludedLayouts sIncludes;
@Nullable
private static final SparseIntArray sViewsWithIds;
static {
    // Nine slots: the layout_list_item_download_status include placed under the root (slot 0) is
    // bound into slot 8 and becomes a child binding.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, 
            new String[] {"layout_list_item_download_status"},
            new int[] {8},
            new int[] {tv.telequebec.R.layout.layout_list_item_download_status});
    sViewsWithIds = null;
}
// views
@NonNull
private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DownloadItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DownloadItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, the included status binding, which onFieldChange receives
        // as field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (app.databinding.AbstractCheckableItemBinding) bindings[8]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.subtitleText.setTag(null);
        this.durationText.setTag(null);
        this.titleText.setTag(null);
        this.progressBar.setTag(null);
        // Marks this binding as the container of the included one, so a rebind requested by the
        // child is routed through this binding.
        setContainedBinding(this.downloadProgress);
        this.divider.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgeImage.setTag(null);
        this.thumbnailImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        // The child is invalidated as well, so a full refresh also rebinds the status layout.
        downloadProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this row.
        if (downloadProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a wrong value type for a known id throws ClassCastException.
        if (161 == variableId) {
            setDownloadState((PlaylistItemData) variable);
        }
        else if (148 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else if (13 == variableId) {
            setAssetModel((DownloadsView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDownloadState(@Nullable PlaylistItemData downloadState) {
        this.mDownloadState = downloadState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }
    @Override
    public void setAssetModel(@Nullable DownloadsView assetModel) {
        this.mAssetModel = assetModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the included status binding, is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDownloadStatus((app.databinding.AbstractCheckableItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDownloadStatus(app.databinding.AbstractCheckableItemBinding DownloadStatus, int fieldId) {
        // Only property id 0 sets bit 0x1 and returns true, which makes the library request a
        // rebind; other property ids leave the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlaylistItemData downloadState = mDownloadState;
        android.view.View.OnClickListener clickHandler = mClickHandler;
        DownloadsView assetModel = mAssetModel;
        float guidelinePercentage = 0;
        boolean appIsTablet = false;

        // App.isTablet is read only on a full refresh (bit 0x10), so a later change of that static
        // field takes effect only after invalidateAll runs again.
        if ((dirtyFlags & 0x10L) != 0) {
            // read App.isTablet
            appIsTablet = App.isTablet;
            if((dirtyFlags & 0x10L) != 0) {
                if(appIsTablet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Tablets get 0.21 and other devices 0.35, which is passed as the third argument of
            // setConstraintBias below.
            if (appIsTablet) {
                    guidelinePercentage = 0.21f;
            }
            else {
                    guidelinePercentage = 0.35f;
            }
        }
        // 0x1a covers downloadState (0x2), assetModel (0x8) and full refresh (0x10). For example,
        // setAssetModel leaves 0x8, which matches, so all seven views are rebound, each from both
        // values. Bit 0x1 from the status child matches no mask here and only leads to the child's
        // own bindings at the end.
        if ((dirtyFlags & 0x1aL) != 0) {
                DownloadsListAdapter.bindDownloadStatus(this.subtitleText, downloadState, assetModel);
                DownloadsListAdapter.bindVideoDuration(this.durationText, downloadState, assetModel);
                DownloadsListAdapter.bindItemName(this.titleText, downloadState, assetModel);
                DownloadsListAdapter.bindProgress(this.progressBar, downloadState, assetModel);
                DownloadsListAdapter.bindFocusHighlight(this.divider, downloadState, assetModel);
                DownloadsListAdapter.bindDownloadIcon(this.badgeImage, downloadState, assetModel);
                DownloadsListAdapter.bindThumbnail(this.thumbnailImage, downloadState, assetModel);
        }
        // Only the badge image receives the click handler; a null handler removes its listener.
        if ((dirtyFlags & 0x14L) != 0) {
                this.badgeImage.setOnClickListener(clickHandler);
        }
        // guidelinePercentage stays 0 unless bit 0x10 was set, and this guard tests the same bit,
        // so the 0 is never applied.
        if ((dirtyFlags & 0x10L) != 0) {
                DataBindingUtils.setConstraintBias(this.thumbnailImage, 0f, guidelinePercentage);
        }
        // batch finished
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.downloadProgress);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): downloadStatus
        flag 1 (0x2L): downloadState
        flag 2 (0x4L): clickHandler
        flag 3 (0x8L): assetModel
        flag 4 (0x10L): null
        flag 5 (0x20L): !App.isTablet
        flag 6 (0x40L): App.isTablet
    flag mapping end*/
}

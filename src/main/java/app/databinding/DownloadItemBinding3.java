/*
 * Binds one download list row from three inputs: a download item, playlist data and a click
 * listener. Each input arrives through its setter or setVariable, marks its own bit in mDirtyFlags
 * and requests a rebind. executeBindings later snapshots the bits and updates only the groups
 * whose mask matches. It hands the title, size, status and thumbnail views to DownloadsListAdapter
 * binders and puts the listener on the container. Bit 0x1 is the download item, 0x2 the playlist
 * data, 0x4 the listener and 0x8 a full invalidation, and every access to the mask happens under
 * synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.App;
import uk.brinerix.template.utils.DataBindingUtils;
import uk.brinerix.template.ralbeVan.downloads.DownloadsListAdapter;

public class DownloadItemBinding3 extends DownloadsItemBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = null;
        // There are no included layouts, so INCLUDES stays null; the options icon is found by its
        // id and goes into slot 5 of the bindings array.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(tv.telequebec.
                R.id.options_icon, 5);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout container;
    /**
     * Every bit starts set, and the constructor's call to invalidateAll then replaces this with
     * the full-invalidation bit alone.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DownloadItemBinding3(
            DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills a 6-slot array: slot 0 is the container, and
        // slots 1 to 5 are the views handed to the superclass below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }
    private DownloadItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
        );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.titleText.setTag(null);
        this.sizeText.setTag(null);
        this.statusText.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.thumbnailImage.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the row gets its tablet-dependent sizing even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set here, which is enough because each mask checked in
                // executeBindings includes 0x8.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Ids 13, 161 and 148 map to the three setters; any other id returns false to tell the
            // caller this layout does not take that variable.
            if (13 == variableId) {
                setDownloadItem((app.player4.DownloadsView) variable);
            }
            else if (161 == variableId) {
                setObservableItem((app.media2.PlaylistData<app.media2.PlaylistItemData>) variable);
            }
            else if (148 == variableId) {
                setClickListener((android.view.View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setDownloadItem(app.player4.DownloadsView DownloadItem) {
        this.mDownloadItem = DownloadItem;
        synchronized(this) {
                // Each setter ORs in its own bit, notifies with the matching id and requests a
                // rebind; the views change only when executeBindings runs.
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }
    @Override
    public void setObservableItem(app.media2.PlaylistData<app.media2.PlaylistItemData> ObservableItem) {
        this.mObservableItem = ObservableItem;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no local fields, so this always reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter running mid-bind sets a fresh bit
            // and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.player4.DownloadsView downloadItem = mDownloadItem;
        app.media2.PlaylistData<app.media2.PlaylistItemData> observableItem = mObservableItem;
        android.view.View.OnClickListener clickListener = mClickListener;
        float bottomGuidelinePercent = 0f;
            boolean isTablet = false;

        // App.isTablet is read only on full invalidation, so a later change to it takes effect
        // only after invalidateAll; a tablet yields 0.21 and a phone 0.35.
        if ((dirtyFlags & 0x8L) != 0) {


                // read App.isTablet
                isTablet = App.isTablet;
            if((dirtyFlags & 0x8L) != 0) {
                if(isTablet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }



                // read App.isTablet ? 0.21f : 0.35f
                bottomGuidelinePercent = isTablet ? 0.21f : 0.35f;
        }
        // 0xb is 0x1|0x2|0x8: the four binders rerun when the download item, the playlist data or
        // everything changed, and each one receives both items.
        if ((dirtyFlags & 0xbL) != 0) {

            DownloadsListAdapter.bindEpisodeCount(this.sizeText, observableItem, downloadItem);
            DownloadsListAdapter.bindPlaylistTitle(this.titleText, observableItem, downloadItem);
            DownloadsListAdapter.bindDownloadingText(this.statusText, observableItem, downloadItem);
            DownloadsListAdapter.bindPlaylistThumbnail(this.thumbnailImage, observableItem, downloadItem);
        }
        // 0xc is 0x4|0x8, so either a new listener or a full invalidation reattaches it, and a
        // null listener is passed on as is.
        if ((dirtyFlags & 0xcL) != 0) {

            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Sizes the thumbnail with 0.0 and the device fraction, for example 0.0 and 0.35 on a
            // phone.
            DataBindingUtils.setPercentageSize(this.thumbnailImage, 0.0f, bottomGuidelinePercent);
        }
    }
}

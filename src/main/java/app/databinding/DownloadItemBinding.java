/*
 * Binds a downloads group list item: the header's title and empty-message texts and a nested
 * RecyclerView, all from five variables. Each setter stores its value and sets one bit (0x1 to
 * 0x10), and invalidateAll sets 0x20. executeBindings rebinds the header when the view model, the
 * items or the invalidation bit changed (mask 0x31), and rebinds the list when any bit changed
 * (0x3F). All shared state is the dirtyFlags mask, guarded by the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.media2.PlaylistData;
import app.media2.PlaylistItemData;
import app.player4.DownloadsView;
import playlist.adapter.PlaylistAdapter;
import uk.brinerix.template.ralbeVan.downloads.DownloadsListAdapter;

public class DownloadItemBinding extends ListItemDownloadsGroupBinding {

    // Static
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * With no untagged views, slots 0 to 3 of the 4-slot array all come from binding tags.
     */
    private static final SparseIntArray viewIds = null;

    // Layout
    private final ConstraintLayout rootLayout;

    /**
     * All bits start set, so hasPendingBindings is true until the first pass.
     */
    private long dirtyFlags = -1L;

    public DownloadItemBinding(DataBindingComponent component, View rootView) {
        this(component, rootView, ViewDataBinding.mapBindings(
                component,
                rootView,
                4,
                includes,
                viewIds
        ));
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is 0x20, a bit contained in both 0x31 and 0x3F, so a full refresh rebinds both
            // the header and the list.
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int fieldId, Object variable) {
        // Dispatches on the variable id; unknown ids return false, and a value of the wrong type
        // throws ClassCastException at the cast.
        if (13 == fieldId) {
            setViewModel((DownloadsView) variable);
        } else if (120 == fieldId) {
            setPosition((Integer) variable);
        } else if (260 == fieldId) {
            setItemDecoration((RecyclerView.RecycledViewPool) variable);
        } else if (121 == fieldId) {
            setSelection((PlaylistAdapter.PlaylistObserver) variable);
        } else if (161 == fieldId) {
            setItems((PlaylistData) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(DownloadsView viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setPosition(Integer position) {
        // Bit 0x2 reaches only the list branch, because 0x2 & 0x31 is 0.
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    public void setItemDecoration(RecyclerView.RecycledViewPool itemDecoration) {
        this.itemDecoration = itemDecoration;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(260);
        super.requestRebind();
    }

    @Override
    public void setSelection(PlaylistAdapter.PlaylistObserver<PlaylistItemData> selectionTracker) {
        this.selectionTracker = selectionTracker;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }

    @Override
    public void setItems(PlaylistData<PlaylistItemData> items) {
        this.items = items;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        // There are no observed local fields, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {

        //region ***** Data binding properties retrieval *****
        long flags;
        synchronized (this) {
            // The mask is copied and cleared atomically, so setters racing with binding leave
            // their bits for the next pass.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        final DownloadsView viewModel = this.viewModel;
        final Integer position = this.position;
        final RecyclerView.RecycledViewPool decorator = this.itemDecoration;
        final PlaylistAdapter.PlaylistObserver<PlaylistItemData> selectionTracker = this.selectionTracker;
        final PlaylistData<PlaylistItemData> items = this.items;
        //endregion

        //region ***** Extra computation *****
        final int positionFromBinder = (flags & 0x3FL) != 0 ? ViewDataBinding.safeUnbox(position) : 0;
        //endregion

        //region ***** View binding *****
        if ((flags & 0x31) != 0) {
            // Header
            DownloadsListAdapter.bindPlaylistName(this.titleView, items, viewModel);
            DownloadsListAdapter.bindEmptyMessage(countView, items, viewModel);
        }
        if ((flags & 0x3F) != 0) {
            // Item list
            DownloadsListAdapter.bindGroupRecycler(this.itemList, items, viewModel, selectionTracker,positionFromBinder, decorator);
        }
        //endregion
    }
    private DownloadItemBinding(DataBindingComponent dataBindingComponent, View rootView, Object[] views) {
        // Passes a local field count of 0 and the three tagged child views from slots 1 to 3.
        super(dataBindingComponent, rootView, 0,
                (TextView)views[1],
                (RecyclerView)views[2],
                (TextView)views[3]
        );
        this.titleView.setTag(null);
        this.itemList.setTag(null);
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        this.countView.setTag(null);

        setRootTag(rootView);
        // Sets bit 0x20 and schedules the first full bind.
        invalidateAll();
    }
}

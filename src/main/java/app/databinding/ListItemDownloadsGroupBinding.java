/*
 * Declares the binding for a downloads group list item: a title, a count and a nested RecyclerView
 * of items. The inflate pair builds it from the layout resource against an optional parent.
 * Callers then supply the position, playlist data, selection observer, view model and a
 * RecycledViewPool through abstract setters. A subclass implements those setters, and the getters
 * read back three of the protected fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.media2.PlaylistData;
import app.media2.PlaylistItemData;
import app.player4.DownloadsView;
import playlist.adapter.PlaylistAdapter;
import tv.telequebec.R;

public abstract class ListItemDownloadsGroupBinding extends ViewDataBinding {

    public final RecyclerView itemList;
    public final TextView countView;
    public final TextView titleView;
    protected Integer position;
    public Integer getPosition() { return position; }
    protected PlaylistData<PlaylistItemData> items;
    public PlaylistData<PlaylistItemData> getItems() { return items; }
    /**
     * Receives its value through setSelection, whose name differs from this field's.
     */
    protected PlaylistAdapter.PlaylistObserver<PlaylistItemData> selectionTracker;
    protected DownloadsView viewModel;
    /**
     * Despite the name this holds a RecycledViewPool, which lets the nested item lists of several
     * groups share one set of recycled item views.
     */
    protected RecyclerView.RecycledViewPool itemDecoration;
    public RecyclerView.RecycledViewPool getItemDecoration() { return itemDecoration; }

    protected ListItemDownloadsGroupBinding(Object component, View view, int index, TextView titleView,
                                            RecyclerView itemList, TextView countView) {
        super(component, view, index);
        this.titleView = titleView;
        this.itemList = itemList;
        this.countView = countView;
    }

    /**
     * Passing root as true attaches the inflated view to container at once; a RecyclerView adapter
     * passes false and lets the list attach it.
     */
    public static ListItemDownloadsGroupBinding inflate(LayoutInflater inflater, ViewGroup container, boolean root) {
        return inflate(inflater, container, root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemDownloadsGroupBinding inflate(LayoutInflater inflater, ViewGroup container, boolean root, Object component) {
        return (ListItemDownloadsGroupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_downloads_group_item_asset, container, root,
                component);
    }

    public abstract void setPosition(Integer position);

    public abstract void setItems(PlaylistData<PlaylistItemData> playlistData);

    public abstract void setSelection(PlaylistAdapter.PlaylistObserver<PlaylistItemData> playlistObserver);

    public abstract void setViewModel(DownloadsView downloadsView);

    public abstract void setItemDecoration(RecyclerView.RecycledViewPool itemDecoration);
}

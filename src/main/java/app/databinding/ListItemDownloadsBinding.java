/*
 * Binds one row of the downloads list. Final fields expose its title, subtitle, duration, progress
 * bar, nested checkable item binding, divider and two images. Three variables (an asset model, a
 * download state and a click handler) are read through getters and written through abstract
 * setters that a subclass provides. The inflate factories build the row from its layout resource,
 * optionally inside a parent view group.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.media2.PlaylistItemData;
import app.player4.DownloadsView;

public abstract class ListItemDownloadsBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView durationText;
    public final ProgressBar progressBar;
    public final AbstractCheckableItemBinding downloadProgress;
    public final View divider;
    public final ImageView thumbnailImage;
    public final ImageView badgeImage;
    protected DownloadsView assetModel;
    /**
     * Returns the stored field as is; it stays null until something assigns it, and the same holds
     * for the other two getters.
     */
    public DownloadsView getAssetModel() { return assetModel; }
    protected PlaylistItemData downloadState;
    public PlaylistItemData getDownloadState() { return downloadState; }
    protected View.OnClickListener clickHandler;
    public View.OnClickListener getClickHandler() { return clickHandler; }
    protected DownloadsView mAssetModel;

    protected android.view.View.OnClickListener mClickHandler;

    protected PlaylistItemData mDownloadState;


    protected ListItemDownloadsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, TextView subtitleText, TextView durationText,
        ProgressBar progressBar, AbstractCheckableItemBinding downloadProgress, View divider,
        ImageView thumbnailImage, ImageView badgeImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.progressBar = progressBar;
        this.downloadProgress = downloadProgress;
        this.divider = divider;
        this.thumbnailImage = thumbnailImage;
        this.badgeImage = badgeImage;
    }

    public abstract void setDownloadState(PlaylistItemData downloadState);

    public abstract void setAssetModel(DownloadsView assetModel);

    public abstract void setClickHandler(View.OnClickListener clickHandler);

    /**
     * Passing the list parent as root with attachToRoot false gives the row parent-sized layout
     * params without adding it; true also attaches it.
     */
    public static ListItemDownloadsBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemDownloadsBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal returns the base ViewDataBinding, and this cast assumes the layout's
        // binding is this class or a subclass of it.
        return (ListItemDownloadsBinding)inflateInternal(inflater, tv.telequebec.R.layout.list_item_downloads_single_item_asset, root, attachToRoot, component);
    }
}

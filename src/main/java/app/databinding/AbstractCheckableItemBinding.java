/*
 * Base binding for a checkable list row with a progress bar, a container, a title, a root layout
 * and a check box, plus five bindable values: accessibility ids, an offline video item, an event
 * handler, a player controller and a click listener. The setters are abstract and left to
 * subclasses. The getters only return the protected fields, so a getter shows a value only after a
 * subclass setter has stored it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCheckableItemBinding extends ViewDataBinding {
    @Nullable
    protected uk.brinerix.template.models.appiumAccessibilityIDs.DownloadsAccessibilityIDs mAccessibilityIds;
    @Nullable
    protected app.offlinevideo.OfflineVideo mMediaItem;
    @Nullable
    protected ralbevan.RalbeVanView.DownloadLayoutStatusConfig mItemEventHandler;
    @Nullable
    protected app.player2.PlayerController mItemState;
    @Nullable
    protected android.view.View.OnClickListener mClickListener;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    public final android.widget.CheckBox checkBox;
    /**
     * The five views are handed in once by the subclass and never change afterwards, since the
     * fields are final.
     */
    protected AbstractCheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar progressBar
        , android.widget.FrameLayout container
        , android.widget.TextView titleText
        , androidx.constraintlayout.widget.ConstraintLayout root
        , android.widget.CheckBox checkBox
    ) {
        // The parent constructor must run first; localFieldCount tells it how many observed fields
        // the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.container = container;
        this.titleText = titleText;
        this.root = root;
        this.checkBox = checkBox;
    }
    public abstract void setAccessibilityIds(@Nullable uk.brinerix.template.models.appiumAccessibilityIDs.DownloadsAccessibilityIDs accessibilityIds);
    /**
     * Returns null until a subclass setter has stored ids.
     */
    @Nullable
    public uk.brinerix.template.models.appiumAccessibilityIDs.DownloadsAccessibilityIDs getAccessibilityIds() {
        return mAccessibilityIds;
    }
    public abstract void setMediaItem(@Nullable app.offlinevideo.OfflineVideo mediaItem);
    /**
     * Returns null until a subclass setter has stored an item.
     */
    @Nullable
    public app.offlinevideo.OfflineVideo getMediaItem() {
        return mMediaItem;
    }
    public abstract void setItemEventHandler(@Nullable ralbevan.RalbeVanView.DownloadLayoutStatusConfig itemEventHandler);
    /**
     * Returns null until a subclass setter has stored a handler.
     */
    @Nullable
    public ralbevan.RalbeVanView.DownloadLayoutStatusConfig getItemEventHandler() {
        return mItemEventHandler;
    }
    public abstract void setItemState(@Nullable app.player2.PlayerController itemState);
    /**
     * Returns null until a subclass setter has stored a controller.
     */
    @Nullable
    public app.player2.PlayerController getItemState() {
        return mItemState;
    }
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);
}

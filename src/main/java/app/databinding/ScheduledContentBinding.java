/*
 * Binds a scheduled-content poster row to contents, scheduling, a progress value and a footer
 * string. The constructor maps seven views, passes the two images to PosterBinding and keeps the
 * layouts, progress bar and text views locally. Each observed setter stores a field, sets one bit
 * in mDirtyFlags and requests a rebind; setTitle and setPlaybackState only store their values.
 * executeBindings snapshots and clears the bits and then writes only the views whose masks match.
 * Bit 64 comes from invalidateAll and is part of every mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import player.BasePresenter;
import app.binding.TextBindingAdapter;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.models.dto.Scheduling;

public class ScheduledContentBinding extends PosterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final RelativeLayout posterLayout;
    @NonNull
    private final ProgressBar progressBar;
    @NonNull
    private final TextView titleView;
    /**
     * Bit 1 comes from setContents, bit 4 from setScheduling, bit 8 from setProgress and bit 16
     * from setSubtitle; bit 64 is the full invalidation.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView subtitleView;

    public ScheduledContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id map, all seven views are found by their layout tags, and their indices must
        // match the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ScheduledContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
        );
        this.primaryImage.setTag(null);
        this.secondaryImage.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.posterLayout = (RelativeLayout) bindings[1];
        this.posterLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.titleView = (TextView) bindings[5];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[6];
        this.subtitleView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 64 rather than ORing it in, since every mask in executeBindings already
            // includes that bit.
            this.mDirtyFlags = 64L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int field, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 166 passes an Integer to setProgress(int), so a null value throws
        // NullPointerException when it is unboxed.
        if (52 == variableId) {
            this.setContents((Contents) variable);
        } else if (162 == variableId) {
            this.setPlaybackState((BasePresenter) variable);
        } else if (187 == variableId) {
            this.setScheduling((Scheduling) variable);
        } else if (166 == variableId) {
            this.setProgress((Integer) variable);
        } else if (235 == variableId) {
            this.setSubtitle((String) variable);
        } else {
            if (73 != variableId) {
                return false;
            }

            this.setTitle((String) variable);
        }

        return true;
    }

    public void setContents(Contents contents) {
        this.contents = contents;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(52);
        super.requestRebind();
    }

    /**
     * Bit 8 falls under mask 72, so only the progress bar is updated.
     */
    public void setProgress(int progress) {
        this.mProgress = progress;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(166);
        super.requestRebind();
    }

    public void setScheduling(Scheduling scheduling) {
        this.scheduling = scheduling;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(187);
        super.requestRebind();
    }

    /**
     * Stored as footerText, which goes to subtitleView under mask 80.
     */
    public void setSubtitle(String footer) {
        this.footerText = footer;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(235);
        super.requestRebind();
    }

    /**
     * Stores the value only: it sets no dirty bit and requests no rebind, and executeBindings does
     * not read captionText.
     */
    public void setTitle(String caption) {
        this.captionText = caption;
    }

    /**
     * Stores the presenter only; it takes no part in binding.
     */
    public void setPlaybackState(BasePresenter playbackState) {
        this.playbackState = playbackState;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Contents contents = this.contents;
        Scheduling scheduling = this.scheduling;
        int progress = this.mProgress;
        String subtitle = this.footerText;
        // 65 is 1 plus 64, so the content name is fetched on a contents change or a full
        // invalidation.
        long contentDataFlags = dirtyFlags & 65L;
        String contentTitle = null;
        // A null contents leaves contentTitle null, which clears all four content descriptions.
        if (contentDataFlags != 0L && contents != null) {
            contentTitle = contents.getName();
        }

        // 68 is 4 plus 64, for the scheduling name; a null scheduling clears the title text.
        long schedulingDataFlags = dirtyFlags & 68L;
        String schedulingTitle = null;
        if (schedulingDataFlags != 0L && scheduling != null) {
            schedulingTitle = scheduling.getName();
        }

        // 72 is 8 plus 64, for progress, and 80 is 16 plus 64, for the subtitle.
        long progressDataFlags = dirtyFlags & 72L;
        long subtitleDataFlags = dirtyFlags & 80L;
        if (contentDataFlags != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                // The content name serves only as the content description of both images and both
                // layouts; it is never shown as text. These calls are guarded by the build SDK
                // level check.
                this.primaryImage.setContentDescription(contentTitle);
                this.secondaryImage.setContentDescription(contentTitle);
                this.contentLayout.setContentDescription(contentTitle);
                this.posterLayout.setContentDescription(contentTitle);
            }
        }

        if (progressDataFlags != 0L) {
            // ProgressBar clamps values outside its range, so a negative progress shows as empty.
            this.progressBar.setProgress(progress);
        }

        if (schedulingDataFlags != 0L) {
            // The visible title comes from the scheduling name, not from the contents name.
            TextBindingAdapter.setText(this.titleView, schedulingTitle);
        }

        if (subtitleDataFlags != 0L) {
            TextBindingAdapter.setText(this.subtitleView, subtitle);
        }

    }
}

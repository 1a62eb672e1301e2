/*
 * Binds an episode row: a thumbnail, a duration label, a watch-progress bar and an info container,
 * plus an included download-status binding. Setters store content, accessibility ids, a presenter,
 * a favourite flag, a float and a suffix string, each with its own dirty bit. executeBindings
 * turns these into calls on DetailsViewBindings, several of which take content and presenter
 * together. Bit 256, set by invalidateAll, is in every mask, so a full refresh redraws all views;
 * the included status binding is invalidated, polled and executed along with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.santalu.aspectratioimageview.AspectRatioImageView;

import player.BasePresenter;
import tv.telequebec.R;
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.models.dto.Image;
import uk.brinerix.template.mvp.details.DetailsViewBindings;

public class EpisodeItemBinding2 extends EpisodeDetailsItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Slot 2, the duration container, holds the include whose root lands in slot 5. No views
        // are looked up by id.
        sIncludes.setIncludes(2, new String[]{"layout_list_item_download_status"}, new int[]{5}, new int[]{R.layout.layout_list_item_download_status});
        sViewsWithIds = null;
    }

    // views
    private final RelativeLayout durationContainer;
    private final ProgressBar progressBar;

    private long mDirtyFlags = -1L;

    public EpisodeItemBinding2(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 6, sIncludes, sViewsWithIds));
    }

    private EpisodeItemBinding2(DataBindingComponent bindings, View root, Object[] objects) {
        // objects[5] is the included status binding, kept in toolbarBinding. objects[2] and
        // objects[3] are kept as private fields of this class.
        super(bindings, root, 1, (AbstractCheckableItemBinding) objects[5], (TextView) objects[4], (LinearLayout) objects[0], (AspectRatioImageView) objects[1]);
        this.setContainedBinding(toolbarBinding);
        durationView.setTag(null);
        infoContainer.setTag(null);
        durationContainer = (RelativeLayout) objects[2];
        durationContainer.setTag(null);
        progressBar = (ProgressBar) objects[3];
        progressBar.setTag(null);
        thumbnail.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    /**
     * Only fieldId 0 from the include sets bit 1, which no mask below tests. On its own it only
     * brings about a pass that re-executes the include.
     */
    private boolean onChangeDownloadStatus(AbstractCheckableItemBinding DownloadStatus, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so pending single bits give way to the refresh bit that
            // every mask includes.
            mDirtyFlags = 256L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 170 and 186 go to setRating and setTitle, which fill mProgress and mImageUrlSuffix.
        // Unknown ids return false, and a wrong type throws ClassCastException.
        if (52 == variableId) {
            setContents((Contents) variable);
        } else if (2 == variableId) {
            setAccessibilityIds((DetailsAccessibilityIDs) variable);
        } else if (162 == variableId) {
            setAudience((BasePresenter) variable);
        } else if (108 == variableId) {
            setFavorite((Boolean) variable);
        } else if (198 == variableId) {
            setDescription((String) variable);
        } else if (170 == variableId) {
            setRating((Float) variable);
        } else if (186 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAccessibilityIds(DetailsAccessibilityIDs AccessibilityIds) {
        this.mAccessibilityIds = AccessibilityIds;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int index) {
        switch (localFieldId) {
            case 0:
                return onChangeDownloadStatus((AbstractCheckableItemBinding) object, index);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Contents content = mContent;
        DetailsAccessibilityIDs accessibilityIds = mAccessibilityIds;
        BasePresenter viewModel = mViewModel;
        Boolean isFavorite = mIsFavorite;
        Float progress = mProgress;
        String imageUrlSuffix = mImageUrlSuffix;
        // ***** label: ACCESSIBILITY HELPERS *****
        String AccessibilityIdsDurationView = null;
        // ***** label: IMAGE HELPERS *****
        String thumbnailValue = null;
        int thumbnailValueInt = 0;
        // ***** label: OTHERS HELPERS *****
        boolean OthersIsFavorite = false;
        Image ContentImage = null;

        // Bits are 1 include, 2 content, 4 accessibility ids, 8 presenter, 16 favourite, 64 the
        // float from setRating, 128 the suffix from setTitle and 256 refresh.
        long dirtyFlags_0x1c2 = dirtyFlags & 0x1c2L;
        long dirtyFlags_0x104 = dirtyFlags & 0x104L;
        long dirtyFlags_0x140 = dirtyFlags & 0x140L;
        long dirtyFlags_0x10a = dirtyFlags & 0x10aL;
        long dirtyFlags_0x110 = dirtyFlags & 0x110L;
        long dirtyFlags_0x1ca = dirtyFlags & 0x1caL;
        // ***** label: IMAGE HELPERS BIND *****
        if (dirtyFlags_0x1ca != 0 && dirtyFlags_0x1c2 != 0) {
            // content.image
            if (content != null) {
                ContentImage = content.getImage();
            }
            // content.image.image_url
            if (ContentImage != null) {
                // A null content or a null image leaves the url null, and loadThumbnail receives
                // it as it is.
                thumbnailValue = ContentImage.getImageUrl();
            }
        }
        // ***** label: CHECK NULL HELPERS BIND *****
        if (dirtyFlags_0x104 != 0) {
            // accessibilityIds.Path.durationView
            if (accessibilityIds != null) {
                AccessibilityIdsDurationView = accessibilityIds.getEpisodeNumber();
            }
        }
        if (dirtyFlags_0x110 != 0) {
            // A null Boolean keeps the default false instead of unboxing and throwing.
            if (isFavorite != null) {
                OthersIsFavorite = isFavorite;
            }
        }

        // Rounding happens after the multiply. Progress 1.78 gives 267, 0.4 gives 60, and a null
        // progress unboxes to 0, which also gives 0.
        if (dirtyFlags_0x1c2 != 0) {
            // image width for a fixed height of 150
            thumbnailValueInt = Math.round(ViewDataBinding.safeUnbox(progress) * 150);
        }
        // ***** label: BINDERS CALL *****
        if (dirtyFlags_0x104 != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                durationView.setContentDescription(AccessibilityIdsDurationView);
            }
        }
        if (dirtyFlags_0x10a != 0) {
            // A change to content or presenter rebinds both the season-episode label and the
            // progress bar.
            DetailsViewBindings.bindSeasonEpisodeLabel(durationView, content, viewModel);
            DetailsViewBindings.bindWatchProgress(progressBar, content, viewModel);
        }
        if (dirtyFlags_0x110 != 0) {
            DetailsViewBindings.setViewAllMargins(infoContainer, OthersIsFavorite);
        }
        if (dirtyFlags_0x140 != 0) {
            // For example, setRating(2f) sets bit 64, which matches 0x140 and 0x1c2 only. The
            // ratio is rebound, the url is re-read, and loadThumbnail gets width 300 with height
            // 150.
            DetailsViewBindings.bindImageRatio(thumbnail, progress);
        }
        if (dirtyFlags_0x1c2 != 0) {
            DetailsViewBindings.loadThumbnail(thumbnail, thumbnailValue, thumbnailValueInt, 150, imageUrlSuffix);
        }
        // The include's pending work runs after this row's own views.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    @Override
    public void setContents(Contents Content) {
        this.mContent = Content;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setAudience(BasePresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Override
    public void setFavorite(Boolean IsFavorite) {
        this.mIsFavorite = IsFavorite;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    public void setRating(Float Progress) {
        // Stores into mProgress, which feeds both the image ratio and the thumbnail width.
        this.mProgress = Progress;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(170);
        super.requestRebind();
    }

    @Override
    public void setTitle(String ImageUrlSuffix) {
        // Stores into mImageUrlSuffix, which is passed last to loadThumbnail.
        this.mImageUrlSuffix = ImageUrlSuffix;
        synchronized (this) {
            mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }

    @Override
    public void setDescription(String Description) {
        this.mDescription = Description;
    }
}

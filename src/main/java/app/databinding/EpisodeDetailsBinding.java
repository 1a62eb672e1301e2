/*
 * Binds an episode row to contents, a visibility flag, two strings and a progress ratio. The
 * constructor maps 15 views, hands most of them to EpisodeListItemBinding and keeps the root
 * layout and a second description text locally. Each observed setter stores its value in an
 * inherited field, sets one bit in mDirtyFlags and requests a rebind. executeBindings snapshots
 * and clears the bits, derives the image URL, image width and action visibility, then updates only
 * the views whose masks match. Bit 128 comes from invalidateAll and is part of every mask, so a
 * full invalidation refreshes everything.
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

import com.santalu.aspectratioimageview.AspectRatioImageView;

import it.gilvegliach.android.transparenttexttextview.TransparentTextTextView;

import app.binding.TextBindingAdapter;
import tv.telequebec.R;
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.models.dto.Image;
import uk.brinerix.template.mvp.details.DetailsViewBindings;

public class EpisodeDetailsBinding extends EpisodeListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout contentLayout3;
    @NonNull
    private final TextView descriptionText2;
    /**
     * Bit 1 comes from field 0, and bits 2, 8, 16, 32 and 64 come from setContents,
     * setDetailsVisible, setTitle, setProgress and setSubtitle respectively; bit 128 is the full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    public EpisodeDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Indices 6 to 14 come from sViewsWithIds; indices 0 to 5 are found by their layout tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private EpisodeDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single field id 0 that onFieldChange handles.
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[9]
                , (TextView) bindings[10]
                , null
                , (TransparentTextTextView) bindings[8]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[6]
                , (AspectRatioImageView) bindings[1]
                , (RelativeLayout) bindings[7]
                , (ProgressBar) bindings[12]
                , (RelativeLayout) bindings[11]
                , (TextView) bindings[13]
                , (RelativeLayout) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[14]
        );
        this.descriptionText.setTag(null);
        this.contentLayout3 = (LinearLayout) bindings[0];
        this.contentLayout3.setTag(null);
        this.descriptionText2 = (TextView) bindings[5];
        this.descriptionText2.setTag(null);
        this.thumbnail.setTag(null);
        this.actionLayout.setTag(null);
        this.iconView.setTag(null);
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
            // Assigns 128 rather than ORing it in, since every mask in executeBindings already
            // includes that bit.
            this.mDirtyFlags = 128L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int field, Object object, int fieldId) {
        switch(field) {
            case 0:
                // A change on field 0 only marks bit 1; no mask in executeBindings tests that bit
                // alone, so no view is rewritten for it.
                return this.onChangeDetailsState((AbstractCheckableItemBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each recognised id is cast to its setter's type, and the cast throws on a mismatch; an
        // unknown id returns false.
        if (52 == variableId) {
            this.setContents((Contents) variable);
        } else if (2 == variableId) {
            this.setAccessibilityIds((DetailsAccessibilityIDs) variable);
        } else if (116 == variableId) {
            this.setDetailsVisible((Boolean) variable);
        } else if (198 == variableId) {
            this.setTitle((String) variable);
        } else if (170 == variableId) {
            this.setProgress((Float) variable);
        } else {
            if (186 != variableId) {
                return false;
            }

            this.setSubtitle((String) variable);
        }

        return true;
    }

    /**
     * Stores the value only: it sets no dirty bit and requests no rebind, and executeBindings does
     * not read it.
     */
    public void setAccessibilityIds(DetailsAccessibilityIDs accessibilityIds) {
        this.accessibilityIds = accessibilityIds;
    }

    @Override
    public void setContents(Contents contents) {
        this.contents = contents;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setProgress(Float progress) {
        this.progress = progress;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(170);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        // The value lands in the title field, which executeBindings passes as the last argument to
        // loadImage under mask 226, and that mask includes this bit 64.
        this.title = subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(186);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        // The value lands in the subtitle field, which becomes iconView's content description
        // under mask 144, and that mask includes this bit 16.
        this.subtitle = title;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(198);
        super.requestRebind();
    }

    public void setDetailsVisible(Boolean detailsVisible) {
        // Stored in the selected field; it drives actionLayout's visibility under mask 136.
        this.selected = detailsVisible;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // The fields are read after the flags are cleared, so a setter running now leaves its bit
        // for the next pass.
        Contents contents = this.contents;
        Boolean detailsVisible = this.selected;
        String subtitle = this.subtitle;
        Float progress = this.progress;
        String title = this.title;
        int selectedVisibility = 0;
        // 136 is 8 plus 128, for visibility; 144 is 16 plus 128, for the icon description.
        long selectedDataFlags = dirtyFlags & 136L;
        long frameDataFlags = dirtyFlags & 144L;
        Image thumbnailImage = null;
        String imageUrl = null;
        int imageWidth = 0;
        boolean isSelected = false;
        String imageDescription;
        String imageTitle;
        float selectedRatio;
        // 226 is 2 plus 32 plus 64 plus 128, so the image is reloaded when the contents, the
        // progress or the title field changes.
        if ((dirtyFlags & 226L) != 0L) {
            if (contents != null) {
                thumbnailImage = contents.getImage();
            }

            // safeUnbox turns a null progress into 0, which makes the computed width 0.
            selectedRatio = ViewDataBinding.safeUnbox(progress);
            if (thumbnailImage != null) {
                imageUrl = thumbnailImage.getImageUrl() ;
            }

            // The ratio is scaled against a fixed height of 150 and then rounded. For example,
            // 1.78 gives 267 by 150.
            imageWidth = Math.round(selectedRatio * 150);

            // 130 is 2 plus 128. Name and description are fetched only on a contents change;
            // otherwise they stay null, and the text step at 527 is skipped anyway.
            if ((dirtyFlags & 130L) != 0L && contents != null) {
                imageDescription = contents.getDetailsDescription();
                imageTitle = contents.getName();
            } else {
                imageDescription = null;
                imageTitle = null;
            }
        } else {
            imageDescription = null;
            imageTitle = null;
        }

        if (selectedDataFlags != 0L) {
            isSelected = ViewDataBinding.safeUnbox(detailsVisible);
        }

        if (selectedDataFlags != 0L) {
            dirtyFlags |= isSelected ?
                    512L :
                    256L;
        }

        if (selectedDataFlags != 0L) {
            // A null or false flag unboxes to false and hides actionLayout with GONE, which takes
            // no space.
            selectedVisibility = isSelected ?
                    View.VISIBLE :
                    View.GONE;
        }

        if ((dirtyFlags & 130L) != 0L) {
            TextBindingAdapter.setText(this.descriptionText,  imageTitle);
            TextBindingAdapter.setText(this.descriptionText2,  imageDescription);
        }

        if ((dirtyFlags & 160L) != 0L) {
            // Receives the boxed progress as it is, so a null value reaches setAspectRatio, unlike
            // the unboxed width above.
            DetailsViewBindings.setAspectRatio(
                    this.thumbnail, progress );
        }

        if ((dirtyFlags & 226L) != 0L) {
            // The height is fixed at 150 to match the width calculation; for example, a progress
            // of 0.5 loads at 75 by 150.
            DetailsViewBindings.loadImage(
                    this.thumbnail, imageUrl, imageWidth, 150, title );
        }

        if (selectedDataFlags != 0L) {
            this.actionLayout.setVisibility(selectedVisibility);
        }

        // The content description is set only when the build SDK level check passes.
        if (frameDataFlags != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.iconView.setContentDescription(subtitle);
        }
    }

    private boolean onChangeDetailsState(AbstractCheckableItemBinding detailsState, int fieldId) {
        // Only property id 0 sets bit 1; any other id returns false and requests nothing.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    static {
        // Maps view ids to binding indices 6 to 14; these positions must match the casts in the
        // private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_item_episode_layout, 6);
        sViewsWithIds.put(R.id.poster_image_container_rl, 7);
        sViewsWithIds.put(R.id.episode_play_container_rl, 8);
        sViewsWithIds.put(R.id.download_icon_container_rl, 9);
        sViewsWithIds.put(R.id.download_icon_tv, 10);
        sViewsWithIds.put(R.id.progress_container_rl, 11);
        sViewsWithIds.put(R.id.progressBar, 12);
        sViewsWithIds.put(R.id.progress_tv, 13);
        sViewsWithIds.put(R.id.share_icon_tv, 14);
    }
}

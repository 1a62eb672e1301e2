/*
 * Binds an episode list row. Each setter stores its value, sets one bit in dirtyFlags and asks for
 * a rebind; executeBindings later takes and clears those bits and updates only the views whose
 * bits are set. Bits 2, 4, 8, 16, 32 and 64 belong to contents, details, playable, title, progress
 * and subtitle. Bit 1 belongs to the included download-status binding, and invalidateAll sets bit
 * 128, which every view mask below includes. The included infoPanel is kept in step: its pending
 * state, invalidation and bindings are all driven from this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.santalu.aspectratioimageview.AspectRatioImageView;

import it.gilvegliach.android.transparenttexttextview.TransparentTextTextView;

import uk.brinerix.template.mvp.details.DetailsViewBindings;
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.models.dto.Image;

import app.binding.TextBindingAdapter;
import tv.telequebec.R;

public class EpisodeItemBinding extends EpisodeListItemBinding {

    /**
     * Slot 2 of the 12-slot bindings array holds one included layout, whose binding is placed in
     * slot 7.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(12);
        includes.setIncludes(
                2,
                new String[]{"layout_list_item_download_status"},
                new int[]{7},
                new int[]{R.layout.layout_list_item_download_status});
        // View ids that carry no binding tag are mapped to slots 8 to 11 of the same array.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.list_item_episode_layout, 8);
        viewIds.put(R.id.poster_image_container_rl, 9);
        viewIds.put(R.id.episode_play_container_rl, 10);
        viewIds.put(R.id.share_icon_tv, 11);
    }

    // views
    private final LinearLayout episodeContainer;
    private final LinearLayout rootLayout;
    private final TextView shareIconView;

    // dirty flags
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the view tree once and fills 12 slots, which the private constructor then
     * casts and assigns.
     */
    public EpisodeItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIds));
    }

    /**
     * Only a whole-object change (property id 0) of the included binding marks bit 1 and reports
     * the change as handled; any other id returns false.
     */
    private boolean onDownloadStatusChanged(AbstractCheckableItemBinding downloadStatus, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
            return true;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock first; infoPanel is asked only when none of them are
        // set.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (infoPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than ORing into them. 128 alone satisfies every mask
            // in executeBindings, so the next pass rebinds all views.
            dirtyFlags = 128L;
        }
        infoPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        // Maps variable ids to setters. An unknown id changes nothing and returns false, and a
        // value of the wrong type throws ClassCastException at the cast.
        if (52 == variableId) {
            setContents((Contents) variableValue);
        } else if (2 == variableId) {
            setDetails((DetailsAccessibilityIDs) variableValue);
        } else if (116 == variableId) {
            setPlayable((Boolean) variableValue);
        } else if (198 == variableId) {
            setTitle((String) variableValue);
        } else if (170 == variableId) {
            setProgress((Float) variableValue);
        } else if (186 == variableId) {
            setSubtitle((String) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContents(Contents contents) {
        this.contents = contents;
        // The field is written before the lock and the flag inside it, so a pass that reads bit 2
        // under the lock also reads the new contents.
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        // This notifies listeners of property 52 and schedules a rebind; the views change only
        // when executeBindings runs.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setProgress(Float progress) {
        this.progress = progress;
        synchronized (this) {
            // Bit 32 feeds two masks: 0xa0 for the aspect ratio, and 0xe2 for the image load,
            // whose width depends on progress.
            dirtyFlags |= 32L;
        }
        notifyPropertyChanged(170);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            // Bit 64 appears only in mask 0xe2, so a new subtitle reloads the thumbnail image,
            // which receives it as its last argument.
            dirtyFlags |= 64L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            // Bit 16 is read only through mask 0x90, which sets the icon's content description.
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared together, so a setter called during this pass marks a
        // fresh bit for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Every variable is read once into a local, so the whole pass works from one consistent
        // set of values.
        Contents contents = this.contents;
        DetailsAccessibilityIDs details = this.accessibilityIds;
        Boolean isPlayableValue = this.selected;
        String titleValue = this.title;
        Float progressValue = this.progress;
        String subtitleValue = this.subtitle;

        String imageUrl;
        int thumbnailWidth;
        String nameValue;
        String detailsDescriptionValue;
        // 0xe2 = 128 | 64 | 32 | 2, meaning invalidate-all, subtitle, progress or contents; any of
        // these recomputes the image URL and width.
        if ((dirtyFlags & 0xe2L) != 0L) {
            Image image;
            if (contents != null) {
                image = contents.getImage();
            } else {
                image = null;
            }
            // safeUnbox turns a null progress into 0, so with no progress the computed width is 0.
            float progress = ViewDataBinding.safeUnbox(progressValue);
            // Null contents and a null image both give a null URL.
            imageUrl = image != null ? image.getImageUrl() : null;
            // Progress is scaled and then rounded. For example, 1.4 gives 210, and 1.6 gives 240.
            thumbnailWidth = Math.round(progress * 150);
            // Name and description are read only on invalidate-all or a contents change (0x82). A
            // progress or subtitle change alone leaves them null, and the matching view update
            // below is skipped in that case too.
            if ((dirtyFlags & 0x82L) != 0L && contents != null) {
                detailsDescriptionValue = contents.getDetailsDescription();
                nameValue = contents.getName();
            } else {
                nameValue = null;
                detailsDescriptionValue = null;
            }
        } else {
            nameValue = null;
            detailsDescriptionValue = null;
            imageUrl = null;
            thumbnailWidth = 0;
        }

        String episodeTitle = null;
        // 0x84 covers invalidate-all and details; null details leave the content description null.
        if ((dirtyFlags & 0x84L) != 0L && details != null) {
            episodeTitle = details.getEpisodeTitle();
        }

        // 0x88 covers invalidate-all and playable.
        long playableFlags = dirtyFlags & 0x88L;
        int viewControl;
        if (playableFlags != 0L) {
            // A null playable unboxes to false, which hides actionLayout.
            boolean isPlayable = ViewDataBinding.safeUnbox(isPlayableValue);
            if (playableFlags != 0L) {
                dirtyFlags |= isPlayable ? 512L : 256L;
            }
            // 0 and 8 are View.VISIBLE and View.GONE.
            viewControl = isPlayable ? 0 : 8;
        } else {
            viewControl = 0;
        }
        // 0x90 covers invalidate-all and title.
        long titleFlags = dirtyFlags & 0x90L;

        if ((dirtyFlags & 0x82L) != 0L) {
            TextBindingAdapter.setText(descriptionText, nameValue);
            TextBindingAdapter.setText(shareIconView, detailsDescriptionValue);
        }
        if ((dirtyFlags & 0x84L) != 0L) {
            // The content description is set only when the build SDK level is 4 or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                descriptionText.setContentDescription(episodeTitle);
            }
        }
        if ((dirtyFlags & 0xa0L) != 0L) {
            // Runs on invalidate-all or a progress change (0xa0) and passes the boxed progress,
            // which may be null.
            DetailsViewBindings.setAspectRatio(thumbnail, progressValue);
        }
        if ((dirtyFlags & 0xe2L) != 0L) {
            // Example: contents with an image, progress 1.0 and invalidate-all give
            // loadImage(thumbnail, url, 150, 150, subtitle).
            DetailsViewBindings.loadImage(thumbnail, imageUrl, thumbnailWidth, 150, subtitleValue);
        }
        if ((dirtyFlags & 0x88L) != 0L) {
            actionLayout.setVisibility(viewControl);
        }
        if (titleFlags != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                iconView.setContentDescription(titleValue);
            }
        }

        // Included bindings are executed last, after this row's own views.
        ViewDataBinding.executeBindingsOn(infoPanel);

    }

    /**
     * Bit 4 is read only through mask 0x84 for the description view's content description;
     * setVariable routes id 2 here.
     */
    public void setDetails(DetailsAccessibilityIDs details) {
        this.accessibilityIds = details;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * The value is kept in the inherited selected field; bit 8 drives actionLayout's visibility.
     */
    public void setPlayable(Boolean playable) {
        this.selected = playable;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    private EpisodeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the superclass constructor's parameters. The 1 is the number of
        // observed fields, here the included download-status binding, and null is passed for
        // parameters with no slot.
        super(
                bindingComponent,
                root,
                1,
                null,
                null,
                (AbstractCheckableItemBinding) bindings[7],
                (TransparentTextTextView) bindings[10],
                (TextView) bindings[3],
                (LinearLayout) bindings[8],
                (AspectRatioImageView) bindings[1],
                (RelativeLayout) bindings[9],
                null,
                null,
                null,
                (RelativeLayout) bindings[4],
                (ImageView) bindings[5],
                (TextView) bindings[11]
        );

        // Registers infoPanel as a child of this binding; this must come after super, which
        // assigns infoPanel.
        setContainedBinding(infoPanel);
        // Clears the tags that mapBindings used to locate each view.
        descriptionText.setTag(null);

        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);

        episodeContainer = (LinearLayout) bindings[2];
        episodeContainer.setTag(null);

        shareIconView = (TextView) bindings[6];
        shareIconView.setTag(null);

        thumbnail.setTag(null);

        actionLayout.setTag(null);

        iconView.setTag(null);

        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);

        // Sets bit 128 and requests the first full bind. Until then dirtyFlags is -1, so
        // hasPendingBindings already reports true.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object value, int index) {
        // Only local field 0, the included download-status binding, is observed; index is the id
        // of the changed property.
        if (fieldId != 0) {
            return false;
        }
        return onDownloadStatusChanged((AbstractCheckableItemBinding) value, index);
    }

}

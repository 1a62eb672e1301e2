/*
 * Binds a player list item: a thumbnail image, a play icon and an included scheduling-info layout
 * held in thumbnailBinding. Setters store a value and set one bit: 0x2 for content, 0x8 for the
 * related item, 0x10 for scheduling and 0x40 for the selected flag. invalidateAll sets 0x80, and
 * changes in the included binding set 0x1. executeBindings derives visibilities, text, content
 * descriptions and the schedule string from the set bits and pushes them into the thumbnail, the
 * play icon and the included binding, which it then executes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.utils.ImageLoader;
import uk.brinerix.template.models.appiumAccessibilityIDs.RelatedAccessibilityIDs;
import uk.brinerix.template.models.custom.PlayerContent;
import uk.brinerix.template.models.dto.Scheduling;
import uk.brinerix.template.widgets.utils.ImageUtils;
import uk.brinerix.template.widgets.widgets.views.other.ScaleHeightImageView;

public class PlayerItemBinding extends PlayerOverlayBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        // The included layout lives under view slot 1 (the logo container), and its binding is
        // stored in slot 4 of the 7-slot array.
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(1, new String[] {"item_asset_description_players_vertical"}, new int[] {4}, new int[] {tv.telequebec.R.layout.item_asset_description_players_vertical});
        viewIds = new SparseIntArray();
        viewIds.put(tv.telequebec.R.id.logo_play_button_container, 5);
        viewIds.put(tv.telequebec.R.id.loading_pb, 6);
    }

    private final RelativeLayout logoContainer;

    /**
     * All bits start set, so the item reports pending work until its first pass.
     */
    private long dirtyFlags = -1L;

    public PlayerItemBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, includes, viewIds));
    }
    /**
     * Reached through onFieldChange for local field 0, the included binding. Only field id 0 sets
     * bit 0x1 and returns true.
     */
    private boolean onLoadingChanged(SchedulingInfoBinding other, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the included layout also counts as pending for this item.
        if (thumbnailBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask tested in executeBindings, so this forces every view
            // update; the included binding is invalidated as well.
            dirtyFlags = 128L;
        }
        thumbnailBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int fieldId, Object variable) {

        // Dispatches on the variable id. The three Boolean ids are unboxed into boolean
        // parameters, so passing null for them throws NullPointerException.
        if (160 == fieldId) {
            setContent((PlayerContent) variable);
        } else if (206 == fieldId) {
            setLive((Boolean) variable);
        } else if (2 == fieldId) {
            setRelatedItem((RelatedAccessibilityIDs) variable);
        } else if (190 == fieldId) {
            setScheduling((Scheduling) variable);
        } else if (203 == fieldId) {
            setShowLive((Boolean) variable);
        } else if (205 == fieldId) {
            setSelectedFlag((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
    @Override
    public void setShowLive(boolean showLive) {
        // Stored in the inherited showProgress field with no dirty bit and no rebind.
        this.showProgress = showLive;
    }

    public void setLive(boolean live) {
        // Stored with no dirty bit and no rebind, so the view updates only if another change
        // triggers a pass.
        this.showLive = live;
    }
    @Override
    public void setRelatedItem(RelatedAccessibilityIDs relatedItem) {
        this.relatedItem = relatedItem;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setContent(PlayerContent content) {
        this.content = content;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }

    public void setScheduling(Scheduling scheduling) {
        this.schedule = scheduling;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }

    public void setSelectedFlag(boolean selectedFlag) {
        // The value is stored in showBadge, whose bit 0x40 drives the included layout's and
        // thumbnail's visibilities.
        this.showBadge = selectedFlag;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object variable, int variableId) {
        boolean returnValue = false;
        switch (fieldId) {
            case 0 :
                returnValue = onLoadingChanged((SchedulingInfoBinding) variable, variableId);
        }
        return returnValue;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        // Properties
        PlayerContent content = this.content;
        RelatedAccessibilityIDs relatedItem = this.relatedItem;
        Scheduling schedule = this.schedule;
        boolean showBadge = this.showBadge;

        // These defaults are what gets pushed when a branch is skipped or its source object is
        // null.
        String description = null;
        ImageUtils.ImageResizeProperties properties = null;
        String relatedPlayIcon = null, relatedPoster = null;
        String scheduleWithHifen = null;


        int scheduleInfoVisibility = 0, thumbnailVisibility = 0;
        boolean selectedFlag = false, noSchedule = false;

        // Content properties
        if ((flags & 0x82L) != 0) {
            // A null content leaves properties and description null and selectedFlag false, and
            // those values are still pushed under mask 0x82.
            if (content != null) {
                properties = content.getThumbnailResizeProperties();
                description = content.getTitle();
                selectedFlag = content.isSelected();
            }
        }

        // Related properties
        if ((flags & 0x88L) != 0) {
            if (relatedItem != null) {
                relatedPlayIcon = relatedItem.getRelatedPlayIcon();
                relatedPoster = relatedItem.getRelatedPoster();
            }
        }

        // Schedule
        long dirtyFlags;
        // Runs when scheduling changed or on full refresh. noSchedule picks a bit: 0x800 for no
        // schedule, 0x400 when one exists, and 0x400 later gates reading the start-end time.
        dirtyFlags = flags & 0x90L;
        if(dirtyFlags != 0){
            noSchedule = schedule == null;
            if (dirtyFlags != 0) {
                if(noSchedule)
                    flags |= 0x800L;
                else
                    flags |= 0x400L;
            }
        }
        // Visibilities of the included layout and the thumbnail
        dirtyFlags = flags & 0xC0L;
        if (dirtyFlags != 0) {
            // The inner test repeats the outer one; it only records the chosen branch in flags.
            if (dirtyFlags != 0)
                flags |= showBadge ? 0x2000L : 0x1000L;

            // Exactly one of the two views is shown: showBadge true makes the included layout
            // VISIBLE and the thumbnail GONE, and false does the reverse.
            scheduleInfoVisibility = showBadge ? View.VISIBLE : View.GONE;
            // The local is negated so the same variable can drive the thumbnail's opposite
            // visibility.
            showBadge = !showBadge;

            if ((flags & 0xC0L) != 0)
                flags |= showBadge ? 0x200L : 0x100L;

            thumbnailVisibility = showBadge ? View.VISIBLE : View.GONE;
        }
        // Start and end time of the schedule
        if ((flags & 0x400L) != 0) {
            if(schedule != null)
                scheduleWithHifen = schedule.getStartEndTimeWithHifen();
        }
        // Placeholder time when there is no schedule
        dirtyFlags = flags & 0x90L;
        // For example, setScheduling(null) gives flags 0x10, so noSchedule is true and the
        // placeholder "00:00-00:00" is used. With neither 0x10 nor 0x80 set the text is null, but
        // it is then never applied, because the push below needs mask 0x90.
        if(dirtyFlags != 0) {
            if(noSchedule)
                scheduleWithHifen = "00:00-00:00";
        }
        else
            scheduleWithHifen = null;

        // Setting visibilities
        if ((flags & 0xC0L) != 0) {
            // The included layout's root view is shown or hidden as a whole, not its children.
            thumbnailBinding.getRoot().setVisibility(scheduleInfoVisibility);
            this.thumbnail.setVisibility(thumbnailVisibility);
        }

        //Setting the accessibilityIDs
        if ((flags & 0x88L) != 0) {
            // The related item goes to the included binding whenever bit 0x8 or 0x80 is set, even
            // when it is null.
            thumbnailBinding.setStatus(relatedItem);

            // Content descriptions are set only when the build SDK integer is at least 4; when
            // relatedItem is null they are set to null.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.playIcon.setContentDescription(relatedPlayIcon);
                this.thumbnail.setContentDescription(relatedPoster);
            }
        }


        // Setting content properties
        if ((flags & 0x82L) != 0) {
            thumbnailBinding.setExpanded(selectedFlag);
            thumbnailBinding.setDescription(description);
            // The thumbnail is loaded with the content's resize properties, which are null when
            // content is null.
            ImageLoader.loadResized(thumbnail, properties);
        }

        if ((flags & 0x90) != 0) {
            // The schedule and its time text are pushed together, so the subtitle never shows the
            // placeholder with a non-null schedule.
            thumbnailBinding.setScheduling(schedule);
            thumbnailBinding.setSubtitle(scheduleWithHifen);
        }
        // The included binding runs last, so it sees every value set above in this same pass.
        executeBindingsOn(thumbnailBinding);
    }
    private PlayerItemBinding(DataBindingComponent c, View root, Object[] o) {
        // Passes a local field count of 1 for the observed included binding, plus the mapped
        // views; slots 5 and 6 are the untagged container and progress bar.
        super(c, root, 1,

                (SchedulingInfoBinding) o[4],
                (ProgressBar) o[6],
                (RelativeLayout) o[5],
                (ImageView) o[3],
                (ConstraintLayout) o[0],
                (ScaleHeightImageView) o[2]

        );
        setContainedBinding(thumbnailBinding);
        // Slot 1 is the logo container that hosts the included layout; it is kept locally because
        // the superclass receives the other views.
        this.logoContainer = (RelativeLayout) o[1];
        this.logoContainer.setTag(null);
        this.playIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.thumbnail.setTag(null);

        setRootTag(root);
        // Sets bit 0x80 and invalidates the included binding before the first pass.
        invalidateAll();
    }
}

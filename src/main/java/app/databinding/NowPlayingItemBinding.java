/*
 * Binds a now-playing row to its views. Setters for content, favorite state, accessibility ids,
 * scheduling and playing state mark bits, and executeBindings derives view values from the marked
 * inputs. Content supplies the poster image and feeds schedulingInfo its description and expanded
 * state. Scheduling supplies a start–end label, with a fixed fallback when it is null. isPlaying
 * swaps visibility between schedulingInfo's root and the poster, and isFavorite shows or hides the
 * actions container. App.isTablet is read only on a full invalidate and sets the subtitle and
 * description line limits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.utils.ImageLoader;
import uk.brinerix.template.App;
import uk.brinerix.template.models.appiumAccessibilityIDs.RelatedAccessibilityIDs;
import uk.brinerix.template.models.custom.PlayerContent;
import uk.brinerix.template.models.dto.Scheduling;
import uk.brinerix.template.widgets.utils.ImageUtils;

/**
 * Binds a now-playing item. Local field 0 watches the included schedulingInfo binding; the other
 * bits follow the variable setters, as listed in the flag mapping below.
 */
public class NowPlayingItemBinding extends PlayerInfoBinding4  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots. The include lives inside the view at slot 1, the play button container,
        // and its binding lands in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[] {"item_asset_description_players_vertical"}, new int[] {8}, new int[] {tv.telequebec.R.layout.item_asset_description_players_vertical});
        // Slots 9 to 11 are views found only by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(tv.telequebec.R.id.logo_play_button_container, 9);
        sViewsWithIds.put(tv.telequebec.R.id.loading_pb, 10);
        sViewsWithIds.put(tv.telequebec.R.id.now_playing_label_tv, 11);
    }
    // views
    private final RelativeLayout logoPlayButtonContainer;

    public NowPlayingItemBinding(DataBindingComponent bindingComponent, View root) {
        // The highest slot index used is 11, hence 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private NowPlayingItemBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // One local field: schedulingInfo at slot 0.
        super(bindingComponent, root, 1
                , (app.databinding.SchedulingInfoBinding) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (android.widget.ProgressBar) bindings[10]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (uk.brinerix.template.widgets.widgets.views.other.ScaleHeightImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[4]
        );
        // Makes changes in schedulingInfo reach onFieldChange as local field 0.
        setContainedBinding(this.schedulingInfo);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.description.setTag(null);
        // The container at slot 1 is not a superclass view, so it is held here. It is also the
        // parent of the included layout.
        this.logoPlayButtonContainer = (android.widget.RelativeLayout) bindings[1];
        this.logoPlayButtonContainer.setTag(null);
        this.thumbnail.setTag(null);
        this.rootLayout.setTag(null);
        this.posterImage.setTag(null);
        this.actionsContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work waiting in the included binding also counts as pending.
        if (schedulingInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x80, which is part of every input mask in executeBindings, so a full pass
            // rewrites every view and rereads App.isTablet.
            mDirtyFlags = 0x80L;
        }
        // Clears the included binding's state as well, so it does not keep stale values.
        schedulingInfo.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemDescription((app.databinding.SchedulingInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemDescription(app.databinding.SchedulingInfoBinding ItemDescription, int fieldId) {
        // Field id 0 is the catch-all id for any change in schedulingInfo.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is in none of the view masks. Returning true still makes the binding
                    // schedule a pass, and that pass ends by executing schedulingInfo.
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Routes variable ids to setters. Ids 206, 203 and 205 unbox the value into a boolean
        // parameter, so their value must not be null. Unknown ids return false.
        if (160 == variableId) {
            setContent((PlayerContent) variable);
        }
        else if (206 == variableId) {
            setIsFavorite((Boolean) variable);
        }
        else if (2 == variableId) {
            setAccessibilityIds((RelatedAccessibilityIDs) variable);
        }
        else if (190 == variableId) {
            setScheduling((Scheduling) variable);
        }
        else if (203 == variableId) {
            setIsLive((Boolean) variable);
        }
        else if (205 == variableId) {
            setIsPlaying((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccessibilityIds(RelatedAccessibilityIDs accessibilityIds) {
        // Bit 0x8 feeds mask 0x88, which covers schedulingInfo's status and the four content
        // descriptions.
        this.accessibilityIds = accessibilityIds;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setContent(PlayerContent content) {
        // Bit 0x2 feeds mask 0x82, which covers the poster and schedulingInfo's description and
        // expanded state.
        this.content = content;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }
    public void setScheduling(Scheduling scheduling) {
        // Bit 0x10 feeds mask 0x90, which covers the start–end label.
        this.scheduling = scheduling;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }
    @Override
    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }
    @Override
    public void setIsPlaying(boolean isPlaying) {
        // Bit 0x40 feeds mask 0xc0, which swaps poster and schedulingInfo visibility.
        this.isPlaying = isPlaying;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }
    @Override
    public void setIsFavorite(boolean isFavorite) {
        // Bit 0x4 feeds mask 0x84, which covers the actions container visibility.
        this.isFavorite = isFavorite;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps bits set during this pass for the next one.
            mDirtyFlags = 0;
        }
        PlayerContent content = this.content;
        boolean isFavorite = this.isFavorite;
        RelatedAccessibilityIDs accessibilityIds = this.accessibilityIds;
        Scheduling scheduling = this.scheduling;
        boolean isPlaying = this.isPlaying;

        String startTimeEndTime_Label = null;
        java.lang.String contentTitle = null;
        boolean contentSelected = false;
        int isFavoriteViewVISIBLEViewGONE = 0;
        java.lang.String accessibilityIdsRelatedPlayIcon = null;
        java.lang.String accessibilityIdsRelatedTitle = null;
        java.lang.String accessibilityIdsRelatedPoster = null;
        java.lang.String accessibilityIdsRelatedTime = null;
        int maxLines = 0;
        boolean schedulingIsNull = false;
        boolean notPlaying = false;
        int isPlayingViewVISIBLEViewGONE = 0;
        int notPlayingViewVISIBLEViewGONE = 0;
        java.lang.String schedulingStartTimeEndTime_Label = null;
        ImageUtils.ImageResizeProperties contentThumbnailResizeProperties = null;

        // A null content leaves the title null, the resize properties null, and selected false.
        if ((dirtyFlags & 0x82L) != 0) {
            if (content != null) {
                // read content.thumbnailResizeProperties
                contentThumbnailResizeProperties = content.getThumbnailResizeProperties();
                // read content.title
                contentTitle = content.getTitle();
                // read content.isSelected
                contentSelected = content.isSelected();
            }
        }
        // Marks 0x2000 or 0x1000 in the local mask for this pass only.
        if ((dirtyFlags & 0x84L) != 0) {
            if((dirtyFlags & 0x84L) != 0) {
                if(isFavorite) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // read isFavorite ? View.VISIBLE : View.GONE
                isFavoriteViewVISIBLEViewGONE = isFavorite ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // Null accessibility ids leave all four descriptions null.
            if (accessibilityIds != null) {
                // read accessibilityIds.relatedPlayIcon
                accessibilityIdsRelatedPlayIcon = accessibilityIds.getRelatedPlayIcon();
                // read accessibilityIds.relatedTitle
                accessibilityIdsRelatedTitle = accessibilityIds.getRelatedTitle();
                // read accessibilityIds.relatedPoster
                accessibilityIdsRelatedPoster = accessibilityIds.getRelatedPoster();
                // read accessibilityIds.relatedTime
                accessibilityIdsRelatedTime = accessibilityIds.getRelatedTime();
            }
        }
        // Because this runs only on a full invalidate, a later change in App.isTablet reaches the
        // views only after invalidateAll. Example: on a tablet both text views get 3 lines, and
        // otherwise they get 2.
        if ((dirtyFlags & 0x80L) != 0) {
                // read App.isTablet
                boolean isTablet = App.isTablet;
            if((dirtyFlags & 0x80L) != 0) {
                if(isTablet) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // read App.isTablet ? 3 : 2
                maxLines = isTablet ? 3 : 2;
        }
        // The null test decides the local bit. 0x4000 means scheduling is present and the label
        // can be read from it.
        if ((dirtyFlags & 0x90L) != 0) {
                // read scheduling == null
                schedulingIsNull = (scheduling) == (null);
            if((dirtyFlags & 0x90L) != 0) {
                if(schedulingIsNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        // The two visibilities are always opposite. Example: isPlaying true shows the
        // schedulingInfo root and hides the poster, and false does the reverse.
        if ((dirtyFlags & 0xc0L) != 0) {
            if((dirtyFlags & 0xc0L) != 0) {
                if(isPlaying) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                // read !isPlaying
                notPlaying = !isPlaying;
                // read isPlaying ? View.VISIBLE : View.GONE
                isPlayingViewVISIBLEViewGONE = isPlaying ? android.view.View.VISIBLE : android.view.View.GONE;
            if((dirtyFlags & 0xc0L) != 0) {
                if(notPlaying) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read !isPlaying ? View.VISIBLE : View.GONE
                notPlayingViewVISIBLEViewGONE = notPlaying ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Bit 0x4000 is set in this pass only when scheduling was non-null, so the label getter is
        // called only then.
        if (((dirtyFlags & 0x4000L) != 0) && scheduling != null) {
                    // read scheduling.getStartEndTimeWithHifen()
                    schedulingStartTimeEndTime_Label = scheduling.getStartEndTimeWithHifen();
        }
        // Example: a null scheduling gives the fixed "00:00-00:00" label, and otherwise the value
        // from getStartEndTimeWithHifen is used.
        if ((dirtyFlags & 0x90L) != 0) {
                // read scheduling == null ? "00:00-00:00" : scheduling.getStartEndTimeWithHifen()
                startTimeEndTime_Label = schedulingIsNull ? "00:00-00:00" : schedulingStartTimeEndTime_Label;
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.schedulingInfo.getRoot().setVisibility(isPlayingViewVISIBLEViewGONE);
            this.posterImage.setVisibility(notPlayingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // schedulingInfo receives the whole accessibilityIds object, even when it is null.
            this.schedulingInfo.setStatus(accessibilityIds);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.title.setContentDescription(accessibilityIdsRelatedTime);
                this.description.setContentDescription(accessibilityIdsRelatedTitle);
                this.thumbnail.setContentDescription(accessibilityIdsRelatedPlayIcon);
                this.posterImage.setContentDescription(accessibilityIdsRelatedPoster);
            }
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // The expanded state mirrors content.isSelected, and is false when content is null.
            this.schedulingInfo.setExpanded(contentSelected);
            this.schedulingInfo.setDescription(contentTitle);
            // Receives null resize properties when content is null.
            ImageLoader.loadResized(this.posterImage, contentThumbnailResizeProperties);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // schedulingInfo gets both the raw scheduling object and the label already resolved
            // above.
            this.schedulingInfo.setScheduling(scheduling);
            this.schedulingInfo.setSubtitle(startTimeEndTime_Label);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Both text views share one line limit.
            this.subtitle.setMaxLines(maxLines);
            this.description.setMaxLines(maxLines);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.actionsContainer.setVisibility(isFavoriteViewVISIBLEViewGONE);
        }
        // Runs last so that the values set on schedulingInfo above apply in this same pass.
        ViewDataBinding.executeBindingsOn(schedulingInfo);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): schedulingInfo
        flag 1 (0x2L): content
        flag 2 (0x4L): isFavorite
        flag 3 (0x8L): accessibilityIds
        flag 4 (0x10L): scheduling
        flag 6 (0x40L): isPlaying
        flag 7 (0x80L): invalidate all
        flag 8 (0x100L): !isPlaying is false
        flag 9 (0x200L): !isPlaying is true
        flag 10 (0x400L): App.isTablet is false
        flag 11 (0x800L): App.isTablet is true
        flag 12 (0x1000L): isFavorite is false
        flag 13 (0x2000L): isFavorite is true
        flag 14 (0x4000L): scheduling != null
        flag 15 (0x8000L): scheduling == null
        flag 16 (0x10000L): isPlaying is false
        flag 17 (0x20000L): isPlaying is true
    flag mapping end*/
}

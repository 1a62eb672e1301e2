/*
 * Binds a list row made of a container, a label text view, a status container view, and an
 * included status layout. The included layout sits in slot 3 and is watched as local field 0.
 * Tracked setters mark bits in mDirtyFlags and request a rebind, and executeBindings clears the
 * mask and updates only the affected views. The status container shows only when both selectable
 * and ready are true, and the container's selected state follows selectable. The label gets its
 * text from DetailsViewBindings.bindSeasonLabel and its content description from the accessibility
 * ids. The included binding runs at the end of every pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import player.BasePresenter;
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.mvp.details.DetailsViewBindings;

public class DownloadStatusItemBinding extends SeasonCompactItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots. The include sits under the root (index 0) and is stored in slot 3. There are
        // no views found by id alone, so the id map is null.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"layout_list_item_download_status"}, new int[] {3}, new int[] {tv.telequebec.R.layout.layout_list_item_download_status});
        sViewsWithIds = null;
    }
    // views
    private final View statusContainer;

    public DownloadStatusItemBinding(DataBindingComponent bindingComponent, View root) {
        // The highest slot index used is 3, hence the count of 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DownloadStatusItemBinding(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        // One local field, for the included binding in slot 3. Slots 0 and 1 become the container
        // and label, and slot 2 is kept here.
        super(bindingComponent, root, 1
                , (app.databinding.AbstractCheckableItemBinding) bindings[3]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
        );
        // Registers the included binding held in root, so its change notices reach onFieldChange
        // as local field 0.
        setContainedBinding(this.root);
        // The status container is not a superclass view, so this class keeps it itself.
        this.statusContainer = (android.view.View) bindings[2];
        this.statusContainer.setTag(null);
        this.container.setTag(null);
        this.seasonName.setTag(null);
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
        if (root.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x100, which every view mask below includes, so one pass refreshes every
            // view.
            mDirtyFlags = 0x100L;
        }
        root.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRoot((app.databinding.AbstractCheckableItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRoot(app.databinding.AbstractCheckableItemBinding Root, int fieldId) {
        // Field id 0 stands for any change in the included binding. Returning true asks for a new
        // pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Maps each variable id to its setter. Unknown ids return false, and a value of the wrong
        // type fails at the cast.
        boolean variableSet = true;
        if (115 == variableId) {
            setSelectable((Boolean) variable);
        }
        else if (52 == variableId) {
            setContent((Contents) variable);
        }
        else if (195 == variableId) {
            setEpisodeTitle((String) variable);
        }
        else if (106 == variableId) {
            setFavorite((Boolean) variable);
        }
        else if (2 == variableId) {
            setAccessibilityIds((DetailsAccessibilityIDs) variable);
        }
        else if (162 == variableId) {
            setDownloadState((BasePresenter) variable);
        }
        else if (117 == variableId) {
            setReady((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAccessibilityIds(DetailsAccessibilityIDs accessibilityIds) {
        // Bit 0x20 is only in the 0x120 mask, which sets the label's content description.
        this.detailsAccessibilityIds = accessibilityIds;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setContent(Contents content) {
        // Bit 0x4 feeds the 0x10c mask that rebuilds the label text.
        this.contents = content;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    public void setSelectable(Boolean selectable) {
        // Bit 0x2 is in mask 0x182 (status visibility) and mask 0x102 (container selected state).
        this.isLast = selectable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }
    public void setReady(Boolean ready) {
        // Bit 0x80 is only in mask 0x182, so it affects only the status container's visibility.
        this.isLoading = ready;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }
    public void setFavorite(Boolean favorite) {
        this.isFirst = favorite;
    }
    public void setEpisodeTitle(String title) {
        // Bit 0x8 sits beside content in the 0x10c label mask.
        this.seasonTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(195);
        super.requestRebind();
    }
    public void setDownloadState(BasePresenter downloadState) {
        this.seasonSelector = downloadState;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock keeps any bits set during the pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selectable = this.isLast;
        uk.brinerix.template.models.dto.Contents content = this.contents;
        java.lang.String episodeTitle = this.seasonTitle;
        uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs accessibilityIds = this.detailsAccessibilityIds;
        java.lang.Boolean ready = this.isLoading;

        boolean selectableValue = false;
        java.lang.String accessibilityIdsSeasonTitle = null;
        int isLastViewVISIBLEViewGONE = 0;
        boolean selectableready2 = false;

        // safeUnbox maps null to false, and the non-short-circuit & still unboxes ready. Example:
        // selectable true with ready null gives false, so the status container is hidden. The
        // result marks 0x400 or 0x200 in the local mask only.
        if ((dirtyFlags & 0x182L) != 0) {

                // read selectable
                selectableValue = ViewDataBinding.safeUnbox(selectable);
                // read ready & selectable
                selectableready2 = ViewDataBinding.safeUnbox(ready) & selectableValue;
            if((dirtyFlags & 0x182L) != 0) {
                if(selectableready2) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read selectable && ready ? View.VISIBLE : View.GONE
                if (!selectableready2) {
                    // The value starts at 0, which equals View.VISIBLE, so only the hidden case
                    // needs an assignment.
                    isLastViewVISIBLEViewGONE = android.view.View.GONE;
                }
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // With null accessibility ids, the label's content description is set to null.
            if (accessibilityIds != null) {
                // read accessibilityIds.seasonTitle
                accessibilityIdsSeasonTitle = accessibilityIds.getSeasonTitle();
            }
        }

        if ((dirtyFlags & 0x182L) != 0) {
            this.statusContainer.setVisibility(isLastViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            // The selected state depends on selectable alone, not on ready.
            this.container.setSelected(selectableValue);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // Content descriptions exist from API level 4 on.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.seasonName.setContentDescription(accessibilityIdsSeasonTitle);
            }
        }
        if ((dirtyFlags & 0x10cL) != 0) {
            // Passes a fixed Boolean.FALSE together with the content and the title. This runs when
            // either of them changes or on a full invalidate.
            DetailsViewBindings.bindSeasonLabel(this.seasonName, Boolean.FALSE, content, episodeTitle);
        }
        // Runs on every pass. The included binding redraws only what its own flags mark.
        ViewDataBinding.executeBindingsOn(root);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): root
        flag 1 (0x2L): selectable
        flag 2 (0x4L): content
        flag 3 (0x8L): episodeTitle
        flag 5 (0x20L): accessibilityIds
        flag 7 (0x80L): ready
        flag 8 (0x100L): invalidate all
        flag 9 (0x200L): selectable && ready is false
        flag 10 (0x400L): selectable && ready is true
    flag mapping end*/
}

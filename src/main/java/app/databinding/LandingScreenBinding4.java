/*
 * Binds a landing screen layout: six icon buttons, a grid, a logo image, a progress bar and an
 * included background layout whose binding is observed. Most labels arrive through setVariable or
 * the typed setters, which store the value, set a bit in dirtyFlags, notify listeners and request
 * a rebind. executeBindings later takes and clears those bits under the lock, pushes each changed
 * label to its button, then runs the included binding. The 0x200 bit, set by invalidateAll, counts
 * as a change for every label, so a full refresh updates all six buttons.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LandingScreenBinding4 extends app.databinding.PlayerOverlayBinding3  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // There are eleven binding slots. Indices 0 to 6 are tagged views in this layout, 7 is the
        // included background layout placed in root slot 0, and 8 to 10 are views found only by
        // id.
        includes = new ViewDataBinding.IncludedLayouts(11);
        includes.setIncludes(0, new String[]{"background_layout"}
            , new int[]{7}
            , new int[]{tv.telequebec.R.layout.background_layout});
        viewIds = new SparseIntArray();
        viewIds.put(tv.telequebec.R.id.grid_layout, 8);
        viewIds.put(tv.telequebec.R.id.landing_Screen_logo_image_view, 9);
        viewIds.put(tv.telequebec.R.id.loading_pb, 10);
    }

    public LandingScreenBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewIds));
    }
    /**
     * Unpacks the slots in the order the parent constructor expects. A local field count of 1
     * stands for the included background binding, which is observed as local field 0.
     */
    private LandingScreenBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (uk.brinerix.template.widgets.widgets.views.IconWithTextButton) bindings[3]
            , (app.databinding.BackgroundLayoutBinding) bindings[7]
            , (uk.brinerix.template.widgets.widgets.views.IconWithTextButton) bindings[4]
            , (android.widget.GridLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[9]
            , (uk.brinerix.template.widgets.widgets.views.IconWithTextButton) bindings[5]
            , (android.widget.ProgressBar) bindings[10]
            , (uk.brinerix.template.widgets.widgets.views.IconWithTextButton) bindings[1]
            , (uk.brinerix.template.widgets.widgets.views.IconWithTextButton) bindings[2]
            , (uk.brinerix.template.widgets.widgets.views.IconWithTextButton) bindings[6]
            );
        // Clears the tags that mapBindings used to locate each bound view.
        this.playButton.setTag(null);
        setContainedBinding(this.controlsBinding);
        this.nextButton.setTag(null);
        this.overlayLayout.setTag(null);
        this.rewindButton.setTag(null);
        this.favoriteButton.setTag(null);
        this.shareButton.setTag(null);
        this.downloadButton.setTag(null);
        setRootTag(root);
        // Starts from a full invalidation, so the first executeBindings sets every label.
        invalidateAll();
    }
    /**
     * Starts with every bit set, and the constructor then replaces it with 0x200 through
     * invalidateAll. Zero means nothing is pending.
     */
    private long dirtyFlags = -1;

    /**
     * A change that the included binding reports with field id 0 sets bit 0x1. Any other field id
     * is ignored and returns false.
     */
    private boolean onChangeControlsBinding(app.databinding.BackgroundLayoutBinding controlsBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the included background binding is dirty.
        if (controlsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x200L;
        }
        // Invalidates the included binding too, so both refresh on the next pass.
        controlsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
         // Unknown ids return false, so the caller can tell the variable does not belong to this
         // layout. A value of another type fails the String cast.
         if (261 == variableId) {
            setSeptenaryLabel((String) variable);
        }
        else if (1 == variableId) {
            setPrimaryLabel((String) variable);
        }
        else if (173 == variableId) {
            setQuaternaryLabel((String) variable);
        }
        else if (210 == variableId) {
            setSenaryLabel((String) variable);
        }
        else if (37 == variableId) {
            setTertiaryLabel((String) variable);
        }
        else if (45 == variableId) {
            setExtraLabel((String) variable);
        }
        else if (27 == variableId) {
            setSecondaryLabel((String) variable);
        }
        else if (209 == variableId) {
            setQuinaryLabel((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    /**
     * Only assigns the field. It sets no dirty bit and requests no rebind, and executeBindings
     * never reads primaryText, so on its own this call changes no view.
     */
    public void setSeptenaryLabel(@Nullable String SeptenaryLabel) {
        this.primaryText = SeptenaryLabel;
    }
    /**
     * Stores into tertiaryText, which executeBindings shows on playButton. Bit 0x4 marks the
     * change, and 1 is the id passed to listeners.
     */
    public void setPrimaryLabel(@Nullable String PrimaryLabel) {
        this.tertiaryText = PrimaryLabel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Like setSeptenaryLabel, this only assigns a field (secondaryText), with no dirty bit and no
     * rebind request.
     */
    public void setExtraLabel(@Nullable String ExtraLabel) {
        this.secondaryText = ExtraLabel;
    }
    /**
     * Feeds nextButton through actionText under bit 0x80.
     */
    public void setSecondaryLabel(@Nullable String SecondaryLabel) {
        this.actionText = SecondaryLabel;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * Feeds rewindButton through descriptionText under bit 0x20.
     */
    public void setTertiaryLabel(@Nullable String TertiaryLabel) {
        this.descriptionText = TertiaryLabel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    /**
     * Feeds shareButton through subtitleText under bit 0x8.
     */
    public void setQuaternaryLabel(@Nullable String QuaternaryLabel) {
        this.subtitleText = QuaternaryLabel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so a setter that runs during this pass sets
        // fresh bits for the next pass and its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String primaryLabel = this.tertiaryText;
        java.lang.String quaternaryLabel = this.subtitleText;
        java.lang.String senaryLabel = this.titleText;
        java.lang.String tertiaryLabel = this.descriptionText;
        java.lang.String secondaryLabel = this.actionText;
        java.lang.String quinaryLabel = this.quaternaryText;

        // Each mask joins one label's bit with 0x200. Example: after only setQuaternaryLabel the
        // flags are 0x8, so only 0x208 matches and only shareButton changes. After invalidateAll
        // the flags are 0x200 and every mask matches.
        long dirtyFlagsAndQuaternaryLabel = dirtyFlags & 0x208L;
        long dirtyFlagsAndSenaryLabel = dirtyFlags & 0x210L;
        long dirtyFlagsAndTertiaryLabel = dirtyFlags & 0x220L;
        long dirtyFlagsAndSecondaryLabel = dirtyFlags & 0x280L;
        long dirtyFlagsAndQuinaryLabel = dirtyFlags & 0x300L;
        if ((dirtyFlags & 0x204L) != 0) {
            this.playButton.setLabelText(primaryLabel);
        }
        if (dirtyFlagsAndSecondaryLabel != 0) {
            this.nextButton.setLabelText(secondaryLabel);
        }
        if (dirtyFlagsAndTertiaryLabel != 0) {
            this.rewindButton.setLabelText(tertiaryLabel);
        }
        if (dirtyFlagsAndSenaryLabel != 0) {
            this.favoriteButton.setLabelText(senaryLabel);
        }
        if (dirtyFlagsAndQuaternaryLabel != 0) {
            this.shareButton.setLabelText(quaternaryLabel);
        }
        if (dirtyFlagsAndQuinaryLabel != 0) {
            this.downloadButton.setLabelText(quinaryLabel);
        }
        // Runs the included background binding's pending work after this layout's own labels, on
        // every pass, whether or not bit 0x1 is set.
        executeBindingsOn(controlsBinding);
    }
    /**
     * Feeds favoriteButton through titleText under bit 0x10.
     */
    public void setSenaryLabel(@Nullable String SenaryLabel) {
        this.titleText = SenaryLabel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): controlsBinding
        flag 2 (0x4L): primaryLabel
        flag 3 (0x8L): quaternaryLabel
        flag 4 (0x10L): senaryLabel
        flag 5 (0x20L): tertiaryLabel
        flag 7 (0x80L): secondaryLabel
        flag 8 (0x100L): quinaryLabel
        flag 9 (0x200L): null
    flag mapping end*/
    public void setQuinaryLabel(@Nullable String QuinaryLabel) {
        // Feeds downloadButton through quaternaryText under bit 0x100.
        this.quaternaryText = QuinaryLabel;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included background binding, is observed; any other id reports
        // no change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeControlsBinding((app.databinding.BackgroundLayoutBinding) object, fieldId);
    }
}
